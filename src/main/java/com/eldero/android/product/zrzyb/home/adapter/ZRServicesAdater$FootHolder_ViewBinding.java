/*
 * Binds the holder's view_pager from the item view and releases it on unbind.
 */
package com.eldero.android.product.zrzyb.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ZRServicesAdater$FootHolder_ViewBinding implements Unbinder {
  private ZRServicesAdater$FootHolder target;

  @UiThread
  public ZRServicesAdater$FootHolder_ViewBinding(ZRServicesAdater$FootHolder target,
      View source) {
    this.target = target;

    // Throws if the item layout has no view_pager id or the view there is not a ViewPager.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZRServicesAdater$FootHolder target = this.target;
    // The target is nulled before the field, so a repeated unbind fails at once instead of
    // touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
  }
}
