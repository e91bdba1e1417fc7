/*
 * Fills and clears ZRHomeFragment's refreshLayout: the constructor finds home_refresh_layout in
 * the inflated view, and unbind nulls the field so the fragment no longer holds the view.
 */
package com.eldero.android.product.zrzyb.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZRHomeFragment_ViewBinding implements Unbinder {
  private ZRHomeFragment target;

  @UiThread
  public ZRHomeFragment_ViewBinding(ZRHomeFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks home_refresh_layout or that view is not a SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZRHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
