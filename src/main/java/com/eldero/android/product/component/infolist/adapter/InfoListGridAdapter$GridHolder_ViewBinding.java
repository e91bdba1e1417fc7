/*
 * Binds the required TextView grid_item_title and ImageView grid_item_image from the item view
 * into GridHolder's titleTv and mImageView fields, and unbind nulls both fields.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListGridAdapter$GridHolder_ViewBinding implements Unbinder {
  private InfoListGridAdapter.GridHolder target;

  public InfoListGridAdapter$GridHolder_ViewBinding(InfoListGridAdapter.GridHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.grid_item_title, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.grid_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoListGridAdapter.GridHolder target = this.target;
    // Bindings are cleared only once; target is nulled next, so a repeated unbind throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mImageView = null;
  }
}
