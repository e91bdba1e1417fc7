/*
 * Finds the splash screen's five bound views in the inflated layout by ID and assigns them to
 * SplashActivity's fields. findRequiredViewAsType throws if any ID is missing or has the wrong
 * type. unbind nulls the stored target before clearing the fields, so calling it a second time
 * throws IllegalStateException.
 */
package com.eldero.android.product.component.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.RoundProgressBar;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.jumpRl = Utils.findRequiredViewAsType(source, R.id.splash_jump_rl, "field 'jumpRl'", RelativeLayout.class);
    target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.splash_round_pb, "field 'mRoundProgressBar'", RoundProgressBar.class);
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.splash_bg_iv, "field 'bgIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.splash_title_tv, "field 'titleTv'", TextView.class);
    target.downloadIv = Utils.findRequiredViewAsType(source, R.id.splash_download_iv, "field 'downloadIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jumpRl = null;
    target.mRoundProgressBar = null;
    target.bgIv = null;
    target.titleTv = null;
    target.downloadIv = null;
  }
}
