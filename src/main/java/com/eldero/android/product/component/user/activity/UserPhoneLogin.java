/*
 * Runs the phone-number login screen, where an 11-character account and a non-empty password
 * enable the login button. A click asks UserPresenter to log in while a progress dialog shows, and
 * the presenter reports back through the UserView methods, each of which dismisses the dialog. A
 * "login" event on RxBus, which UserPhoneRegisterTwo posts after a sign-up, closes this screen
 * with RESULT_OK just as a direct login success does. The register and update-password links open
 * UserPhoneRegisterOne, the latter only after the account passes StringUtils.isMobile.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.component.user.UserView;
import com.eldero.android.product.util.InputFilterWatcher;
import com.eldero.android.product.util.RxBus;
import com.eldero.android.product.util.RxEvent;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

/**
 * 手机号登录
 */
public class UserPhoneLogin extends BaseActivity<UserPresenter> implements UserView {

    @BindView(R.id.top_toolbar) JmTopBar mTopToolBar;

    @BindView(R.id.user_login_account) JmEditText accountEdit;
    @BindView(R.id.user_login_password) JmEditText passwordEdit;
    @BindView(R.id.user_login_btn) Button loginBtn;
    @BindView(R.id.user_register_txt) TextView registerBtn;
    @BindView(R.id.user_updatepass_txt) TextView updatePassBtn;

    private TextWatcher accountWatcher;
    private TextWatcher passwordWatcher;
    private ProgressDialog progressDialog;

    @Override protected int getLayoutId() {
        return R.layout.user_phone_login;
    }

    /**
     * Listens for the "login" tag so that a sign-up completed in UserPhoneRegisterTwo also ends
     * this screen; bindToLifecycle ends the subscription along with the activity.
     */
    @SuppressLint("CheckResult") @Override protected void initData() {

        //订阅注册成功事件
        RxBus.getInstance().observeTag("login").compose(bindToLifecycle()).subscribe(rxEvent -> onLoginSuccess(rxEvent));
    }

    @Override protected void initListeners() {

        initTextWatchers();
        bindInputValidation();

        bindClicks();
    }

    private void initTextWatchers() {
        accountWatcher = InputFilterWatcher.create(3, accountEdit);
        passwordWatcher = InputFilterWatcher.create(3, passwordEdit);

        accountEdit.addTextChangedListener(accountWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
    }

    /**
     * combineLatest emits once both text streams have emitted and then on every change to either,
     * and RxTextView.textChanges emits the current text on subscribe, so the button state is set
     * as soon as this runs. Only length is checked here: "12345678901" with password "x" enables
     * the button, while a 10-digit account disables it whatever the password is.
     */
    @SuppressLint("CheckResult") private void bindInputValidation() {

        Observable.combineLatest(RxTextView.textChanges(accountEdit), RxTextView.textChanges(passwordEdit),
                (account, password) -> {
                    boolean accountValid = account.length() == 11;
                    boolean passwordValid = password.length() > 0;
                    boolean valid = accountValid && passwordValid;
                    return valid;
                }).compose(bindToLifecycle()).subscribe(b -> updateLoginButton(b));
    }

    @SuppressLint("CheckResult") private void bindClicks() {
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        RxView.clicks(loginBtn).compose(bindToLifecycle()).subscribe(o -> onLoginClick(o));

        RxView.clicks(registerBtn).compose(bindToLifecycle()).subscribe(o -> onRegisterClick(o));

        RxView.clicks(updatePassBtn).compose(bindToLifecycle()).subscribe(o -> onUpdatePassClick(o));
    }

    /**
     * The enabled state and the background are switched together so a disabled button always shows
     * the unclickable look.
     */
    private void updateLoginButton(Boolean valid) throws Exception {
        loginBtn.setEnabled(valid);
        loginBtn.setBackgroundResource(valid ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    /**
     * Handler for the RxBus "login" event; it ignores the payload and gives the same result as the
     * presenter's onLoginSuccess.
     */
    private void onLoginSuccess(RxEvent o) throws Exception {
        setResult(RESULT_OK);
        finish();
    }

    private void onUpdatePassClick(Object o) throws Exception {
        // The account must pass isMobile first. Passing it as "phoneStr" puts
        // UserPhoneRegisterOne in its locked-number mode, which leads on to UserPhoneUpdatePass.
        if (!StringUtils.isMobile(getAccount())) {
            showInvalidAccount();
        } else {
            startActivity(new Intent(this, UserPhoneRegisterOne.class).putExtra("phoneStr", getAccount()));
        }
    }

    private void onRegisterClick(Object o) throws Exception {
        startActivity(new Intent(this, UserPhoneRegisterOne.class));
    }

    /**
     * The dialog is shown only while the window has focus, so progressDialog may be null or may
     * hold an earlier, already dismissed dialog, which is why the callbacks null-check it. Tapping
     * outside closes the dialog, but the login call goes ahead.
     */
    private void onLoginClick(Object o) throws Exception {
        if (hasWindowFocus()) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
            progressDialog.setCanceledOnTouchOutside(true);
        }
        presenter.login("1");
    }

    /**
     * Also called when the update-password link finds an account that fails isMobile, in which
     * case no dialog may be open.
     */
    @Override public void showInvalidAccount() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShort(R.string.user_phone_error);
    }

    @Override public void onLoginSuccess() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override public void showError(String error) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShort(error);
    }

    /**
     * This screen has no name or code field, so both of these getters return empty strings.
     */
    @Override public String getName() {
        return "";
    }

    @Override public String getAccount() {
        return accountEdit.getText().toString();
    }

    @Override public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override public String getCode() {
        return "";
    }

    /**
     * Verification-code replies do not apply to the login screen and are ignored.
     */
    @Override public void showCodeMessage(String codeMessage) {

    }

    /**
     * Creates the presenter that onLoginClick calls.
     */
    @Override public void initViews() {
        presenter = new UserPresenter();
    }
}
