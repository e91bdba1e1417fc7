/*
 * Runs the second sign-up step, where the user enters the code sent in UserPhoneRegisterOne and a
 * password twice, then submits through UserPresenter. A countdown starts on entry and again after
 * each successful resend, labelling the resend button until onComplete re-enables it. A live check
 * of field lengths and isValidPassword enables the submit button, and a click re-checks the match
 * before submitting, with one of three toasts on failure. On success the screen posts a "login"
 * event on RxBus, which closes UserPhoneLogin, and then finishes itself.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.component.user.UserView;
import com.eldero.android.product.util.Countdown;
import com.eldero.android.product.util.InputFilterWatcher;
import com.eldero.android.product.util.RxBus;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 手机号注册第二步
 */
public class UserPhoneRegisterTwo extends BaseActivity<UserPresenter>
    implements UserView {

  @BindView(R.id.top_toolbar) JmTopBar mTopToolBar;
  @BindView(R.id.user_register_code) JmEditText codeEdit;
  @BindView(R.id.user_register_password) JmEditText passwordEdit;
  @BindView(R.id.user_register_confirm_password) JmEditText confirmEdit;
  @BindView(R.id.sendcode_btn) Button sendcodeBtn;
  @BindView(R.id.user_register_submit) Button submitBtn;


  /**
   * The "phoneStr" extra from step one, returned by getAccount; it is null if the extra is
   * missing.
   */
  private String phone;
  private TextWatcher codeWatcher;
  private TextWatcher passwordWatcher;

  @Override protected int getLayoutId() {
    return R.layout.user_phone_register_writepass;
  }

  @Override
  protected void initData() {
    // The code was already requested in step one, so the resend wait begins as soon as this screen
    // opens.
    startCountdown();
  }

  @Override
  protected void initListeners() {
    phone =  getIntent().getStringExtra("phoneStr");

    initTextWatchers();
    bindInputValidation();
    bindClicks();
  }

  private void initTextWatchers() {
    codeWatcher = InputFilterWatcher.create(3, codeEdit);
    passwordWatcher = InputFilterWatcher.create(3, passwordEdit);

    codeEdit.addTextChangedListener(codeWatcher);
    passwordEdit.addTextChangedListener(passwordWatcher);
  }

  /**
   * Enables submit when the code has exactly 6 characters, the password is non-empty and the
   * confirmation is non-empty and accepted by isValidPassword. The two passwords are not compared
   * here but at click time in checkPasswordValid, so "abc123" against "abc124" can still enable
   * the button if isValidPassword accepts the confirmation.
   */
  @SuppressLint("CheckResult") private void bindInputValidation() {
    Observable.combineLatest(RxTextView.textChanges(codeEdit),
        RxTextView.textChanges(passwordEdit), RxTextView.textChanges(confirmEdit),
        (code, password, confirm) -> {

          boolean codeValid = code.length() == 6;
          boolean passwordValid = password.length() > 0;
          boolean confirmPasswordValid = confirm.length() > 0;

          boolean passwordSeted = StringUtils.isValidPassword(confirm.toString());
          boolean valid = codeValid && passwordValid && confirmPasswordValid && passwordSeted;
          return valid;
        }).compose(bindToLifecycle()).subscribe(b -> updateSubmitButton(b));
  }

  @SuppressLint("CheckResult") private void bindClicks() {
    // Despite its name, onSubmitClick requests a new code. throttleFirst passes the first tap and
    // drops further taps for the next 500 ms, so a double tap sends one request.
    RxView.clicks(sendcodeBtn)
        .compose(bindToLifecycle())
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(o -> onSubmitClick(o));

    // Each accepted tap runs checkPasswordValid, so the password rules are checked at click time
    // and not taken from the live validation stream.
    RxView.clicks(submitBtn)
        .compose(bindToLifecycle())
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .map(o -> checkPasswordValid(o))
        .subscribe(b -> onPasswordChecked(b));

    mTopToolBar.setOnLeftClickListener(this::onBackPressed);
  }

  private void updateSubmitButton(Boolean valid) throws Exception {
    submitBtn.setEnabled(valid);
    submitBtn.setBackgroundResource(valid ?
            R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
  }

  private void onSubmitClick(Object o) throws Exception {
    presenter.requestRegisterCode();
  }

  /**
   * All three tests must hold: both fields are equal, there are no Chinese characters, and
   * isValidPassword returns true. "secret12" typed twice passes only if isValidPassword accepts
   * it, while "secret12" against "secret13" fails the first test.
   */
  private Boolean checkPasswordValid(Object o) throws Exception {
    boolean confirmPsd = getPassword().equals(confirmEdit.getText().toString());
    boolean filterPsd = !StringUtils.containsChinese(getPassword());
    boolean validPsd = StringUtils.isValidPassword(getPassword());
    boolean valid = confirmPsd && filterPsd && validPsd;
    return valid;
  }

  private void onPasswordChecked(Boolean valid) throws Exception {
    if (valid) {

      presenter.submitRegister("1",true);
    } else {
      // The generic error is the default. When the password has no Chinese and either passes
      // isValidPassword or is short, a length under 6 gets the length message, and anything else
      // gets the mismatch message.
      int textRes = R.string.user_phone_register_password_error;
      // A 4-character password without Chinese gets the length message. A password of 6 or more
      // characters that isValidPassword accepts can only have failed on the match, so it gets the
      // mismatch message. One with Chinese characters gets the generic message whatever its
      // length.
      if (!StringUtils.containsChinese(getPassword())&&(StringUtils.isValidPassword(getPassword())||getPassword().length() < 6)){
        if (getPassword().length() < 6){
          textRes = R.string.user_phone_register_password_error_length;
        }else {
          textRes = R.string.user_confirm_password_fail;
        }
      }
      ToastUtils.showShort(textRes);
    }
  }

  /**
   * Countdown.countdown(60) emits integers that are formatted into the button label, and
   * doOnSubscribe writes the 60 label as soon as the stream is subscribed. onComplete restores the
   * resend button, and onError does nothing. bindToLifecycle ties the stream to the activity.
   */
  private void startCountdown() {
    Countdown.countdown(60)
        .compose(bindToLifecycle())
        .doOnSubscribe(disposable -> showCountdownStart(disposable))
        .subscribe(new Observer<Integer>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(Integer value) {
            sendcodeBtn.setText(String.format(getString(R.string.user_code_countdown), value));
          }

          @Override public void onError(Throwable e) {

          }

          @Override public void onComplete() {
            resetSendCodeButton();
          }
        });
  }

  private void showCountdownStart(Disposable disposable) throws Exception {
    sendcodeBtn.setText(String.format(getString(R.string.user_code_countdown), 60));
  }

  /**
   * ColorStateList takes the first matching state set, so the pressed entry (white text) must come
   * before the empty set, which matches every state and gives the theme color. The method also
   * re-enables the button with the resend label and its clickable background.
   */
  private void resetSendCodeButton() {

    int[] colors = new int[]{Color.parseColor("#ffffff"),
        ContextCompat.getColor(this,R.color.app_theme_color)};
    int[][] states = new int[2][];
    states[0] = new int[]{android.R.attr.state_pressed};
    states[1] = new int[]{};
    ColorStateList colorStateList = new ColorStateList(states, colors);

    sendcodeBtn.setTextColor(colorStateList);
    sendcodeBtn.setText(R.string.user_phone_register_regain_code);
    sendcodeBtn.setEnabled(true);
    sendcodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
  }

  @Override public void showInvalidAccount() {

  }

  /**
   * UserPhoneLogin listens on the "login" tag and closes itself with RESULT_OK, so a finished
   * sign-up also ends the login screen.
   */
  @Override public void onLoginSuccess() {
    RxBus.getInstance().postTagEvent("login",null);
    finish();
  }

  @Override public void showError(String error) {
    ToastUtils.showShort(error);
  }

  @Override public String getName() {
    return "";
  }

  @Override public String getAccount() {
    return phone;
  }

  @Override public String getPassword() {
    return passwordEdit.getText().toString();
  }

  @Override public String getCode() {
    return codeEdit.getText().toString();
  }

  /**
   * A null or empty message means the resend worked: the button is greyed out and disabled, and a
   * new countdown runs until onComplete restores it. Any other text is shown, and the button is
   * reset at once so the user can retry.
   */
  @Override public void showCodeMessage(String codeMessage) {
    if (codeMessage == null || "".equals(codeMessage)) {
      sendcodeBtn.setTextColor(Color.parseColor("#C8CED4"));
      sendcodeBtn.setEnabled(false);
      sendcodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
      startCountdown();
    } else {
      showError(codeMessage);
      resetSendCodeButton();
    }
  }

  @Override public void initViews() {
    presenter = new UserPresenter();
  }
}
