/*
 * Screen for resetting a password with a phone verification code. Three inputs (code, new
 * password, confirmation) feed combined text streams that turn the submit button on or off, and a
 * submit is checked locally before the presenter is called. The send-code button switches between
 * a countdown and a clickable "regain code" state. The countdown starts when the screen opens and
 * after each successful code request. The presenter reads the inputs through getCode, getPassword
 * and getAccount, and reports back through showCodeMessage, showError and onLoginSuccess.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
import android.view.View;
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
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * description: 更新密码 <br>
 */

public class UserPhoneUpdatePass extends BaseActivity<UserPresenter> implements UserView {

	@BindView(R.id.user_register_code)
	JmEditText codeEdit;
	@BindView(R.id.user_register_password)
	JmEditText passwordEdit;
	@BindView(R.id.user_updatepass_confirm)
	JmEditText passwordConfirmEdit;
	@BindView(R.id.sendcode_btn)
	Button sendCodeBtn;
	@BindView(R.id.user_register_submit)
	Button submitBtn;
	@BindView(R.id.top_toolbar)
	JmTopBar mTopToolBar;

	private TextWatcher codeWatcher;
	private TextWatcher passwordWatcher;
	private TextWatcher passwordConfirmWatcher;
	/**
	 * Starts empty, then initListeners replaces it with the intent's "phone" extra, which is null
	 * if the extra is absent; getAccount hands it to the presenter as is.
	 */
	private String phone = "";

	private void initTextWatchers(){
		codeWatcher = InputFilterWatcher.create(3, codeEdit);
		passwordWatcher = InputFilterWatcher.create(3, passwordEdit);
		passwordConfirmWatcher = InputFilterWatcher.create(3, passwordConfirmEdit);
		codeEdit.addTextChangedListener(codeWatcher);
		passwordEdit.addTextChangedListener(passwordWatcher);
		passwordConfirmEdit.addTextChangedListener(passwordConfirmWatcher);
	}

	private void resetSendCodeButton() {
		int[] colors = new int[] {
				Color.parseColor("#ffffff"),
				ContextCompat.getColor(this, R.color.app_theme_color)
		};
		// Colors pair with states by index: pressed text is white and any other state uses the
		// theme color. The pressed entry must come first because the empty state set matches every
		// state and the first match wins.
		int[][] states = new int[][] {
				new int[] { android.R.attr.state_pressed },
				new int[] { }
		};
		ColorStateList colorStateList = new ColorStateList(states, colors);
		sendCodeBtn.setTextColor(colorStateList);
		sendCodeBtn.setText(R.string.user_phone_register_regain_code);
		sendCodeBtn.setEnabled(true);
		sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
	}

	private void startCountdown(){
		// The lifecycle binding ties the countdown to the activity. doOnSubscribe writes 60 at
		// once so the label shows before the first tick, each tick writes the seconds it receives,
		// and completion restores the clickable button. Errors are ignored, so the last label
		// stays.
		Countdown.countdown(60)
				.compose(bindToLifecycle())
				 .doOnSubscribe(d->updateCountdownText(d))
				 .subscribe(new Observer<Integer>() {
					 @Override
					 public void onSubscribe(Disposable d) {

					 }

					 @Override
					 public void onNext(Integer second) {
						 sendCodeBtn.setText(String.format(getString(R.string.user_code_countdown), second));
					 }

					 @Override
					 public void onError(Throwable e) {

					 }

					 @Override
					 public void onComplete() {
						 resetSendCodeButton();
					 }
				 });
	}

	private void updateCountdownText(Disposable d) throws Exception {
		sendCodeBtn.setText(String.format(getString(R.string.user_code_countdown), 60));
	}

	/**
	 * Disabling first blocks repeat taps while the request runs. The button becomes clickable
	 * again only through showCodeMessage: at once on error, or when the countdown ends on success.
	 */
	private void onSendCodeClick(View v) {
		sendCodeBtn.setEnabled(false);
		presenter.requestRegisterCode();
	}

	private void onSubmitClick(View v) {
		// Checks run in order and the first failure picks the toast: empty or blank password, then
		// fewer than 6 characters, then a mismatch with the confirmation. For example, "abc" fails
		// the length check and never reaches the comparison. A passing password goes to the
		// presenter and the method returns before the toast.
		int strId = 0;
		if (StringUtils.isEmpty(getPassword()) || StringUtils.isBlank(getPassword())) {
			strId = R.string.user_phone_updatepass_error;
		} else if (getPassword().length() < 6) {
			strId = R.string.user_phone_updatepass_error_length;
		} else if (!getPassword().equals(passwordConfirmEdit.getText().toString())) {
			strId = R.string.user_confirm_password_fail;
		} else {
			presenter.submitRegister("1", false);
			return;
		}
		ToastUtils.showShort(strId);
	}

	private void updateSubmitState(Boolean b) throws Exception {
		submitBtn.setEnabled(b);
		submitBtn.setBackgroundResource(b ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
	}

	@SuppressLint("CheckResult")
	private void observeInputChanges() {
		// combineLatest emits only after each field has produced text, and RxTextView emits each
		// field's current text on subscribe, so the button state is set at once. Submit is enabled
		// only for a code of exactly 6 characters plus a non-empty password and a non-blank
		// confirmation, so a 5-digit code keeps it disabled. Length and matching are left to
		// onSubmitClick.
		Observable.combineLatest(
				RxTextView.textChanges(codeEdit),
				RxTextView.textChanges(passwordEdit),
				RxTextView.textChanges(passwordConfirmEdit), (code, pwd, confirm) -> {
					return code.length() == 6 && pwd.length() > 0 && confirm.length() > 0 && !StringUtils.isBlank(confirm.toString());
				})
				.compose(bindToLifecycle())
				.subscribe(this::updateSubmitState);
	}

	@Override
	public void showCodeMessage(String message) {
		// A null or empty message means the code request succeeded, so the button is greyed,
		// disabled and counts down. Any other text is an error: it is shown as a toast and the
		// button becomes clickable again.
		if (message == null || "".equals(message)) {
			sendCodeBtn.setTextColor(Color.parseColor("#C8CED4"));
			sendCodeBtn.setEnabled(false);
			sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
			startCountdown();
		} else {
			showError(message);
			resetSendCodeButton();
		}
	}

	@Override
	public void initViews() {
		presenter = new UserPresenter();
	}

	@Override
	public String getPassword() {
		return passwordEdit.getText().toString();
	}

	@Override
	public String getCode() {
		return codeEdit.getText().toString();
	}

	@Override
	public void onLoginSuccess() {
		// Posts the "login" tag event with no payload before closing, so listeners on the bus can
		// react to the finished update.
		RxBus.getInstance().postTagEvent("login", null);
		finish();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.user_phone_update_pass;
	}

	@Override
	protected void initData() {
		// The countdown runs as soon as the screen loads, before any tap on the send-code button.
		startCountdown();
	}

	@Override
	protected void initListeners() {
		// The phone is read before the click listeners that lead to presenter calls are
		// registered, so getAccount already answers with the intent value.
		phone = getIntent().getStringExtra("phone");
		initTextWatchers();
		observeInputChanges();
		sendCodeBtn.setOnClickListener(this::onSendCodeClick);
		submitBtn.setOnClickListener(this::onSubmitClick);
		mTopToolBar.setOnLeftClickListener(this::onBackPressed);
	}
	@Override
	public void showInvalidAccount() {

	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getAccount() {
		return phone;
	}

	@Override
	public void showError(String message) {
		ToastUtils.showShort(message);
	}
}
