/*
 * Fills the four view fields of a BigPicHolder from its row view and empties them again on unbind.
 * ButterKnife.bind in the holder's constructor finds this class by its name and calls the
 * constructor with the row view. Each binding can be unbound only once.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$BigPicHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.BigPicHolder target;

  public InfoListNewAdapter$BigPicHolder_ViewBinding(InfoListNewAdapter.BigPicHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks the id or the view has another type,
    // so the big-picture layout must carry all four ids.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.BigPicHolder target = this.target;
    // A second unbind fails here rather than clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mImageView = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
