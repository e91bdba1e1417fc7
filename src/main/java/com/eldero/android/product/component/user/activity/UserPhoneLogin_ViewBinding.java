/*
 * Copies the six views of the phone-login layout (toolbar, account and password fields, login
 * button, register and update-password links) into the matching UserPhoneLogin fields by id, and
 * nulls them in unbind. The ids match those in the activity's @BindView annotations.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserPhoneLogin_ViewBinding implements Unbinder {
  private UserPhoneLogin target;

  public UserPhoneLogin_ViewBinding(UserPhoneLogin target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes this lookup fail at once, with the field name
    // in the message.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_login_account, "field 'accountEdit'", JmEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_login_password, "field 'passwordEdit'", JmEditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.user_login_btn, "field 'loginBtn'", Button.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.user_register_txt, "field 'registerBtn'", TextView.class);
    target.updatePassBtn = Utils.findRequiredViewAsType(source, R.id.user_updatepass_txt, "field 'updatePassBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    UserPhoneLogin target = this.target;
    // Since target is cleared below, any second unbind fails here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.accountEdit = null;
    target.passwordEdit = null;
    target.loginBtn = null;
    target.registerBtn = null;
    target.updatePassBtn = null;
  }
}
