/*
 * Binds the register activity's toolbar, four edit texts and submit button from the inflated
 * layout, and clears them on unbind. The constructor assigns each view directly to the activity's
 * package-visible field, so these names must match the fields in UserCommonRegister.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserCommonRegister_ViewBinding implements Unbinder {
  private UserCommonRegister target;

  public UserCommonRegister_ViewBinding(UserCommonRegister target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view is not of the
    // expected class.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.user_register_email, "field 'emailEdit'", JmEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_register_password, "field 'passwordEdit'", JmEditText.class);
    target.confirmEdit = Utils.findRequiredViewAsType(source, R.id.user_register_confirm_password, "field 'confirmEdit'", JmEditText.class);
    target.nicknameEdit = Utils.findRequiredViewAsType(source, R.id.user_register_nickname, "field 'nicknameEdit'", JmEditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.user_register_submit, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserCommonRegister target = this.target;
    // target is nulled first, so a repeated unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.emailEdit = null;
    target.passwordEdit = null;
    target.confirmEdit = null;
    target.nicknameEdit = null;
    target.submitBtn = null;
  }
}
