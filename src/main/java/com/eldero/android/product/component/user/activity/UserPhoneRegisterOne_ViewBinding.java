/*
 * Copies the toolbar, the phone field and the send-code button of the first registration step into
 * UserPhoneRegisterOne by id, and nulls those fields in unbind.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserPhoneRegisterOne_ViewBinding implements Unbinder {
  private UserPhoneRegisterOne target;

  public UserPhoneRegisterOne_ViewBinding(UserPhoneRegisterOne target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing or the view has another type.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.user_register_phone, "field 'phoneEdit'", JmEditText.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.user_sendcode_btn, "field 'sendCodeBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserPhoneRegisterOne target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.phoneEdit = null;
    target.sendCodeBtn = null;
  }
}
