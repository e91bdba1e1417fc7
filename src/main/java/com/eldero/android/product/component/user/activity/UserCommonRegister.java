/*
 * Registration screen that collects an email, a password, its confirmation and a nickname. Submit
 * is enabled only while all four fields are non-empty. A tap runs format checks in a fixed order,
 * stops at the first failure with a toast, and otherwise calls presenter.submitRegister. On
 * success the screen posts the "login" RxBus event before finishing, which also finishes
 * UserCommonLogin or UserGroupLogin if they are subscribed.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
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

public class UserCommonRegister extends BaseActivity<UserPresenter> implements UserView {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.user_register_email)
    JmEditText emailEdit;
    @BindView(R.id.user_register_password)
    JmEditText passwordEdit;
    @BindView(R.id.user_register_confirm_password)
    JmEditText confirmEdit;
    @BindView(R.id.user_register_nickname)
    JmEditText nicknameEdit;
    @BindView(R.id.user_register_submit)
    Button submitBtn;

    @Override
    public void initViews() {
        presenter = new UserPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_common_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

        addInputWatchers();

        observeInputValidity();

        mTopToolBar.setOnLeftClickListener(() -> {
            onBackPressed();
        });


        submitBtn.setOnClickListener(this::onSubmitClick);
    }

    private void addInputWatchers() {
        // Email, password and confirmation use filter mode 3, while the nickname uses mode 2, so
        // the nickname is filtered differently from the other three fields.
        TextWatcher emailWatcher = InputFilterWatcher.create(3, emailEdit);
        TextWatcher nicknameWatcher = InputFilterWatcher.create(2, nicknameEdit);
        TextWatcher passwordWatcher = InputFilterWatcher.create(3, passwordEdit);
        TextWatcher confirmWatcher = InputFilterWatcher.create(3, confirmEdit);


        emailEdit.addTextChangedListener(emailWatcher);
        nicknameEdit.addTextChangedListener(nicknameWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        confirmEdit.addTextChangedListener(confirmWatcher);
    }

    @SuppressLint("CheckResult")
    private void observeInputValidity() {
        // This is a four-way combineLatest. Because textChanges emits the initial text on
        // subscribe, submit starts disabled on an empty form and is re-evaluated on every
        // keystroke in any field.
        Observable.combineLatest(
                RxTextView.textChanges(emailEdit),
                RxTextView.textChanges(passwordEdit),
                RxTextView.textChanges(confirmEdit),
                RxTextView.textChanges(nicknameEdit),
                (email, pass, confirm, nickname) ->
                        email.length() > 0 && pass.length() > 0 && confirm.length() > 0 && nickname.length() > 0
        )
                .compose(bindToLifecycle())
                .subscribe(this::setSubmitEnabled);
    }


    private void setSubmitEnabled(Boolean b) throws Exception {
        submitBtn.setEnabled(b);
        submitBtn.setBackgroundResource(b ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    /**
     * The checks run in this order: email, nickname, password length, password characters, then
     * confirmation. Only the first failure is reported. For example, a valid email, nickname "bob"
     * and password "abc12" stop at the length check because 5 < 6, even if the confirmation
     * differs.
     */
    private void onSubmitClick(View view) {
        String pass = getPassword();
        String confirm = confirmEdit.getText().toString();

        if(!StringUtils.isEmail(emailEdit.getText())) {
            ToastUtils.showShort(R.string.user_email_error);
            return;
        }

        if(StringUtils.isBlank(nicknameEdit.getText().toString()) || StringUtils.containsSpecialChar(nicknameEdit.getText().toString())){
            ToastUtils.showShort(R.string.user_common_register_nickname_error);
            return;
        }

        // Length is checked before characters, so a short password that also contains special
        // characters gets the length message.
        if(passwordEdit.getText().length() < 6){
            ToastUtils.showShort(R.string.user_common_register_password_error_length);
            return;
        }

        if(StringUtils.containsSpecialChar(passwordEdit.getText().toString()) || StringUtils.isBlank(passwordEdit.getText().toString())){
            ToastUtils.showShort(R.string.user_common_register_password_error);
            return;
        }

        // pass was read through getPassword at the start of the method. The two strings must match
        // exactly, including case and whitespace.
        if (!pass.equals(confirm)) {
            ToastUtils.showShort(R.string.user_confirm_password_fail);
            return;
        }
        // Only fixed arguments are passed; the form values are exposed through the getters below.
        // The password-update screen calls this same method with false.
        presenter.submitRegister("0",true);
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
        return emailEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getName() {
        return nicknameEdit.getText().toString();
    }

    @Override
    public String getCode() {
        // This screen collects no verification code, so the value is always the empty string.
        return "";
    }

    @Override
    public void onLoginSuccess() {
        // The event is posted before finish so that login screens subscribed to the "login" tag
        // close as well.
        RxBus.getInstance().postTagEvent("login", null);
        finish();
    }

    @Override
    public void showInvalidAccount() {
        ToastUtils.showShort(R.string.user_email_error);
    }
}
