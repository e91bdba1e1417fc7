/*
 * Binds the two views of LightAppAdapter.FourGridHolder for ButterKnife. The constructor stores
 * the holder and fills its titleTv and mImageView from the item view; it fails if either id is
 * missing or has the wrong type. unbind clears both fields and the stored holder, so a second
 * unbind throws IllegalStateException.
 */
package com.eldero.android.product.component.lightapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LightAppAdapter$FourGridHolder_ViewBinding implements Unbinder {
  private LightAppAdapter.FourGridHolder target;

  public LightAppAdapter$FourGridHolder_ViewBinding(LightAppAdapter.FourGridHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    LightAppAdapter.FourGridHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.mImageView = null;
  }
}
