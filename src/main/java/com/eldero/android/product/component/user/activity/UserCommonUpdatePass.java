/*
 * Password reset screen. The user enters an email, requests a verification code, types the
 * six-character code and a new password twice, then submits. Tapping send disables its button
 * until showCodeMessage reports the outcome. Success starts a 60-second SendCodeTimer that counts
 * down on the button, while failure restores the button at once. Submit needs a non-empty account,
 * password and confirmation and a code of exactly six characters. A successful submit posts the
 * "login" RxBus event and finishes.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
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
import com.eldero.android.product.util.InputFilterWatcher;
import com.eldero.android.product.util.RxBus;
import com.jakewharton.rxbinding2.widget.RxTextView;

public class UserCommonUpdatePass extends BaseActivity<UserPresenter> implements UserView {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.user_loginname)
    JmEditText accountEdit;
    @BindView(R.id.user_register_code)
    JmEditText codeEdit;
    @BindView(R.id.user_register_password)
    JmEditText passwordEdit;
    @BindView(R.id.user_register_common_confirm_password)
    JmEditText passwordConfirmEdit;
    @BindView(R.id.sendcode_btn)
    Button sendCodeBtn;
    @BindView(R.id.user_register_submit)
    Button submitBtn;

    private TextWatcher accountWatcher;
    private TextWatcher codeWatcher;
    private TextWatcher passwordWatcher;
    private TextWatcher confirmWatcher;


    private SendCodeTimer countDownTimer;

    @Override
    public void initViews() {
        presenter = new UserPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_common_update_pass;
    }

    @Override
    protected void initData() {
        // The timer runs for 60,000 ms with a 1,000 ms tick, so the countdown lasts one minute.
        countDownTimer = new SendCodeTimer(60000, 1000);
    }

    @Override
    protected void initListeners() {
        String loginEmail = getIntent().getStringExtra("loginEmail");
        accountEdit.setText(loginEmail);
        if(StringUtils.isNotEmpty(loginEmail)){
            accountEdit.setSelection(loginEmail.length());
        }

        // The validity stream subscribes after the prefill, so its first value already sees the
        // passed email. The watchers are attached after setText, so they never see the prefill.
        observeInputValidity();

        addInputWatchers();

        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        sendCodeBtn.setOnClickListener(this::onSendCodeClick);

        submitBtn.setOnClickListener(this::onSubmitClick);

    }

    private void addInputWatchers() {
        accountWatcher = InputFilterWatcher.create(1, accountEdit);
        codeWatcher = InputFilterWatcher.create(3, codeEdit);
        passwordWatcher = InputFilterWatcher.create(3, passwordEdit);
        confirmWatcher = InputFilterWatcher.create(3, passwordConfirmEdit);
        accountEdit.addTextChangedListener(accountWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        passwordConfirmEdit.addTextChangedListener(confirmWatcher);
    }

    @SuppressLint("CheckResult")
    private void observeInputValidity() {
        Observable.combineLatest(
                RxTextView.textChanges(accountEdit),
                RxTextView.textChanges(codeEdit),
                RxTextView.textChanges(passwordEdit),
                RxTextView.textChanges(passwordConfirmEdit),
                (account, code, pass, confirm) -> account.length() > 0 && code.length() == 6 && pass.length() > 0 && confirm.length() > 0
        )
                .compose(bindToLifecycle())
                .subscribe(this::setSubmitEnabled);
    }

    private void setSubmitEnabled(Boolean b) throws Exception {
        submitBtn.setEnabled(b);
        submitBtn.setBackgroundResource(b ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    private void onSubmitClick(View view) {
        // Characters are checked before length here, the reverse of the registration order, so a
        // short password with special characters gets the general error.
        if(StringUtils.containsSpecialChar(getPassword()) || StringUtils.isBlank(getPassword())){
            ToastUtils.showShort(R.string.user_common_updatepass_error);
            return;
        }

        if(getPassword().length()<6){
            ToastUtils.showShort(R.string.user_common_updatepass_error_length);
            return;
        }

        String pass = getPassword();
        String confirm = passwordConfirmEdit.getText().toString();
        if (!pass.equals(confirm)) {
            ToastUtils.showShort(R.string.user_confirm_password_fail);
            return;
        }
        // This uses the same call as registration, but with false. The account, code and new
        // password are exposed through the getters below.
        presenter.submitRegister("0",false);
    }

    private void onSendCodeClick(View view) {
        // The button is disabled before the request and stays disabled until showCodeMessage
        // either restores it or starts the countdown.
        if(StringUtils.isEmail(accountEdit.getText())){
            sendCodeBtn.setEnabled(false);
            presenter.requestLoginCode();
        }else {
            ToastUtils.showShort(R.string.user_email_error);
        }
    }

    @Override
    public void showCodeMessage(String message) {
        // A non-empty message means the send failed, so the button is restored and the message is
        // shown. A null or empty message means success: the countdown starts and the button stays
        // greyed and disabled until onFinish.
        if (message != null && !"".equals(message)) {
            resetSendCodeButton();
            showError(message);
        } else {
            countDownTimer.start();
            sendCodeBtn.setTextColor(Color.parseColor("#C8CED4"));
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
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
        return "";
    }

    @Override
    public String getCode() {
        return codeEdit.getText().toString();
    }

    @Override
    public void onLoginSuccess() {
        RxBus.getInstance().postTagEvent("login", null);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops onTick and onFinish from touching the button after the
        // activity is destroyed.
        countDownTimer.cancel();
    }

    @Override
    public void showInvalidAccount() {

    }

    private class SendCodeTimer extends CountDownTimer {

        private SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            resetSendCodeButton();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms left shows 59.
            sendCodeBtn.setText(millisUntilFinished / 1000 + " 秒后重发 ");
        }
    }

    private void resetSendCodeButton() {
        // Restores the send button after a failed request or a finished countdown. The text is
        // white while pressed and the theme colour otherwise, the label returns to the resend
        // string, and the button is enabled again.
        int colorPressed = Color.parseColor("#ffffff");
        int colorNormal = ContextCompat.getColor(UserCommonUpdatePass.this, R.color.app_theme_color);
        int[] colors = new int[]{colorPressed, colorNormal};
        int[][] statusList = new int[2][];
        // 需要把条件的设置加入到statusList中
        statusList[0] = new int[]{android.R.attr.state_pressed};
        // ColorStateList takes the first state set that matches, and the empty set matches every
        // state, so it must stay last or the pressed colour would never apply.
        statusList[1] = new int[]{};
        ColorStateList csl = new ColorStateList(statusList, colors);
        sendCodeBtn.setTextColor(csl);
        sendCodeBtn.setText(R.string.user_phone_register_regain_code);
        sendCodeBtn.setEnabled(true);
        sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShort(message);
    }

}
