/*
 * Binds the four @BindView fields of ZRServiceFragment from an inflated layout and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, which fails when a view is
 * missing or of another type; unbind nulls the fields and refuses a second call.
 */
package com.eldero.android.product.zrzyb.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ZRServiceFragment_ViewBinding implements Unbinder {
  private ZRServiceFragment target;

  public ZRServiceFragment_ViewBinding(ZRServiceFragment target, View source) {
    this.target = target;

    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.zr_service_topbar = Utils.findRequiredViewAsType(source, R.id.zr_service_topbar, "field 'zr_service_topbar'", RelativeLayout.class);
    target.search_rl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'search_rl'", RelativeLayout.class);
    target.rl_top_logo = Utils.findRequiredViewAsType(source, R.id.rl_top_logo, "field 'rl_top_logo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ZRServiceFragment target = this.target;
    // target is nulled by the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRv = null;
    target.zr_service_topbar = null;
    target.search_rl = null;
    target.rl_top_logo = null;
  }
}
