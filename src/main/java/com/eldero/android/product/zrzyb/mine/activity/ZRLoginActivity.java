/*
 * Login screen that signs the user in either with a user name and password or with a phone number
 * and an SMS code, switching between the two on a login_way_tv click. loginMode holds the current
 * mode and decides both the toasts onLoginClicked shows and which UserInfoModel call login()
 * makes. In code mode, onSendCodeClicked must first succeed with checkPhoneRegistered, which
 * records sentPhone; login() then goes on only if the typed phone equals that number. A login
 * shows a blocking progress dialog until the callback; on success it posts a "login" tag event on
 * RxBus and closes the screen.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.util.RxBus;
import com.eldero.android.product.util.VerifyCodeTimer;
import com.eldero.android.product.zrzyb.mine.mvp.LoginCallback;
import com.eldero.android.product.zrzyb.mine.mvp.ResultCallback;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;

/**
 * 登录页面
 */
public class ZRLoginActivity extends BaseActivity {
    /**
     * The view fields from here to login_top_banner are assigned by ZRLoginActivity_ViewBinding
     * through their ids and set back to null by its unbind. login_phone_et holds the user name or
     * the phone, and login_code_et the password or the code, depending on loginMode.
     */
    @BindView(R.id.login_way_tv)
    TextView login_way_tv;
    @BindView(R.id.forget_password)
    TextView forget_password;
    @BindView(R.id.back_rl)
    RelativeLayout back_rl;
    @BindView(R.id.login_btn)
    TextView login_btn;
    @BindView(R.id.login_phone_et)
    EditText login_phone_et;
    @BindView(R.id.login_code_et)
    EditText login_code_et;
    @BindView(R.id.login_code_rl)
    RelativeLayout login_code_rl;
    @BindView(R.id.code_tv)
    TextView code_tv;
    @BindView(R.id.regiseter_tv)
    TextView regiseter_tv;
    @BindView(R.id.login_top_banner)
    RelativeLayout login_top_banner;
    /**
     * Makes the checkPhoneRegistered, login and loginByCode requests; it is created in initData,
     * so the click handlers rely on initData having run first.
     */
    private UserInfoModel loginPresenter;
    /**
     * "1" means user name and password, "2" means phone and SMS code; it starts as "1" and only
     * onLoginWayClicked changes it.
     */
    private String loginMode = "1";
    /**
     * Phone number of the last successful code request; it stays null until one succeeds and is
     * not reset when the mode is toggled or the phone field is cleared.
     */
    private String sentPhone;
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zrlogin;
    }

    @Override
    protected void initData() {
        initProgressDialog();
        loginPresenter = new UserInfoModel();
    }

    /**
     * The dialog can't be cancelled, not even by touching outside it, so it stays up while a login
     * request is pending and login() has to dismiss it itself.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("登录中 请稍后……");
    }

    @Override
    protected void initListeners() {
        // FLAG_SECURE marks the window as secure, so its content is kept out of screenshots and
        // non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        back_rl.setOnClickListener(this::onBackClicked);
        // 顶部横幅宽度取屏幕宽度，高度按固定比例缩放
        double screenWidth = ScreenUtils.getScreenWidth();
        int width = (int) (screenWidth);
        // The height is 0.716 of the screen width, truncated by the cast: a 1080-pixel-wide screen
        // gives 773.28, so 773 pixels.
        int height = (int) (0.716f * screenWidth);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        login_top_banner.setLayoutParams(layoutParams);

        login_way_tv.setOnClickListener(this::onLoginWayClicked);
        login_code_rl.setOnClickListener(this::onSendCodeClicked);
        login_btn.setOnClickListener(this::onLoginClicked);
        regiseter_tv.setOnClickListener(this::onRegisterClicked);
        forget_password.setOnClickListener(this::onForgetPasswordClicked);
    }

    private void onForgetPasswordClicked(View view) {
        startActivity(new Intent(ZRLoginActivity.this, com.eldero.android.product.zrzyb.mine.activity.ZRForgetPasswordActivity.class));
    }

    private void onRegisterClicked(View view) {
        startActivity(new Intent(ZRLoginActivity.this, com.eldero.android.product.zrzyb.mine.activity.ZRRegisterActivity.class));
    }

    /**
     * Both modes check the same two fields, the top field first, and only the toast text depends
     * on loginMode; an empty field stops the click before any request.
     */
    private void onLoginClicked(View view) {
        if (loginMode.equals("1")) {
            if (StringUtils.isEmpty(login_phone_et.getText())) {
                ToastUtils.showShort("用户名不能为空");
                return;
            }
            if (StringUtils.isEmpty(login_code_et.getText())) {
                ToastUtils.showShort("密码不能为空");
                return;
            }
        } else {
            if (StringUtils.isEmpty(login_phone_et.getText())) {
                ToastUtils.showShort("手机号不能为空");
                return;
            }
            if (StringUtils.isEmpty(login_code_et.getText())) {
                ToastUtils.showShort("验证码不能为空");
                return;
            }
        }
        login();
    }

    /**
     * 处理获取验证码按钮操作
     */
    private void onSendCodeClicked(View view) {
        if (StringUtils.isEmpty(login_phone_et.getText())) {
            ToastUtils.showShort("请先输入手机号");
            return;
        }
        // A request is made only while code_tv shows exactly this idle label; with any other text
        // the click does nothing.
        if (code_tv.getText().equals("获取验证码")) {
            // The number is captured now, so sentPhone gets the number that was actually sent even
            // if the field is edited before the callback arrives.
            final String phone = login_phone_et.getText().toString();
            loginPresenter.checkPhoneRegistered(phone, "1", new ResultCallback() {
                @Override
                public void onSuccess() {
                    // Starts a VerifyCodeTimer on code_tv with a 30,000 ms span and a 1,000 ms
                    // step.
                    new VerifyCodeTimer(code_tv, 30 * 1000L, 1000L).start();
                    ToastUtils.showShort("发送验证码成功");
                    // Recorded only after the send succeeded, using the number the request
                    // was sent with.
                    sentPhone = phone;
                }

                @Override
                public void onFailure(String errorMsg) {
                    ToastUtils.showShort(errorMsg);
                }
            });
        }
    }

    @Override
    public void initViews() {

    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onLoginWayClicked(View view) {
        // The label names the mode the click switches to: while it reads 短信验证码登录 the screen is in
        // password mode, so this branch moves to code mode and relabels it for the way back. Both
        // branches empty both fields, so text from one mode never carries into the other.
        if (login_way_tv.getText().equals("短信验证码登录")) {
            login_way_tv.setText("账号登录");
            login_code_rl.setVisibility(View.VISIBLE);
            login_phone_et.setHint("请输入手机号");
            login_phone_et.setText("");
            login_code_et.setHint("请输入验证码");
            login_code_et.setText("");
            loginMode = "2";
            // The code is shown as plain text; the other branch masks the password again.
            login_code_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            login_way_tv.setText("短信验证码登录");
            login_code_rl.setVisibility(View.GONE);
            login_phone_et.setHint("请输入用户名");
            login_phone_et.setText("");
            login_code_et.setHint("请输入密码");
            login_code_et.setText("");
            login_code_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            loginMode = "1";
        }
    }

    /**
     * login() relies on onLoginClicked having checked the fields. It shows the dialog first, so
     * each exit below, whether an early return or a callback, dismisses it.
     */
    public void login() {
        progressDialog.show();
        if (loginMode.equals("1")) {
            loginPresenter.login(login_phone_et.getText().toString(), login_code_et.getText().toString(), new LoginCallback() {
                @Override
                public void onSuccess() {
                    progressDialog.dismiss();
                    // Posts a "login" tag event with an empty payload before finish(), so RxBus
                    // subscribers can react to the login.
                    RxBus.getInstance().postTagEvent("login", "");
                    ToastUtils.showShort("登录成功");
                    finish();
                }

                @Override
                public void onFailure(String errorMsg) {
                    progressDialog.dismiss();
                    ToastUtils.showShort(errorMsg);
                }
            });
        } else {
            // Code mode without any successful send stops here, for example when a code is typed
            // in without pressing the send button.
            if (StringUtils.isEmpty(sentPhone)) {
                ToastUtils.showShort("请先发送验证码");
                progressDialog.dismiss();
                return;
            }
            // The typed number has to equal the number the code was sent to; only the code
            // itself is passed to loginByCode.
            if (login_phone_et.getText().toString().equals(sentPhone)) {
                loginPresenter.loginByCode(login_code_et.getText().toString(), new LoginCallback() {
                    @Override
                    public void onSuccess() {
                        progressDialog.dismiss();
                        RxBus.getInstance().postTagEvent("login", "");
                        ToastUtils.showShort("登录成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        progressDialog.dismiss();
                        ToastUtils.showShort(errorMsg);
                    }
                });
            } else {
                // Example: a code is sent to one number, then the field is changed to another; the
                // check above fails and no request is made.
                progressDialog.dismiss();
                ToastUtils.showShort("手机号和验证码不一致");
                progressDialog.dismiss();
            }
        }
    }
}
