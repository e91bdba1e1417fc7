/*
 * Looks up the MZBannerView with id item_banner in the item view and stores it in the holder's
 * banner field when constructed; unbind nulls that field.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

public class InfoBannerNewAdapter$BannerMzHolder_ViewBinding implements Unbinder {
  private InfoBannerNewAdapter.BannerMzHolder target;

  public InfoBannerNewAdapter$BannerMzHolder_ViewBinding(InfoBannerNewAdapter.BannerMzHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", MZBannerView.class);
  }

  @Override
  public void unbind() {
    InfoBannerNewAdapter.BannerMzHolder target = this.target;
    // The target is dropped after the first unbind, so any later call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
