/*
 * Looks up the title, time and source text views of a TimeHolder from the row view and nulls them
 * on unbind. The row view comes from the title-and-time layout, which is also used for list types
 * "4" and "5" when their image URL is empty.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$TimeHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.TimeHolder target;

  public InfoListNewAdapter$TimeHolder_ViewBinding(InfoListNewAdapter.TimeHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.TimeHolder target = this.target;
    // Repeat calls throw because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
