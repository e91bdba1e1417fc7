/*
 * Copies the toolbar, the account and password fields and the login button of a UserGroupLogin
 * layout into that activity's fields, and clears them again in unbind. The constructor must run
 * before unbind, and unbind works only once.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserGroupLogin_ViewBinding implements Unbinder {
  private UserGroupLogin target;

  public UserGroupLogin_ViewBinding(UserGroupLogin target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes the constructor
    // fail instead of leaving a null field.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_login_account, "field 'accountEdit'", JmEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_login_password, "field 'passwordEdit'", JmEditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.user_login_btn, "field 'loginBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserGroupLogin target = this.target;
    // Because target is cleared first, a second unbind call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.accountEdit = null;
    target.passwordEdit = null;
    target.loginBtn = null;
  }
}
