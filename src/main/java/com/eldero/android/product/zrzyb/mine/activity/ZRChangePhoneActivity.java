/*
 * Screen where a signed-in user swaps the mobile number on their profile. The code button asks
 * UserInfoModel to check the typed old number and starts a countdown on success. The submit button
 * runs local checks before calling changeMobile. On success the cached user record gets the new
 * number and is saved, a "login" tag is posted on RxBus and the screen closes. Both handlers rely
 * on userRepository and userInfo, which only initListeners sets.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.util.RxBus;
import com.eldero.android.product.util.VerifyCodeTimer;
import com.eldero.android.product.zrzyb.mine.mvp.ChangeCallback;
import com.eldero.android.product.zrzyb.mine.mvp.ResultCallback;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;
import com.eldero.android.product.zrzyb.mine.mvp.ZRUserInfoBean;

public class ZRChangePhoneActivity extends BaseActivity {

    private UserInfoModel userRepository;
    /**
     * Snapshot of the current user, read once in initListeners. The typed old number is checked
     * against it, and the new number is written into it after a successful change.
     */
    private ZRUserInfoBean userInfo;

    @Override
    public void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zrchange_phone;
    }

    @Override
    protected void initData() {

    }

    @Override

    protected void initListeners() {
        // FLAG_SECURE keeps this window out of screenshots and the recent-apps preview while
        // numbers and codes are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // These two fields must be set before the click listeners below can fire, because both
        // handlers use them.
        userRepository = new UserInfoModel();
        userInfo = userRepository.getCurrentUser();

        top_toolbar.setOnLeftClickListener(this::onBackPressed);

        code_tv.setOnClickListener(this::sendVerifyCode);
        change_phone_btn.setOnClickListener(this::submitPhoneChange);
    }

    @BindView(R.id.top_toolbar)
    JmTopBar top_toolbar;

    @BindView(R.id.old_user_phone)
    EditText old_user_phone;

    @BindView(R.id.user_phone)
    EditText user_phone;

    @BindView(R.id.user_code)
    EditText user_code;

    @BindView(R.id.code_tv)
    TextView code_tv;

    @BindView(R.id.change_phone_btn)
    TextView change_phone_btn;


    private void sendVerifyCode(View v) {
        if (!StringUtils.isEmpty(old_user_phone.getText())) {
            // A request is sent only while the button shows this exact label; with any other text
            // the tap does nothing.
            if (code_tv.getText().equals("获取验证码")) {
                userRepository.checkPhoneRegistered(old_user_phone.getText().toString(), "1", new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        // Counts down 30 * 1000 = 30000 ms, ticking every 1000 ms. It starts only
                        // after the check call reports success.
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
     * Checks run in order and stop at the first failure with a toast: each field must be
     * non-empty, the old number must equal the stored one, and the new number must differ from the
     * old. With all fields filled and the old number correct, entering that same number as the new
     * one stops at the last check.
     */
    private void submitPhoneChange(View v) {
        if (old_user_phone.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入原手机号");
        } else if (user_phone.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入新手机号");
        } else if (user_code.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入验证码");
        } else if (!old_user_phone.getText().toString().equals(userInfo.getMobile())) {
            ToastUtils.showShort("原手机号不正确");
        } else if (old_user_phone.getText().toString().equals(user_phone.getText().toString())) {
            ToastUtils.showShort("新旧手机号不能一致");
        } else {
            // Arguments are the code, the stored mobile and the new number. The stored value
            // equals the typed old number here because of the check above.
            userRepository.changeMobile(user_code.getText().toString(), userInfo.getMobile(), user_phone.getText().toString(), new ChangeCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.showShort("修改成功");
                    // Writes the new number into the snapshot and persists it through a fresh
                    // UserInfoModel before the tag is posted and the screen finishes.
                    userInfo.setMobile(user_phone.getText().toString());
                    new UserInfoModel().saveUserInfo(userInfo);

                    RxBus.getInstance().postTagEvent("login", null);
                    finish();
                }

                @Override
                public void onFailure() {
                    ToastUtils.showShort("修改失败");
                }
            });
        }
    }

}
