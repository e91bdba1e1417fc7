/*
 * ButterKnife-style Unbinder paired with InfoListBannerFragment. Its constructor uses
 * Utils.findRequiredViewAsType to look up the SingleLayoutListView with id infolist in the source
 * view, and that lookup fails if the id is missing from the layout.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

public class InfoListBannerFragment_ViewBinding implements Unbinder {
  private InfoListBannerFragment target;

  public InfoListBannerFragment_ViewBinding(InfoListBannerFragment target, View source) {
    SingleLayoutListView infoLv = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'infoLv'", SingleLayoutListView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
