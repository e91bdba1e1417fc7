/*
 * Shows the signed-in user's name and head image on the Mine tab and routes row taps to login,
 * settings or the user's own pages. initData builds the UserInfoModel, reads the cached user into
 * userInfo and subscribes to the login and loginout bus tags, each of which rereads it. The click
 * handlers check userInfo to choose between the target page and login. A head image picked from
 * the gallery comes back through onActivityResult and goes to the presenter for upload, which
 * reports back through showHeadImage.
 */
package com.eldero.android.product.zrzyb.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.functions.Consumer;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.mine.MinePresenter;
import com.eldero.android.product.component.mine.MineView;
import com.eldero.android.product.util.MaskUtils;
import com.eldero.android.product.util.RxBus;
import com.eldero.android.product.util.RxEvent;
import com.eldero.android.product.widget.CircleImageView;
import com.eldero.android.product.zrzyb.mine.activity.MyInfoActivity;
import com.eldero.android.product.zrzyb.mine.activity.MyServiceActivity;
import com.eldero.android.product.zrzyb.mine.activity.ZRLoginActivity;
import com.eldero.android.product.zrzyb.mine.activity.ZRSettingActivity;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;
import com.eldero.android.product.zrzyb.mine.mvp.ZRUserInfoBean;

import java.io.File;

public class ZRmineFragment extends BaseFragment<MinePresenter> implements MineView {

    @BindView(R.id.login_rl)
    RelativeLayout login_rl;

    /**
     * Top background whose size initListeners sets from the screen width.
     */
    @BindView(R.id.backgroundtop_rl)
    RelativeLayout backgroundtop_rl;

    @BindView(R.id.user_name)
    TextView user_name;

    @BindView(R.id.head_iv)
    CircleImageView head_iv;

    @BindView(R.id.set_rl)
    RelativeLayout set_rl;
    @BindView(R.id.myservice_rl)
    RelativeLayout myservice_rl;
    @BindView(R.id.myinfo_rl)
    RelativeLayout myinfo_rl;
    @BindView(R.id.mymessage_rl)
    RelativeLayout mymessage_rl;
    @BindView(R.id.mycollect_rl)
    RelativeLayout mycollect_rl;

    /**
     * Source of the cached user; created in initData before the first read.
     */
    private UserInfoModel model;
    /**
     * Cached current user, null when nobody is signed in; only updateUserInfo changes it.
     */
    private ZRUserInfoBean userInfo;
    /**
     * File path read by the styleType3 branch of onActivityResult.
     */
    private String photoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.zr_mine_fragment;
    }

    @Override
    public void initViews() {
        presenter = new MinePresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // The model must exist before updateUserInfo, which reads the current user from it.
        model=new UserInfoModel();
        updateUserInfo();
        // compose(bindToLifecycle()) ends each subscription with the fragment's lifecycle, so bus
        // events do not reach a destroyed view. A login event rereads the user, so the header and
        // the click routing switch to the signed-in state.
        RxBus.getInstance().observeTag("login").compose(bindToLifecycle()).subscribe(new Consumer<RxEvent>() {
            @Override
            public void accept(RxEvent rxEvent) throws Exception {
                onLoginEvent(rxEvent);
            }
        });
        // Sign-out likewise rereads the user; with none cached, the header falls back to the login
        // prompt.
        RxBus.getInstance().observeTag("loginout").compose(bindToLifecycle()).subscribe(new Consumer<RxEvent>() {
            @Override
            public void accept(RxEvent rxEvent) throws Exception {
                onLoginOutEvent(rxEvent);
            }
        });

        login_rl.setOnClickListener(view -> onLoginClick(view));
        set_rl.setOnClickListener(view -> onSettingClick(view));
        myinfo_rl.setOnClickListener(view -> onMyInfoClick(view));
        myservice_rl.setOnClickListener(view -> onMyServiceClick(view));
        mymessage_rl.setOnClickListener(view -> onMessageClick(view));
        mycollect_rl.setOnClickListener(view -> onFavoriteClick(view));
    }

    /**
     * Reloads userInfo from the model and redraws the name and head image; the click handlers and
     * onActivityResult read the value set here.
     */
    private void updateUserInfo() {
        userInfo=model.getCurrentUser();
        if(userInfo!=null){
            // Name priority: the real name, half-masked by MaskUtils.maskHalf, then the nickname,
            // then the login name, which is used even when empty.
            if(!StringUtils.isEmpty(userInfo.getName())){
                user_name.setText(MaskUtils.maskHalf(userInfo.getName()));
            }else if (!StringUtils.isEmpty(userInfo.getNickName())){
                user_name.setText(userInfo.getNickName());
            }else{
                user_name.setText(userInfo.getLoginName());
            }

            // A head URL loads through ImageLoaderHelper with the same placeholder for loading and
            // for failure; without one, the default head drawable is shown.
            if(!StringUtils.isEmpty(userInfo.getHeadUrl())){
                new ImageLoaderHelper.ImageRequestBuilder()
                        .load(userInfo.getHeadUrl())
                        .into(head_iv)
                        .placeholder(R.drawable.lightapp_placeholder_icon)
                        .error(R.drawable.lightapp_placeholder_icon)
                        .skipMemoryCache(false)
                        .show();
            }else{
                head_iv.setImageResource(R.drawable.my_head_default);
            }
        }else{
            // No cached user, so the fixed login prompt and the default head are shown.
            user_name.setText("立即登录");
            head_iv.setImageResource(R.drawable.my_head_default);
        }
    }

    private void onLoginEvent(RxEvent rxEvent) throws Exception {
        updateUserInfo();
    }

    private void onLoginOutEvent(RxEvent rxEvent) throws Exception {
        updateUserInfo();
    }

    /**
     * Opens login when no user is cached. When a user is cached, a tap on the header picks a new
     * head image, uploaded in onActivityResult.
     */
    private void onLoginClick(View view){
        if(userInfo == null) {
            startActivity(new Intent(getContext(), ZRLoginActivity.class));
        } else {
            // Request code styleType4 selects the gallery branch in onActivityResult.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), AppConfig.styleType4);
        }
    }

    private void onSettingClick(View view){
        startActivity(new Intent(getContext(), ZRSettingActivity.class));
    }

    /**
     * Like the service, message and favorite handlers, this sends a signed-out user to
     * ZRLoginActivity instead of the target page.
     */
    private void onMyInfoClick(View view){
        if(userInfo != null){
            startActivity(new Intent(getContext(),MyInfoActivity.class));
        }else{
            startActivity(new Intent(getContext(), ZRLoginActivity.class));
        }
    }

    private void onMyServiceClick(View view){
        if(userInfo != null){
            startActivity(new Intent(getContext(),MyServiceActivity.class));
        }else{
            startActivity(new Intent(getContext(), ZRLoginActivity.class));
        }
    }

    private void onMessageClick(View view){
        if(userInfo != null){
            startActivity(new Intent(getContext(),MessageActivity.class));
        }else{
            startActivity(new Intent(getContext(), ZRLoginActivity.class));
        }
    }

    private void onFavoriteClick(View view){
        if(userInfo != null){
            startActivity(new Intent(getContext(),FavoriteActivity.class));
        }else{
            startActivity(new Intent(getContext(), ZRLoginActivity.class));
        }
    }

    @Override
    protected void initListeners() {
        // Sizes the header to the full screen width, with a height of 0.6033333 times the width; a
        // 1080-pixel screen gives 651.6, which the int cast truncates to 651.
        double width = ScreenUtils.getScreenWidth();
        double sWidth = 0.6033333f*width;
        int hInt = (int)sWidth;
        LinearLayout.LayoutParams layout=new LinearLayout.LayoutParams((int)width, hInt);
        backgroundtop_rl.setLayoutParams(layout);
    }

    @Override
    public void showMessage(String msg) {
        // Presenter messages appear as a short toast.
        ToastUtils.showShort(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception while handling the result, such as a null data intent or a null userInfo,
        // is caught and printed, so a failed pick leaves the header unchanged.
        try {
            if (resultCode == Activity.RESULT_OK && requestCode == AppConfig.styleType4) {
                Uri uri = data.getData();
                // A missing URI, or a file that does not exist, ends handling without an upload.
                if (uri == null) return;
                File imageFile = FileUtils.getFileFromUri(getContext(), uri);
                if (!imageFile.exists()) return;
                // Uploads under the cached user's login name; onLoginClick starts the picker only
                // when userInfo was non-null.
                presenter.uploadHeadImage(userInfo.getLoginName(), imageFile);
            } else if (resultCode == Activity.RESULT_OK && requestCode == AppConfig.styleType3) {
                // The styleType3 result uploads the file at photoPath if that file exists.
                File file = new File(photoPath);
                if (!file.exists()) return;
                presenter.uploadHeadImage(userInfo.getLoginName(), file);
            } else if (resultCode == Activity.RESULT_OK && requestCode == AppConfig.styleType5) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showHeadImage(String headFilePath) {
        // An empty path leaves the current head image in place.
        if (!StringUtils.isEmpty(headFilePath)) {
            new ImageLoaderHelper.ImageRequestBuilder()
                    .load(headFilePath)
                    .into(head_iv)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .skipMemoryCache(false)
                    .show();
        }
    }
}
