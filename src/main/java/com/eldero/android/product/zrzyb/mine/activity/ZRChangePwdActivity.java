/*
 * Screen for changing the signed-in user's password. Tapping the submit button sends the current
 * login name with the old and new password texts to UserInfoModel.changePassword. The screen
 * closes when the callback reports success and shows a toast when it reports failure.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.zrzyb.mine.mvp.ChangeCallback;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;

public class ZRChangePwdActivity extends BaseActivity {

    private UserInfoModel userRepository;

    @Override
    public void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zrchange_pwd;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Must be set before the submit listener can fire, because submitPwdChange calls through
        // it.
        userRepository = new UserInfoModel();

        top_toolbar.setOnLeftClickListener(this::onBackPressed);
        change_pwd.setOnClickListener(this::submitPwdChange);
    }

    @BindView(R.id.top_toolbar)
    JmTopBar top_toolbar;

    @BindView(R.id.old_pwd)
    EditText old_pwd;

    @BindView(R.id.new_pwd)
    EditText new_pwd;

    @BindView(R.id.change_pwd)
    TextView change_pwd;


    private void submitPwdChange(View v) {
        // The login name is read from the current user at tap time. Both password texts are sent
        // exactly as typed, with no local checks, so the callback alone decides the outcome.
        userRepository.changePassword(userRepository.getCurrentUser().getLoginName(), old_pwd.getText().toString(), new_pwd.getText().toString(), new ChangeCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.showShort("修改成功");
                finish();
            }

            @Override
            public void onFailure() {
                ToastUtils.showShort("修改失败");
            }
        });

    }

}
