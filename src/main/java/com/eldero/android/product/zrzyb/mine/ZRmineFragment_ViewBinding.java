/*
 * Binds and releases ZRmineFragment's nine views: the constructor looks up each id in the inflated
 * layout and casts it, and unbind nulls the same nine fields so the fragment drops its view
 * references.
 */
package com.eldero.android.product.zrzyb.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.CircleImageView;

public class ZRmineFragment_ViewBinding implements Unbinder {
  private ZRmineFragment target;

  @UiThread
  public ZRmineFragment_ViewBinding(ZRmineFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, so the
    // layout must supply every id listed here before the fragment can bind.
    target.login_rl = Utils.findRequiredViewAsType(source, R.id.login_rl, "field 'login_rl'", RelativeLayout.class);
    target.backgroundtop_rl = Utils.findRequiredViewAsType(source, R.id.backgroundtop_rl, "field 'backgroundtop_rl'", RelativeLayout.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    // head_iv must be the app's CircleImageView, not a plain ImageView.
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", CircleImageView.class);
    target.set_rl = Utils.findRequiredViewAsType(source, R.id.set_rl, "field 'set_rl'", RelativeLayout.class);
    target.myservice_rl = Utils.findRequiredViewAsType(source, R.id.myservice_rl, "field 'myservice_rl'", RelativeLayout.class);
    target.myinfo_rl = Utils.findRequiredViewAsType(source, R.id.myinfo_rl, "field 'myinfo_rl'", RelativeLayout.class);
    target.mymessage_rl = Utils.findRequiredViewAsType(source, R.id.mymessage_rl, "field 'mymessage_rl'", RelativeLayout.class);
    target.mycollect_rl = Utils.findRequiredViewAsType(source, R.id.mycollect_rl, "field 'mycollect_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZRmineFragment target = this.target;
    // A second unbind throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound.
    target.login_rl = null;
    target.backgroundtop_rl = null;
    target.user_name = null;
    target.head_iv = null;
    target.set_rl = null;
    target.myservice_rl = null;
    target.myinfo_rl = null;
    target.mymessage_rl = null;
    target.mycollect_rl = null;
  }
}
