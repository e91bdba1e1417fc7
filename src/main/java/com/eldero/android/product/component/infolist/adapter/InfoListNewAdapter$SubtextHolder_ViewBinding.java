/*
 * Binds the title, time and content text views of a SubtextHolder from its row and clears them on
 * unbind. bindItem writes the item's summary text into contentTv.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$SubtextHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.SubtextHolder target;

  public InfoListNewAdapter$SubtextHolder_ViewBinding(InfoListNewAdapter.SubtextHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    // The nopic layout used for this holder must supply infolist_item_content; without it,
    // creating the holder throws.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_content, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.SubtextHolder target = this.target;
    // target is nulled before the fields, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
  }
}
