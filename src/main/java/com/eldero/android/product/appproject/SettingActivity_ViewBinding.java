/*
 * Connects SettingActivity's view fields to its layout. The constructor looks up each id in the
 * given source view and assigns it to the matching field, and unbind later sets the same fields
 * back to null. The lookups are required, so a missing id or a wrong view type fails during
 * binding rather than on first use.
 */
package com.eldero.android.product.appproject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.push_bg = Utils.findRequiredViewAsType(source, R.id.push_chooseimg, "field 'push_bg'", ImageView.class);
    target.saveflow_bg = Utils.findRequiredViewAsType(source, R.id.saveflow_chooseimg, "field 'saveflow_bg'", ImageView.class);
    target.xiao = Utils.findRequiredViewAsType(source, R.id.xiao, "field 'xiao'", TextView.class);
    target.zhong = Utils.findRequiredViewAsType(source, R.id.zhong, "field 'zhong'", TextView.class);
    target.da = Utils.findRequiredViewAsType(source, R.id.da, "field 'da'", TextView.class);
    target.logoutTv = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'logoutTv'", TextView.class);
    // logout_line is bound with no type check because the field is a plain View.
    target.logoutLine = Utils.findRequiredView(source, R.id.logout_line, "field 'logoutLine'");
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.push_bg = null;
    target.saveflow_bg = null;
    target.xiao = null;
    target.zhong = null;
    target.da = null;
    target.logoutTv = null;
    target.logoutLine = null;
  }
}
