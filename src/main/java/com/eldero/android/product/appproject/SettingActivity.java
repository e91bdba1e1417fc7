/*
 * Settings screen whose choices live in PrefsHelper: a save-flow toggle under
 * issetting_saveflowopen, a push toggle under issetting_pushopen, and three font buttons that
 * write font_pos as 2 for xiao, 1 for zhong and 0 for da. initListeners reads the stored values
 * and wires the clicks, and initData shows the logout row only for a user with a login id and
 * listens for the "push" bus event. Each click writes its preference and then redraws its control,
 * and confirming logout deletes the user and posts a "loginout" event before closing.
 */
package com.eldero.android.product.appproject;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.util.RxBus;

import java.lang.ref.WeakReference;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.push_chooseimg)
    ImageView push_bg;
    @BindView(R.id.saveflow_chooseimg)
    ImageView saveflow_bg;
    @BindView(R.id.xiao)
    TextView xiao;
    @BindView(R.id.zhong)
    TextView zhong;
    @BindView(R.id.da)
    TextView da;
    @BindView(R.id.logout_tv)
    TextView logoutTv;
    @BindView(R.id.logout_line)
    View logoutLine;

    /**
     * Boxed mirrors of the two stored flags, filled in initListeners with false as the default
     * when nothing is stored.
     */
    private Boolean pushOpen;
    private Boolean saveFlowOpen;
    private UserInfoBean userInfo;

    private ProgressDialog progressDialog;
    private SettingHandler handler;
    private UserModel userManager;
    /**
     * Static and holding the activity only through a WeakReference, so a queued message doesn't
     * keep a destroyed activity alive. what 1 dismisses the shared dialog, turns the push icon on
     * and toasts; what 2 only dismisses; either does nothing while sharedProgressDialog is null.
     */
    private static class SettingHandler extends Handler {
        private WeakReference<SettingActivity> activityRef;

        private SettingHandler(SettingActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    if (sharedProgressDialog != null) {
                        sharedProgressDialog.dismiss();
                        activityRef.get().push_bg.setImageResource(R.drawable.checkbox_setting_on);
                        ToastUtils.showShort(R.string.setting_pushinfo_open);
                    }
                    break;
                case 2:
                    if (sharedProgressDialog != null) {
                        sharedProgressDialog.dismiss();
                    }
                    break;
            }


        }
    }

    /**
     * Static so the static SettingHandler can reach it without an activity reference.
     */
    private static ProgressDialog sharedProgressDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.product_setting;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        userInfo = userManager.getCurrentUser();
        // A user counts as logged in only when one exists and its login id is non-empty; the row
        // and its divider use the same test.
        logoutTv.setVisibility(userInfo != null && !StringUtils.isEmpty(userInfo.getLoginid()) ? View.VISIBLE : View.GONE);
        logoutLine.setVisibility(userInfo != null && !StringUtils.isEmpty(userInfo.getLoginid()) ? View.VISIBLE : View.GONE);

        RxBus.getInstance().observeTag("push")
                .compose(bindToLifecycle())
                .subscribe(rxEvent -> {
                    if (progressDialog != null) progressDialog.dismiss();
                    if ((Boolean) rxEvent.content) {

                        pushOpen = false;
                        PrefsHelper.getInstance().put("issetting_pushopen", pushOpen);
                        push_bg.setImageResource(R.drawable.checkbox_setting_off);

                        ToastUtils.showShort(R.string.setting_pushinfo_close);
                    } else {

                        ToastUtils.showShort(R.string.setting_pushinfo_close_error);
                    }

                });
    }

    @Override
    protected void initListeners() {
        userManager = new UserModel();
        handler = new SettingHandler(this);

        pushOpen = PrefsHelper.getInstance().getBoolean("issetting_pushopen", false);
        saveFlowOpen = PrefsHelper.getInstance().getBoolean("issetting_saveflowopen", false);

        // The push toggle is hidden, though its image and click listener are still set below.
        push_bg.setVisibility(View.GONE);
        push_bg.setImageResource(pushOpen ? R.drawable.checkbox_setting_on
                : R.drawable.checkbox_setting_off);


        saveflow_bg.setImageResource(saveFlowOpen ? R.drawable.checkbox_setting_on
                : R.drawable.checkbox_setting_off);

        // With no stored font_pos the default 1 highlights zhong.
        updateFontButtons();

        xiao.setOnClickListener(this);
        zhong.setOnClickListener(this);
        da.setOnClickListener(this);
        push_bg.setOnClickListener(this);
        saveflow_bg.setOnClickListener(this);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        logoutTv.setOnClickListener(this);

    }

    public void onPushToggle() {

    }

    /**
     * Flips the save-flow flag, updates the icon and toast to match, and saves the new value; for
     * example, a stored false becomes true with the on icon and the setting_nopictures_open toast.
     */
    public void onSaveFlowToggle() {
        int msg;

        if (saveFlowOpen) {
            saveflow_bg.setImageResource(R.drawable.checkbox_setting_off);
            saveFlowOpen = false;
            msg = R.string.setting_nopictures_close;
        } else {
            saveflow_bg.setImageResource(R.drawable.checkbox_setting_on);
            saveFlowOpen = true;
            msg = R.string.setting_nopictures_open;
        }
        ToastUtils.showShort(msg);
        PrefsHelper.getInstance().put("issetting_saveflowopen", saveFlowOpen);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.push_chooseimg:
                onPushToggle();
                break;
            case R.id.saveflow_chooseimg:
                onSaveFlowToggle();
                break;
            case R.id.xiao:
                // Each font button stores its position and then redraws all three, so exactly one
                // stays highlighted.
                PrefsHelper.getInstance().put("font_pos", 2);
                updateFontButtons();
                break;
            case R.id.zhong:
                PrefsHelper.getInstance().put("font_pos", 1);
                updateFontButtons();
                break;
            case R.id.da:
                PrefsHelper.getInstance().put("font_pos", 0);
                updateFontButtons();
                break;

            case R.id.logout_tv:
                // Only the positive button logs out; the negative one just dismisses the dialog.
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setTitle(R.string.mine_logout_title)
                        .setMessage(R.string.mine_logout_message)
                        .setPositiveButton(R.string.sure, (dialog, which) ->
                                onLogoutConfirmed(dialog, which))
                        .setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss())
                        .show();
                break;
            default:
        }

    }

    /**
     * Reads font_pos (default 1) and gives the matching button the selected background with white
     * text, and the other two the plain background with the theme color; for example, font_pos 0
     * highlights da only. A value outside 0 to 2 leaves none highlighted.
     */
    private void updateFontButtons() {
        int fontPos = PrefsHelper.getInstance().getInt("font_pos", 1);
        xiao.setBackgroundResource(fontPos == 2 ? R.drawable.product_center_btn_bg_select : R.drawable.product_center_btn_bg);
        zhong.setBackgroundResource(fontPos == 1 ? R.drawable.product_center_btn_bg_select : R.drawable.product_center_btn_bg);
        da.setBackgroundResource(fontPos == 0 ? R.drawable.product_center_btn_bg_select : R.drawable.product_center_btn_bg);



        xiao.setTextColor(
                fontPos == 2 ? android.support.v4.content.ContextCompat.getColor(this, R.color.white)
                        : android.support.v4.content.ContextCompat.getColor(this, R.color.app_theme_color));

        zhong.setTextColor(
                fontPos == 1 ? android.support.v4.content.ContextCompat.getColor(this, R.color.white)
                        : android.support.v4.content.ContextCompat.getColor(this, R.color.app_theme_color));

        da.setTextColor(
                fontPos == 0 ? android.support.v4.content.ContextCompat.getColor(this, R.color.white)
                        : android.support.v4.content.ContextCompat.getColor(this, R.color.app_theme_color));
    }

    /**
     * userInfo is non-null here, because the logout row is visible only in that case. Deletes the
     * user by name and type, posts a "loginout" event with null content, and then closes the screen.
     */
    private void onLogoutConfirmed(DialogInterface dialog, int which) {

        userManager.deleteUser(userInfo.getName(), userInfo.getType());


        dialog.dismiss();
        RxBus.getInstance().postTagEvent("loginout", null);
        finish();
    }

    public void setPresenter() {

    }

}
