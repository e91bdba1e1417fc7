/*
 * Two-step password reset on a single layout. Step 1 shows the phone and code rows. The code
 * button checks the number through UserInfoModel and starts a countdown, and submit validates
 * locally before switching to step 2. Step 2 shows the two password rows, and submit calls
 * resetPassword with the phone and code kept from step 1. The step field drives submit and back,
 * and only showPhoneStep and showPasswordStep change it along with row visibility and the button
 * label.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.util.VerifyCodeTimer;
import com.eldero.android.product.zrzyb.mine.mvp.ResultCallback;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;

public class ZRForgetPasswordActivity extends BaseActivity {
    @Override
    public void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.zr_forget_password;
    }

    /**
     * Created in initData; sendVerifyCode and the step-2 branch of submitReset both call through
     * it.
     */
    private UserInfoModel userRepository;

    // 1: phone and code entry, 2: new password entry
    private int step = 1;

    @Override
    protected void initData() {
        userRepository = new UserInfoModel();

        // The code and submit listeners are set here, while the back listener is set in
        // initListeners.
        code_tv.setOnClickListener(this::sendVerifyCode);
        reset.setOnClickListener(this::submitReset);
    }

    @Override

    protected void initListeners() {
        // FLAG_SECURE hides the window from screenshots and the recent-apps preview while
        // passwords and codes are entered.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        back_rl.setOnClickListener(this::onBackClicked);
    }

    @BindView(R.id.back_rl)
    RelativeLayout back_rl;

    @BindView(R.id.user_phone)
    EditText user_phone;

    @BindView(R.id.user_code)
    EditText user_code;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.sure_password)
    EditText sure_password;

    @BindView(R.id.reset)
    TextView reset;

    @BindView(R.id.code_tv)
    TextView code_tv;

    @BindView(R.id.phone_rl)
    RelativeLayout phone_rl;

    @BindView(R.id.code_rl)
    RelativeLayout code_rl;

    @BindView(R.id.new_pwd_rl)
    RelativeLayout new_pwd_rl;

    @BindView(R.id.check_pwd_rl)
    RelativeLayout check_pwd_rl;

    private void sendVerifyCode(View v) {
        if (!StringUtils.isEmpty(user_phone.getText())) {
            // A request is sent only while the button shows this exact label; other text makes the
            // tap a no-op.
            if (code_tv.getText().equals("获取验证码")) {
                userRepository.checkPhoneRegistered(user_phone.getText().toString(), "1", new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        // 30 * 1000 = 30000 ms countdown with 1000 ms ticks, started only when the
                        // check succeeds.
                        new VerifyCodeTimer(code_tv, 30 * 1000, 1000).start();
                        ToastUtils.showShort("发送验证码成功");
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
            }
        } else {
            ToastUtils.showShort("请先输入手机号");
        }
    }

    /**
     * Behaviour depends on step. Step 1 makes no network call and only moves the UI forward. Step
     * 2 sends the reset request.
     */
    private void submitReset(View v) {
        switch (step) {
            case 1:
                if (StringUtils.isBlank(user_phone.getText().toString())) {
                    ToastUtils.showShort("手机号不能为空");
                } else if (StringUtils.isBlank(user_code.getText().toString())) {
                    ToastUtils.showShort("请输入验证码");
                } else if (StringUtils.isMobile(user_phone.getText().toString())) {
                    showPasswordStep();
                } else {
                    ToastUtils.showShort("请填写正确的手机号");
                }
                break;
            case 2:
                // The two new-password texts must match exactly; two empty fields also match and
                // pass this check.
                if (sure_password.getText().toString().equals(password.getText().toString())) {
                    // The code row is hidden in step 2, but its text is still read. The code is
                    // checked again here, and an empty or whitespace-only value is rejected.
                    if (StringUtils.isEmpty(user_code.getText().toString()) || StringUtils.isBlank(user_code.getText().toString())) {
                        ToastUtils.showShort("请输入验证码");
                    } else {
                        // Uses the phone and code still held by the hidden step-1 fields along
                        // with the new password. The screen closes only on success; on failure the
                        // server message is shown.
                        userRepository.resetPassword(user_phone.getText().toString(), user_code.getText().toString(), password.getText().toString(), new ResultCallback() {
                            @Override
                            public void onSuccess() {
                                ToastUtils.showShort("重置密码成功");
                                finish();
                            }

                            @Override
                            public void onFailure(String msg) {
                                ToastUtils.showShort(msg);
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort("两次输入密码不一致");
                }
                break;
        }
    }

    /**
     * In step 1, back closes the screen. In step 2, it returns to step 1 without clearing any
     * field, so the phone and code typed earlier stay in place.
     */
    private void onBackClicked(View v) {
        switch (step) {
            case 1:
                finish();
                break;
            case 2:
                showPhoneStep();
                break;
        }
    }

    /**
     * Shows the phone and code rows, hides the password rows, restores the submit label and sets
     * step to 1.
     */
    public void showPhoneStep() {
        phone_rl.setVisibility(View.VISIBLE);
        code_rl.setVisibility(View.VISIBLE);
        new_pwd_rl.setVisibility(View.GONE);
        check_pwd_rl.setVisibility(View.GONE);
        reset.setText("确定");

        step = 1;
    }

    /**
     * Hides the phone and code rows, shows the two password rows, relabels the submit button and
     * sets step to 2. Hidden fields keep their text for the reset call.
     */
    public void showPasswordStep() {
        phone_rl.setVisibility(View.GONE);
        code_rl.setVisibility(View.GONE);
        new_pwd_rl.setVisibility(View.VISIBLE);
        check_pwd_rl.setVisibility(View.VISIBLE);
        reset.setText("重置密码");

        step = 2;
    }
}
