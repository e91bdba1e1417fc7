/*
 * Screen that lets the current user edit a nickname. initListeners loads the stored user through
 * UserInfoModel and wires the toolbar back button and the save button. saveNickname sends the new
 * nickname to updateUserInfo together with the stored mobile, name and ID card. On success the
 * stored user record is re-read, given the new nickname and saved back, and a "login" tag event is
 * posted on RxBus so screens observing that tag, such as MyInfoActivity, refresh before this
 * screen closes.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.view.View;
import android.view.WindowManager;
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

public class ChangeNicknameActivity extends BaseActivity{
    @BindView(R.id.nick_et)
    EditText nick_et;
    @BindView(R.id.change_nick)
    TextView change_nick;
    @BindView(R.id.top_toolbar)
    JmTopBar top_toolbar;
    /**
     * Current user as read in initListeners; saveNickname takes the unchanged mobile, name and ID
     * card from it so only the nickname differs in the update.
     */
    private ZRUserInfoBean userInfo;
    private UserInfoModel userInfoModel;

    @Override
    public void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_nickname;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // FLAG_SECURE keeps this window out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        userInfoModel=new UserInfoModel();
        top_toolbar.setOnLeftClickListener(new JmTopBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        userInfoModel=new UserInfoModel();
        userInfo = userInfoModel.getCurrentUser();
        if (userInfo==null){
            ToastUtils.showShort("用户信息有误");
            finish();
        }
        change_nick.setOnClickListener(view -> saveNickname(view));

    }

    private void saveNickname(View view){
        // An empty field shows a prompt and sends nothing; whitespace-only text is not empty and
        // is sent as typed.
        if (nick_et.getText().toString().isEmpty()){
            ToastUtils.showShort("请输入昵称");
        }else {
            userInfoModel.updateUserInfo(userInfo.getMobile(), nick_et.getText().toString(), userInfo.getName(), userInfo.getIdCard(), new ChangeCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.showShort("修改成功");
                    // Re-reads the stored user instead of reusing the field, writes the new
                    // nickname into it and persists it, so later getCurrentUser calls see the
                    // change.
                    userInfo = new UserInfoModel().getCurrentUser();
                    userInfo.setNickName(nick_et.getText().toString());
                    new UserInfoModel().saveUserInfo(userInfo);
                    // Posting the "login" tag is what makes MyInfoActivity's observer re-read and
                    // redisplay the user.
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
