/*
 * Registration screen that collects account, identity and contact fields and sends them in a
 * single UserInfoModel.register call. The verification code comes first through onSendCodeClicked,
 * which calls checkPhoneRegistered with "2" and starts a countdown on code_tv on success.
 * onSubmitRegister checks only the user name, the password and its confirmation locally; the other
 * fields go out as typed, and any problem with them comes back as the callback's error message. A
 * successful registration closes the screen.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.util.VerifyCodeTimer;
import com.eldero.android.product.zrzyb.mine.mvp.RegisterCallback;
import com.eldero.android.product.zrzyb.mine.mvp.ResultCallback;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;
import com.eldero.android.complat.base.BaseActivity;

/**
 * 注册界面
 */
public class ZRRegisterActivity extends BaseActivity {
    @BindView(R.id.back_rl)
    RelativeLayout back_rl;
    @BindView(R.id.user_name)
    EditText user_name;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.sure_password)
    EditText sure_password;
    @BindView(R.id.relanme)
    EditText relanme;
    @BindView(R.id.idcard)
    EditText idcard;
    @BindView(R.id.regiseter)
    TextView regiseter;
    @BindView(R.id.user_phone)
    EditText user_phone;
    @BindView(R.id.code_tv)
    TextView code_tv;
    @BindView(R.id.user_code)
    EditText user_code;
    @BindView(R.id.nick_name)
    EditText nick_name;
    private UserInfoModel registerPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zrregister;
    }

    @Override
    protected void initData() {
        // registerPresenter is created before the two buttons get their listeners, so no click
        // handler sees it as null.
        registerPresenter = new UserInfoModel();
        regiseter.setOnClickListener(this::onSubmitRegister);
        code_tv.setOnClickListener(this::onSendCodeClicked);
    }

    @Override
    protected void initListeners() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        back_rl.setOnClickListener(this::onBackClicked);
    }

    /**
     * 处理获取验证码按钮操作
     */
    private void onSendCodeClicked(View view) {
        if (StringUtils.isEmpty(user_phone.getText())) {
            ToastUtils.showShort("请先输入手机号");
            return;
        }
        // Only the idle label triggers a request; while code_tv shows any other text a click does
        // nothing.
        if (code_tv.getText().equals("获取验证码")) {
            // The type sent here is "2", where the login screen sends "1".
            registerPresenter.checkPhoneRegistered(user_phone.getText().toString(), "2", new ResultCallback() {
                @Override
                public void onSuccess() {
                    new VerifyCodeTimer(code_tv, 30 * 1000L, 1000L).start();
                    ToastUtils.showShort("发送验证码成功");
                }

                @Override
                public void onFailure(String errorMsg) {
                    ToastUtils.showShort(errorMsg);
                }
            });
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSubmitRegister(View view) {
        // A user name that StringUtils reports as empty or blank is rejected; the password check
        // below uses the same rule.
        if (StringUtils.isEmpty(user_name.getText().toString()) || StringUtils.isBlank(user_name.getText().toString())) {
            ToastUtils.showShort("用户名不能为空");
            return;
        }
        if (StringUtils.isEmpty(password.getText().toString()) || StringUtils.isBlank(password.getText().toString())) {
            ToastUtils.showShort("密码不能为空");
            return;
        }
        // The comparison is exact, so a trailing space in only one of the two fields fails it.
        if (!sure_password.getText().toString().equals(password.getText().toString())) {
            ToastUtils.showShort("两次输入密码不一致");
            return;
        }
        // Arguments go in the order user_name, password, relanme, idcard, user_phone, user_code,
        // nick_name; the last five are not checked before sending.
        registerPresenter.register(user_name.getText().toString(), password.getText().toString(), relanme.getText().toString(), idcard.getText().toString(),
                user_phone.getText().toString(), user_code.getText().toString(), nick_name.getText().toString(), new RegisterCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.showShort("注册成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    @Override
    public void initViews() {

    }
}
