/*
 * Profile screen showing the stored user's login name, masked real name, masked ID card, masked
 * phone and nickname, with rows that open the username, nickname and phone editing screens.
 * initData fills the views once from UserInfoModel.getCurrentUser. showUserInfo repeats the same
 * fill whenever a "login" tag event arrives on RxBus, so edits made on screens that post that tag,
 * such as ChangeNicknameActivity, appear here after they return.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.util.MaskUtils;
import com.eldero.android.product.util.RxBus;
import com.eldero.android.product.util.RxEvent;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;
import com.eldero.android.product.zrzyb.mine.mvp.ZRUserInfoBean;

public class MyInfoActivity extends BaseActivity {
    @BindView(R.id.top_toolbar)
    JmTopBar top_toolbar;
    @BindView(R.id.username_tv)
    TextView username_tv;
    @BindView(R.id.realname_tv)
    TextView realname_tv;
    @BindView(R.id.idcard_tv)
    TextView idcard_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.user_name_rl)
    RelativeLayout user_name_rl;
    @BindView(R.id.change_phone_rl)
    RelativeLayout change_phone_rl;
    @BindView(R.id.nickname_rl)
    RelativeLayout nickname_rl;
    @BindView(R.id.nickname_tv)
    TextView nickname_tv;
    @Override
    public void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_info_activity;
    }

    @Override
    protected void initData() {
        // Reads the locally stored user only; nothing here waits on a network reply.
        ZRUserInfoBean userInfo = new UserInfoModel().getCurrentUser();
        if (userInfo != null) {
            username_tv.setText(userInfo.getLoginName());
            // Name, ID card and nickname are skipped when empty or equal to the literal text
            // "null", leaving whatever the layout shows; the login name and phone are set every
            // time.
            if(!(userInfo.getName().isEmpty()||userInfo.getName().equals("null"))) {
                // The real name reaches the view only in its masked form.
                realname_tv.setText(MaskUtils.maskHalf(userInfo.getName()));
            }
            if(!(userInfo.getIdCard().isEmpty()||userInfo.getIdCard().equals("null"))) {
                idcard_tv.setText(MaskUtils.maskMiddle(userInfo.getIdCard()));
            }
            phone_tv.setText(MaskUtils.maskPhone(userInfo.getMobile()));
            if(!(userInfo.getNickName().isEmpty()||userInfo.getNickName().equals("null"))) {
                nickname_tv.setText(userInfo.getNickName());
            }
        }
    }

    @Override
    protected void initListeners() {
        top_toolbar.setOnLeftClickListener(this::onBackPressed);
        user_name_rl.setOnClickListener(view -> openChangeUsername(view));
        nickname_rl.setOnClickListener(view -> openChangeNickname(view));
        change_phone_rl.setOnClickListener(view -> openChangePhone(view));

        // compose(bindToLifecycle()) ends the subscription with the activity's lifecycle, so
        // events arriving after destruction don't touch released views.
        RxBus.getInstance().observeTag("login").compose(bindToLifecycle())
                .subscribe(rxEvent -> showUserInfo(rxEvent));
    }

    private void openChangeUsername(View view){
        startActivity(new Intent(this, ZRChangeUsernameActivity.class));
    }
    private void openChangeNickname(View view){
        startActivity(new Intent(this, ChangeNicknameActivity.class));
    }

    private void openChangePhone(View view){
        startActivity(new Intent(this, ZRChangePhoneActivity.class));
    }

    /**
     * Repeats the fill from initData but doesn't clear fields whose value became empty, so a
     * cleared nickname keeps its previous text on screen.
     */
    private void showUserInfo(RxEvent rxEvent) throws Exception {
        ZRUserInfoBean userInfo = new UserInfoModel().getCurrentUser();
        if (userInfo != null) {
            username_tv.setText(userInfo.getLoginName());
            phone_tv.setText(MaskUtils.maskPhone(userInfo.getMobile()));
            if(!(userInfo.getNickName().isEmpty()||userInfo.getNickName().equals("null"))) {
                nickname_tv.setText(userInfo.getNickName());
            }
            if(!(userInfo.getName().isEmpty()||userInfo.getName().equals("null"))) {
                realname_tv.setText(MaskUtils.maskHalf(userInfo.getName()));
            }
            if(!(userInfo.getIdCard().isEmpty()||userInfo.getIdCard().equals("null"))) {
                idcard_tv.setText(MaskUtils.maskMiddle(userInfo.getIdCard()));
            }
        }
    }
}
