/*
 * Settings screen that shows the signed-in user's name, a three-step font-size chooser and the
 * cache size, with rows for the update check, password change, account deletion, the user
 * agreement and the privacy policy. ZRSettingActivity_ViewBinding fills the view fields. initViews
 * creates the CachePresenter, initListeners creates the UserInfoModel and wires the clicks, and
 * initData reads the user and asks the presenter for the cache size, which comes back through
 * showCacheSize. The font choice is stored under the preference key font_pos and redrawn by
 * refreshFontSelection. Logging out posts a logout tag on RxBus, and a delete tag on RxBus closes
 * the screen.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.versionupdate.VersionChecker;
import com.eldero.android.product.util.RxBus;
import com.eldero.android.product.util.RxEvent;
import com.eldero.android.product.zrzyb.mine.mvp.CacheSizeView;
import com.eldero.android.product.zrzyb.mine.mvp.CachePresenter;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;
import com.eldero.android.product.zrzyb.mine.mvp.ZRUserInfoBean;

/**
 * Serves as the CacheSizeView for its CachePresenter and as the single click handler for every
 * option row, dispatching on the view id in onClick.
 */
public class ZRSettingActivity extends BaseActivity<CachePresenter> implements CacheSizeView, View.OnClickListener {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.info_r1)
    RelativeLayout info_r1;
    @BindView(R.id.username_tv)
    TextView username_tv;

    @BindView(R.id.xiao)
    TextView xiao;
    @BindView(R.id.line_xiao)
    View line_xiao;
    @BindView(R.id.zhong)
    TextView zhong;
    @BindView(R.id.line_zhong)
    View line_zhong;
    @BindView(R.id.da)
    TextView da;

    @BindView(R.id.logout_tv)
    TextView logoutTv;
    @BindView(R.id.logout_line)
    View logoutLine;
    @BindView(R.id.clear_cache_rl)
    RelativeLayout clear_cache_rl;
    @BindView(R.id.cache_size_tv)
    TextView sizeTv;
    @BindView(R.id.update_data_rl)
    RelativeLayout update_data_rl;
    @BindView(R.id.version_tv)
    TextView version_tv;
    @BindView(R.id.change_pwd_rl)
    RelativeLayout change_pwd_rl;
    @BindView(R.id.delete_user_rl)
    RelativeLayout delete_user_rl;
    @BindView(R.id.agreement_rl)
    RelativeLayout agreement_rl;
    @BindView(R.id.policy_rl)
    RelativeLayout policy_rl;

    /**
     * Created in initListeners, while initData calls getCurrentUser on it, so initListeners has to
     * run first or that call hits a null reference.
     */
    private UserInfoModel userManager;
    /**
     * Holds only the clear-cache progress dialog, which showCacheSize dismisses once the presenter
     * reports a size.
     */
    private ProgressDialog progressDialog;
    /**
     * Snapshot taken in initData; the info_r1 click uses it, while the password and delete rows
     * look the user up again at click time.
     */
    private ZRUserInfoBean userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.zr_user_setting_layout;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        userInfo = userManager.getCurrentUser();
        // The row, the logout text and its divider appear only for a user with a non-empty login
        // name, so a user object with an empty login name is shown as signed out.
        if(userInfo != null && !StringUtils.isEmpty(userInfo.getLoginName())){
            info_r1.setVisibility(View.VISIBLE);
        }else{
            info_r1.setVisibility(View.GONE);
        }
        logoutTv.setVisibility(userInfo != null && !StringUtils.isEmpty(userInfo.getLoginName()) ? View.VISIBLE : View.GONE);
        logoutLine.setVisibility(userInfo == null || StringUtils.isEmpty(userInfo.getLoginName()) ? View.GONE : View.VISIBLE);
        // Testing the visibility just set guarantees userInfo is non-null before getLoginName is
        // called.
        if(info_r1.getVisibility() == View.VISIBLE){
            username_tv.setText(userInfo.getLoginName());
        }

        version_tv.setText("V3.1.3 for Android");
        // presenter must already exist from initViews; the computed size is delivered back through
        // showCacheSize.
        presenter.computeCache();
        // bindToLifecycle ties this subscription to the activity's lifecycle, so the listener ends
        // with the screen.
        RxBus.getInstance().observeTag("delete").compose(this.bindToLifecycle())
                .subscribe(this::onDeleteEvent);
    }

    /**
     * Any event on the delete tag closes this screen; the event itself is ignored.
     */
    private void onDeleteEvent(RxEvent event) throws Exception{
        finish();
    }

    @Override
    protected void initListeners() {
        userManager = new UserInfoModel();
        // Paints the font buttons from the stored choice before any click, so the screen opens
        // with the saved size highlighted, or medium if nothing was stored.
        refreshFontSelection();

        xiao.setOnClickListener(this);
        zhong.setOnClickListener(this);
        da.setOnClickListener(this);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        logoutTv.setOnClickListener(this);
        info_r1.setOnClickListener(this);
        clear_cache_rl.setOnClickListener(this);
        update_data_rl.setOnClickListener(this);
        change_pwd_rl.setOnClickListener(this);
        delete_user_rl.setOnClickListener(this);
        agreement_rl.setOnClickListener(this);
        policy_rl.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        presenter = new CachePresenter();
    }

    @Override
    public void showCacheSize(String cacheSize) {
        // Null when no clear has been started, as on the first computeCache from initData.
        if(progressDialog != null)progressDialog.dismiss();
        sizeTv.setText(cacheSize);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xiao:
                // Each font button stores its index 0, 1 or 2 and then redraws all three buttons
                // together.
                PrefsHelper.getInstance().put("font_pos", 0);
                refreshFontSelection();
                break;
            case R.id.zhong:
                PrefsHelper.getInstance().put("font_pos", 1);
                refreshFontSelection();
                break;
            case R.id.da:
                PrefsHelper.getInstance().put("font_pos", 2);
                refreshFontSelection();
                break;
            case R.id.logout_tv:
                // Only the positive button logs out; the negative one just dismisses.
                AlertDialog.Builder builderErr = new AlertDialog.Builder(this)
                        .setTitle(R.string.mine_logout_title)
                        .setMessage(R.string.mine_logout_message)
                        .setPositiveButton(R.string.sure, (di, i) -> onLogoutConfirmed(di, i))
                        .setNegativeButton(R.string.cancle, (di, i) -> di.dismiss());
                builderErr.show();
                break;
            case R.id.info_r1:
                Intent intent = userInfo != null ? new Intent(this, MyInfoActivity.class) : new Intent(this, ZRLoginActivity.class);
                startActivity(intent);

                break;
            case R.id.clear_cache_rl:
                // An empty size label means there is nothing to clear, so the success toast
                // appears at once and the presenter is not asked to clear.
                if (StringUtils.isEmpty(sizeTv.getText().toString())) {
                    ToastUtils.showShort(R.string.navigation_clearcache_success);
                } else {
                    AlertDialog.Builder builderContinue = new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("确定清空缓存？")
                            .setPositiveButton("确定", (dialog, which) -> onClearCacheConfirmed(dialog,which))
                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                    builderContinue.show();
                }
                break;
            case R.id.update_data_rl:
                // This local shadows the field, so showCacheSize never dismisses it; it is handed
                // to VersionChecker instead.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.show();
                new VersionChecker(this, "about",progressDialog).check();
                break;
            case R.id.change_pwd_rl:
                // Queries the current user at click time instead of using the userInfo snapshot;
                // with no user the login screen opens.
                UserInfoModel userInfoModel = new UserInfoModel();
                Intent pintent;
                if (userInfoModel.getCurrentUser() == null) {
                    pintent = new Intent(this, ZRLoginActivity.class);
                } else {
                    pintent = new Intent(this, ZRChangePwdActivity.class);
                }
                startActivity(pintent);

                break;
            case R.id.delete_user_rl:
                // Same login gate as the password row, leading to DeleteUserActivity when a user
                // exists.
                UserInfoModel userInfoModelno = new UserInfoModel();
                Intent dintent;
                if (userInfoModelno.getCurrentUser() == null) {
                    dintent = new Intent(this, ZRLoginActivity.class);
                } else {
                    dintent = new Intent(this, DeleteUserActivity.class);
                }
                startActivity(dintent);
                break;
            case R.id.agreement_rl:
                // Both legal pages open in the shared web view with empty strings as the last two
                // arguments.
                WebviewActivity.start(ZRSettingActivity.this,
                        "https://portal.example/v3_jmportal/agreement.html",
                        "示例门户APP用户协议", "", "");
                break;
            case R.id.policy_rl:
                WebviewActivity.start(ZRSettingActivity.this,
                        "https://portal.example/v3_jmportal/yszc.html",
                        "示例门户APP隐私政策", "", "");
                break;
            default:
                break;
        }
    }

    /**
     * Stores the new progress dialog in the field before clearing so that showCacheSize can
     * dismiss it when the presenter reports the updated size.
     */
    private void onClearCacheConfirmed(DialogInterface dialog, int which) {
            dialog.dismiss();
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.navigation_clearcache_loading));
            progressDialog.show();
            presenter.clearCache();
    }

    /**
     * Order is logout on the model, dismiss, then the logout tag with a null payload, then finish.
     */
    private void onLogoutConfirmed(DialogInterface dialog,int which) {
        userManager.logout();
        dialog.dismiss();

        RxBus.getInstance().postTagEvent("logout", null);
        finish();
    }

    // Highlights the stored font size option (0 small, 1 medium, 2 large)
    private void refreshFontSelection() {
        // An unset preference reads as 1. Example: pos 0 gives xiao the selected background and
        // white text, gives the other two the plain background and the list title color, hides
        // line_xiao and shows line_zhong.
        int pos = PrefsHelper.getInstance().getInt("font_pos", 1);
        xiao.setBackgroundResource(pos == 0 ? R.drawable.setting_font_bg_selected : R.drawable.setting_font_bg);
        zhong.setBackgroundResource(pos == 1 ? R.drawable.setting_font_bg_selected : R.drawable.setting_font_bg);
        da.setBackgroundResource(pos == 2 ? R.drawable.setting_font_bg_selected : R.drawable.setting_font_bg);
        // line_xiao is shown only for pos 2 and line_zhong only for pos 0, so at pos 1 both are
        // hidden.
        line_xiao.setVisibility(pos == 2 ? View.VISIBLE : View.GONE);
        line_zhong.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
        xiao.setTextColor(pos == 0 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.list_title_color));
        zhong.setTextColor(pos == 1 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.list_title_color));
        da.setTextColor(pos == 2 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.list_title_color));
    }
}
