/*
 * Binds the title, video player, time and source views of a BigVideoHolder from its row view, and
 * nulls them on unbind. The holder's constructor triggers this through ButterKnife.bind, so the
 * lookups finish before any bindItem call.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.eldero.android.product.R;

public class InfoListNewAdapter$BigVideoHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.BigVideoHolder target;

  public InfoListNewAdapter$BigVideoHolder_ViewBinding(InfoListNewAdapter.BigVideoHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    // The video view must be a JZVideoPlayerStandard or a subclass of it; any other type makes the
    // lookup throw with "field 'mVideo'" in the message.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.infolist_item_video, "field 'mVideo'", JZVideoPlayerStandard.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.BigVideoHolder target = this.target;
    // target is cleared before the fields, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mVideo = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
