/*
 * Looks up a required TextView with id item_title_one_tv in the source view; the lookup throws if
 * that view is missing or is of another type.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNoticeAdapter$NoticeHolder_ViewBinding implements Unbinder {
  private InfoListNoticeAdapter$NoticeHolder target;

  public InfoListNoticeAdapter$NoticeHolder_ViewBinding(InfoListNoticeAdapter$NoticeHolder target,
      View source) {
    TextView oneTv = Utils.findRequiredViewAsType(source, R.id.item_title_one_tv, "field 'oneTv'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    // Reports bindings that were already cleared with IllegalStateException when no target is
    // held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
