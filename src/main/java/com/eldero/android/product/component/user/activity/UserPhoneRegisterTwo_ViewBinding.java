/*
 * Copies the toolbar, the code and two password fields, and the resend and submit buttons of the
 * second registration step into UserPhoneRegisterTwo by id, and nulls all six fields in unbind so
 * the activity holds no views afterwards.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserPhoneRegisterTwo_ViewBinding implements Unbinder {
  private UserPhoneRegisterTwo target;

  public UserPhoneRegisterTwo_ViewBinding(UserPhoneRegisterTwo target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view that is not the given class makes the
    // constructor fail instead of leaving a null field for the activity to use later.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.user_register_code, "field 'codeEdit'", JmEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_register_password, "field 'passwordEdit'", JmEditText.class);
    target.confirmEdit = Utils.findRequiredViewAsType(source, R.id.user_register_confirm_password, "field 'confirmEdit'", JmEditText.class);
    target.sendcodeBtn = Utils.findRequiredViewAsType(source, R.id.sendcode_btn, "field 'sendcodeBtn'", Button.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.user_register_submit, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserPhoneRegisterTwo target = this.target;
    // target is cleared before the fields, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.codeEdit = null;
    target.passwordEdit = null;
    target.confirmEdit = null;
    target.sendcodeBtn = null;
    target.submitBtn = null;
  }
}
