/*
 * Fills a TagHolder's title, time, tag and image views from its row view and nulls them on unbind.
 * ButterKnife.bind in the holder's constructor calls this constructor before the holder is bound
 * to any item.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$TagHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.TagHolder target;

  public InfoListNewAdapter$TagHolder_ViewBinding(InfoListNewAdapter.TagHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    // tagTv is looked up as required even though bindItem may hide it, so the tag layout must
    // always contain item_tag.
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'tagTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.TagHolder target = this.target;
    // Fails on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.tagTv = null;
    target.mImageView = null;
  }
}
