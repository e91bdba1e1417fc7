/*
 * Connects ZRLoginActivity's view fields to the views under a given root: the constructor looks up
 * each one by id and type and assigns it to the activity, and unbind later drops those references.
 * The target field is both the link to the activity and the sign that the bindings are still live,
 * so unbind works once per binding.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ZRLoginActivity_ViewBinding implements Unbinder {
  private ZRLoginActivity target;

  public ZRLoginActivity_ViewBinding(ZRLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing or the view has another type, so a root without one of these ids can't be bound.
    target.login_way_tv = Utils.findRequiredViewAsType(source, R.id.login_way_tv, "field 'login_way_tv'", TextView.class);
    target.forget_password = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forget_password'", TextView.class);
    target.back_rl = Utils.findRequiredViewAsType(source, R.id.back_rl, "field 'back_rl'", RelativeLayout.class);
    target.login_btn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'login_btn'", TextView.class);
    target.login_phone_et = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'login_phone_et'", EditText.class);
    target.login_code_et = Utils.findRequiredViewAsType(source, R.id.login_code_et, "field 'login_code_et'", EditText.class);
    target.login_code_rl = Utils.findRequiredViewAsType(source, R.id.login_code_rl, "field 'login_code_rl'", RelativeLayout.class);
    target.code_tv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'code_tv'", TextView.class);
    target.regiseter_tv = Utils.findRequiredViewAsType(source, R.id.regiseter_tv, "field 'regiseter_tv'", TextView.class);
    target.login_top_banner = Utils.findRequiredViewAsType(source, R.id.login_top_banner, "field 'login_top_banner'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ZRLoginActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the activity from holding on to its views after unbinding.
    target.login_way_tv = null;
    target.forget_password = null;
    target.back_rl = null;
    target.login_btn = null;
    target.login_phone_et = null;
    target.login_code_et = null;
    target.login_code_rl = null;
    target.code_tv = null;
    target.regiseter_tv = null;
    target.login_top_banner = null;
  }
}
