/*
 * Binds a OnePicHolder's title, time, source and image views from the row view and clears them on
 * unbind. The holder serves TYPE_ONE_PIC, TYPE_RIGHT_PIC and TYPE_ONE_PIC_ALT, inflated from a
 * left- or right-picture layout. Each of those layouts has to supply all four ids or the lookup
 * throws.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$OnePicHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.OnePicHolder target;

  public InfoListNewAdapter$OnePicHolder_ViewBinding(InfoListNewAdapter.OnePicHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.OnePicHolder target = this.target;
    // A repeat unbind throws, since the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.mImageView = null;
  }
}
