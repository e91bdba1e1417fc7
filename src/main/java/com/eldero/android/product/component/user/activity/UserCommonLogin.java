/*
 * Email login screen. The login button is enabled only while the account and password fields are
 * both non-empty. A tap checks that the account is an email and then calls presenter.login.
 * onLoginSuccess closes the screen, and showError and showInvalidAccount show toasts. The screen
 * also subscribes to the RxBus "login" tag, which UserCommonRegister and UserCommonUpdatePass post
 * when they succeed, so this screen finishes after either of them succeeds.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import com.eldero.android.product.util.InputFilterWatcher;
import com.eldero.android.product.util.RxBus;
import com.eldero.android.product.util.RxEvent;
import com.jakewharton.rxbinding2.widget.RxTextView;

public class UserCommonLogin extends BaseActivity<UserPresenter> implements UserView, View.OnClickListener {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopBar;
    @BindView(R.id.user_login_account)
    JmEditText accountEdit;
    @BindView(R.id.user_login_password)
    JmEditText passwordEdit;
    @BindView(R.id.user_login_btn)
    Button loginBtn;
    @BindView(R.id.user_register_btn)
    TextView registerBtn;
    @BindView(R.id.user_updatepass_txt)
    TextView updateBtn;

    @Override
    public void initViews() {
        // The presenter is created here, and onClick calls it directly, so it must exist before
        // any button tap arrives.
        presenter = new UserPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_common_login;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // Any post on the "login" tag finishes this activity. bindToLifecycle ties the
        // subscription to the activity's lifecycle.
        RxBus.getInstance().observeTag("login")
                .compose(bindToLifecycle())
                .subscribe(this::onLoginEvent);

    }

    @Override
    protected void initListeners() {
        addInputWatchers();

        observeInputValidity();

        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        mTopBar.setOnLeftClickListener(() -> {
            onBackPressed();
        });
    }

    private void addInputWatchers() {
        // Both fields use filter mode 1, and each edit text gets its own watcher instance.
        TextWatcher accountWatcher = InputFilterWatcher.create(1, accountEdit);
        TextWatcher passwordWatcher = InputFilterWatcher.create(1, passwordEdit);
        accountEdit.addTextChangedListener(accountWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
    }

    /**
     * The event payload is ignored, so any "login" event just closes the screen. The throws clause
     * lets the method be passed as an RxJava Consumer.
     */
    private void onLoginEvent(RxEvent event) throws Exception {
        finish();
    }

    @SuppressLint("CheckResult")
    private void observeInputValidity() {
        Observable.combineLatest(
                RxTextView.textChanges(accountEdit),
                RxTextView.textChanges(passwordEdit),
                (name, password) -> name.length() > 0 && password.length() > 0
        )
                .compose(bindToLifecycle())
                .subscribe(this::setLoginEnabled);
    }

    private void setLoginEnabled(Boolean b) throws Exception {
        loginBtn.setEnabled(b);
        // The enabled flag and the background drawable change together, so any other code that
        // toggles this button must change both.
        loginBtn.setBackgroundResource(b ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_login_btn:
                // The enable rule only needs non-empty text. The email format is checked here, at
                // tap time, and an invalid account gets a toast without reaching the presenter.
                if(!StringUtils.isEmail(accountEdit.getText().toString())){
                    ToastUtils.showShort(R.string.user_common_login_email_error);
                    return;
                }
                // Only a fixed argument is passed. The account and password are exposed through
                // getAccount and getPassword.
                presenter.login("0");
                break;
            case R.id.user_register_btn:
                startActivity(new Intent(this, UserCommonRegister.class));
                break;
            case R.id.user_updatepass_txt:
                Intent updateIntent = new Intent(this, UserCommonUpdatePass.class);
                // getAccount is read before the fields are cleared below, so the update screen
                // receives what was typed. Clearing the fields afterwards also disables login
                // again through the validity stream.
                updateIntent.putExtra("loginEmail",getAccount());
                startActivity(updateIntent);
                accountEdit.setText("");
                passwordEdit.setText("");
                break;
        }
    }

    @Override
    public void showCodeMessage(String message) {

    }

    @Override
    public void showError(String message) {
        ToastUtils.showShort(message);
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
        // Login collects no nickname or code, so these getters return null, whereas the register
        // screen returns an empty code.
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    public void showInvalidAccount() {
        ToastUtils.showShort(R.string.user_email_error);
    }

}
