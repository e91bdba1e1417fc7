/*
 * Screen for renaming the signed-in user's login name. The submit button checks both text fields
 * locally, then sends the old and new names to changeLoginName. On success it reloads the current
 * user, stores the new name, saves the record, posts the "login" tag on RxBus and closes.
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
import com.eldero.android.product.util.RxBus;
import com.eldero.android.product.zrzyb.mine.mvp.ChangeCallback;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;
import com.eldero.android.product.zrzyb.mine.mvp.ZRUserInfoBean;

public class ZRChangeUsernameActivity extends BaseActivity {

    /**
     * Stays null until a change succeeds; only the success callback assigns it.
     */
    private ZRUserInfoBean userInfo;

    @Override
    public void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zrchange_username;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        top_toolbar.setOnLeftClickListener(this::onBackPressed);
        change_username.setOnClickListener(this::submitUsernameChange);
    }

    @BindView(R.id.top_toolbar)
    JmTopBar top_toolbar;

    @BindView(R.id.old_user_name)
    EditText old_user_name;

    @BindView(R.id.new_user_name)
    EditText new_user_name;

    @BindView(R.id.change_username)
    TextView change_username;


    /**
     * Stops at the first failure with a toast: the old name is empty, the new name is empty, or
     * the two are identical. The old name is sent as typed and is not compared with the stored
     * login name here.
     */
    private void submitUsernameChange(View v) {
        if (old_user_name.getText().toString().isEmpty()) {
            ToastUtils.showShort("请填写原用户名");
        } else if (new_user_name.getText().toString().isEmpty()) {
            ToastUtils.showShort("请填写新用户名");
        } else if (old_user_name.getText().toString().equals(new_user_name.getText().toString())) {
            ToastUtils.showShort("原用户名和新用户名不能一致");
        } else {
            new UserInfoModel().changeLoginName(old_user_name.getText().toString(), new_user_name.getText().toString(), new ChangeCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.showShort("修改成功");

                    // The user record is read again when the callback runs rather than at screen
                    // start, and only its login name is replaced before saving.
                    userInfo = new UserInfoModel().getCurrentUser();
                    userInfo.setLoginName(new_user_name.getText().toString());
                    new UserInfoModel().saveUserInfo(userInfo);

                    // The "login" tag goes out after the save, so any subscriber that reloads the
                    // user sees the new name.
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
