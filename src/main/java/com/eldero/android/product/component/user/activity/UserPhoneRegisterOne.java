/*
 * Runs the first step shared by sign-up and password update: it takes a phone number and asks
 * UserPresenter for a verification code. With a non-empty "phoneStr" extra, as UserPhoneLogin
 * sends for a password update, the number is fixed and the send button starts enabled; otherwise
 * the button follows an 11-character length check. When the reply comes back through
 * showCodeMessage, the same phone field picks the next screen: UserPhoneUpdatePass for a fixed
 * number, UserPhoneRegisterTwo for a new sign-up.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.component.user.UserView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * 手机号注册第一步
 */
public class UserPhoneRegisterOne extends BaseActivity<UserPresenter>
    implements UserView {

  @BindView(R.id.top_toolbar) JmTopBar mTopToolBar;
  @BindView(R.id.user_register_phone) JmEditText phoneEdit;
  @BindView(R.id.user_sendcode_btn) Button sendCodeBtn;

  /**
   * Holds the "phoneStr" extra; a non-empty value means update mode, and showCodeMessage reads it
   * again to choose the next screen.
   */
  private String phone;

  @Override protected int getLayoutId() {
    return R.layout.user_phone_register_writephone;
  }

  @Override
  protected void initData() {

  }

  @SuppressLint("CheckResult") @Override
  protected void initListeners() {
    phone= getIntent().getStringExtra("phoneStr");
    // Null and empty both count as sign-up mode.
    if (phone!=null&&!"".equals(phone)){
      mTopToolBar.setTitle("获取");
      phoneEdit.setText(phone);
      phoneEdit.setEnabled(false);
      // Clearing the compound drawables removes the field's side drawables while it is locked.
      phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
      sendCodeBtn.setBackgroundResource(R.drawable.general_btn_selector);
      sendCodeBtn.setEnabled(true);
    }else{
      mTopToolBar.setTitle(R.string.user_register_title);
      // The length stream exists only in sign-up mode, so in the locked branch nothing ever
      // disables the button. The lambda's phone is the field text, not the field above.
      RxTextView.textChanges(phoneEdit)
              .compose(bindToLifecycle())
              .map(phone -> phone.length() == 11)
              .subscribe(b -> updateSendCodeButton(b));
    }

    RxView.clicks(sendCodeBtn)
        .compose(bindToLifecycle())
        .subscribe(o -> onSendCodeClick(o));

    mTopToolBar.setOnLeftClickListener(this::onBackPressed);
  }

  private void updateSendCodeButton(Boolean valid) throws Exception {
    sendCodeBtn.setEnabled(valid);
    sendCodeBtn.setBackgroundResource(valid ?
        R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
  }

  private void onSendCodeClick(Object o) throws Exception {
    presenter.requestRegisterCode();
  }

  @Override public void showInvalidAccount() {
    ToastUtils.showShort(R.string.user_phone_error);
  }

  @Override public void onLoginSuccess() {

  }

  @Override public void showError(String error) {
    ToastUtils.showShort(error);
  }

  @Override public String getName() {
    return "";
  }

  /**
   * In locked mode this is the text set from the extra, so it equals phone.
   */
  @Override public String getAccount() {
    return phoneEdit.getText().toString();
  }

  @Override public String getPassword() {
    return "";
  }

  @Override public String getCode() {
    return "";
  }

  /**
   * A null or empty message counts as success; any other text is shown as an error and the screen
   * stays. On success this activity finishes, so pressing back in the next step skips it. Update
   * mode opens UserPhoneUpdatePass with the extra "phone", and sign-up opens UserPhoneRegisterTwo
   * with "phoneStr", which that screen returns as its account.
   */
  @Override public void showCodeMessage(String codeMessage) {
    if (codeMessage == null || "".equals(codeMessage)) {
      if (phone != null && !"".equals(phone)){
        startActivity(new Intent(this, UserPhoneUpdatePass.class).putExtra("phone", getAccount()));
      }else {
        startActivity(new Intent(this, UserPhoneRegisterTwo.class).putExtra("phoneStr", getAccount()));
      }
      finish();
    } else {
      showError(codeMessage);
    }
  }

  @Override public void initViews() {
    presenter = new UserPresenter();
  }
}
