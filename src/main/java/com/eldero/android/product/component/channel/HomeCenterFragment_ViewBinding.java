/*
 * Butter Knife view binding for HomeCenterFragment: the constructor finds four views by id under
 * the given root and assigns them straight into the fragment's fields, which therefore cannot be
 * private. unbind sets those fields back to null and may be called only once.
 */
package com.eldero.android.product.component.channel;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HomeCenterFragment_ViewBinding implements Unbinder {
  private HomeCenterFragment target;

  /**
   * findRequiredViewAsType throws if a view with that id is missing or has a different type,
   * naming the field in the message.
   */
  public HomeCenterFragment_ViewBinding(HomeCenterFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.home_bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.homePb = Utils.findRequiredViewAsType(source, R.id.home_progressbar, "field 'homePb'", ProgressBar.class);
    target.reloadTv = Utils.findRequiredViewAsType(source, R.id.home_reload_tv, "field 'reloadTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeCenterFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer holds the fragment.
    this.target = null;

    target.mTabLayout = null;
    target.bottomLl = null;
    target.homePb = null;
    target.reloadTv = null;
  }
}
