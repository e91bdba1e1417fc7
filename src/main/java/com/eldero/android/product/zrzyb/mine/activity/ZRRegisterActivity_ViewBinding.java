/*
 * Connects ZRRegisterActivity's view fields to the views under a given root: the constructor finds
 * each one by id and required type and assigns it, and unbind later drops those references. The
 * stored target doubles as the sign that the binding is live, so unbind can succeed only once.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ZRRegisterActivity_ViewBinding implements Unbinder {
  private ZRRegisterActivity target;

  public ZRRegisterActivity_ViewBinding(ZRRegisterActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // has another type, so construction finishes only when every view is present.
    target.back_rl = Utils.findRequiredViewAsType(source, R.id.back_rl, "field 'back_rl'", RelativeLayout.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.sure_password = Utils.findRequiredViewAsType(source, R.id.sure_password, "field 'sure_password'", EditText.class);
    target.relanme = Utils.findRequiredViewAsType(source, R.id.relanme, "field 'relanme'", EditText.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
    target.regiseter = Utils.findRequiredViewAsType(source, R.id.regiseter, "field 'regiseter'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", EditText.class);
    target.code_tv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'code_tv'", TextView.class);
    target.user_code = Utils.findRequiredViewAsType(source, R.id.user_code, "field 'user_code'", EditText.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", EditText.class);
  }

  @Override
  public void unbind() {
    ZRRegisterActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the activity from holding on to its views after unbinding.
    target.back_rl = null;
    target.user_name = null;
    target.password = null;
    target.sure_password = null;
    target.relanme = null;
    target.idcard = null;
    target.regiseter = null;
    target.user_phone = null;
    target.code_tv = null;
    target.user_code = null;
    target.nick_name = null;
  }
}
