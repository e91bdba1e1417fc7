/*
 * Phone-number login screen. Login is enabled only when the account has exactly 11 characters and
 * a password is entered. A login tap shows a progress dialog and calls presenter.login. The dialog
 * is dismissed by showError, onLoginSuccess, showInvalidAccount and onResume. The "login" RxBus
 * event finishes the screen. Registration and password change both open UserPhoneRegisterOne, but
 * password change only does so for an account that passes isMobile, and it passes that account as
 * "phoneStr".
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import io.reactivex.Observable;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.component.user.UserView;
import com.eldero.android.product.util.RxBus;
import com.eldero.android.product.util.RxEvent;
import com.jakewharton.rxbinding2.widget.RxTextView;

public class UserGroupLogin extends BaseActivity<UserPresenter> implements UserView {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.user_login_account)
    JmEditText accountEdit;
    @BindView(R.id.user_login_password)
    JmEditText passwordEdit;
    @BindView(R.id.user_login_btn)
    Button loginBtn;
    private ProgressDialog progressDialog;

    @Override
    public void initViews() {
        presenter = new UserPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_group_login;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // This is the same "login" tag subscription as in UserCommonLogin, so a successful
        // registration or password update also closes this screen.
        RxBus.getInstance().observeTag("login")
                .compose(bindToLifecycle())
                .subscribe(this::onLoginEvent);
    }

    @Override
    protected void initListeners() {
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        observeInputValidity();
    }


    private void onLoginEvent(RxEvent rxEvent) throws Exception {
        finish();
    }

    @SuppressLint("CheckResult")
    private void observeInputValidity() {
        Observable.combineLatest(
                RxTextView.textChanges(accountEdit),
                RxTextView.textChanges(passwordEdit),
                (name, password) -> name.length() == 11 && password.length() > 0
        )
                .compose(bindToLifecycle())
                .subscribe(this::setLoginEnabled);
    }

    private void setLoginEnabled(Boolean b) throws Exception {
        loginBtn.setEnabled(b);
        loginBtn.setBackgroundResource(b ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }


    //登录
    public void loginClick(View view) {
        // Each tap replaces progressDialog with a new one. setCanceledOnTouchOutside lets the user
        // close it without waiting for a result.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
        progressDialog.setCanceledOnTouchOutside(true);
        presenter.login("1");
    }

    //注册
    public void registerClick(View view) {
        startActivity(new Intent(this, UserPhoneRegisterOne.class));
    }

    //修改密码
    public void updatepassClick(View view) {
        // An account that fails isMobile goes through showInvalidAccount, which also dismisses any
        // open dialog before showing the toast.
        if(!StringUtils.isMobile(getAccount())){
            this.showInvalidAccount();
            return;
        }
        startActivity(new Intent(this, UserPhoneRegisterOne.class).putExtra("phoneStr", getAccount()));
    }

    public void qqClick(View view) {

    }

    public void wechatClick(View view) {

    }

    public void sinaClick(View view) {

    }

    @Override
    public void showCodeMessage(String message) {

    }

    @Override
    public void showError(String message) {
        // progressDialog stays null until the first login tap, which is why every method that
        // dismisses it checks for null first.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // A null or empty message only closes the dialog and shows no toast.
        if (message != null && !"".equals(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public String getAccount() {
        return accountEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public void onLoginSuccess() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Dismissing here closes a dialog that is still open when the user returns from another
        // screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showInvalidAccount() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShort(R.string.user_phone_error);
    }
}
