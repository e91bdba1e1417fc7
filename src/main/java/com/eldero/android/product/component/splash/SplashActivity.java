/*
 * Launch screen. On first start it shows an agreement dialog; once the stored flag is set, it runs
 * startChecks instead. startChecks checks the environment, starts the config, ad and guide loads,
 * runs a four-second countdown and checks for updates. The presenter pushes the ad text,
 * background image and guide list back through SplashView. The skip layout becomes visible on the
 * second of two events: a showGuideList call or a showBgImage call with a non-empty URL. The
 * timer, the skip button and the ad link all lead to gotoNext, which opens the help guide or the
 * main screen depending on showHelpGuide.
 */
package com.eldero.android.product.component.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.complat.utils.LogUtils;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.helpguide.GuideItem;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.versionupdate.VersionChecker;
import com.eldero.android.product.util.EmulatorUtils;
import com.eldero.android.product.util.GreenDaoManager;
import com.eldero.android.product.util.RootUtils;
import com.eldero.android.product.util.SignatureUtils;
import com.eldero.android.product.widget.AgreementDialog;
import com.eldero.android.product.widget.RoundProgressBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {
    
    @BindView(R.id.splash_jump_rl)
    RelativeLayout jumpRl;
    
    @BindView(R.id.splash_round_pb)
    RoundProgressBar mRoundProgressBar;
    
    @BindView(R.id.splash_bg_iv)
    ImageView bgIv;
    
    @BindView(R.id.splash_title_tv)
    TextView titleTv;
    
    @BindView(R.id.splash_download_iv)
    ImageView downloadIv;
    
    /**
     * Created only in startChecks, so it is null while the agreement dialog is showing; every
     * cancel call checks for that.
     */
    private SplashCountDownTimer countDownTimer;

    private com.tbruyelle.rxpermissions2.RxPermissions permissionHelper;
    
    /**
     * Taken from the first ad picture; while it is empty, tapping the ad does nothing.
     */
    private String linkUrl = "";
    
    private ArrayList<GuideItem> helpGuideList = new ArrayList<>();
    
    /**
     * Set by the first of the two arrivals that gate the skip layout, and read by the second.
     */
    private boolean hasLoadedAd = false;
    
    /**
     * Stays false until loadSplashConfig succeeds, so a countdown that ends before the response
     * arrives opens MainActivity.
     */
    private boolean showHelpGuide = false;
    
    private void checkVersionUpdate() {
        new VersionChecker(this, "splash", null).check();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // The flag is kept in the "xieyi_permission" preferences and read as false when it was
        // never stored.
        if(!PrefsHelper.getInstance("xieyi_permission").getBoolean("xieyiPermission",false)){
            showPrivacyDialog();
        }else{
            startChecks();
        }
    }
    /**
     * 开始检测
     */
    @SuppressLint("CheckResult")
    private void startChecks() {
        // The device ID and the database are set up before any request below is sent.
        AppConfig.loadDeviceId();
        GreenDaoManager.getInstance().init(this);
        SignatureUtils signatureUtils = new SignatureUtils(this, "48:6A:37:B9:3F:CD:83:78:AA:BF:31:93:D5:9A:4D:FF:0B:64:C6:85");
        if (!signatureUtils.isSignatureValid()){
            finish();
            ToastUtils.showShort("该应用签名不正确，请前往应用市场等正规渠道下载该应用");
        }
        // A rooted device ends the activity and returns, so none of the loads or the timer start.
        if (RootUtils.isRooted()){
            finish();
            ToastUtils.showShort("当前为ROOT环境，无法使用！");
            return;
        }
        // Emulator and proxy detection only show a toast; startup carries on.
        if (EmulatorUtils.isEmulator() || EmulatorUtils.hasEmulatorTraits() || EmulatorUtils.hasEmulatorProperties()) {
            ToastUtils.showShort("该应用运行在模拟器上，请注意信息安全！");
        }
        // The proxy check runs only when the network type string equals "Wi-Fi".
        if(NetworkUtil.getNetworkType().equals("Wi-Fi")&&NetworkUtil.isWifiProxy(this)){
            ToastUtils.showShort("注意，您的网络设置了代理！");
        }
        loadSplashConfig();
        initConfig();
        presenter.showCachedSplash();
        requestSaveImage();
        // 4000 ms with 40 ms ticks gives about 100 ticks, so tickCount climbs toward 100 in step
        // with the progress bar's final value of 100.
        countDownTimer = new SplashCountDownTimer(4000, 40, this);
        countDownTimer.start();
        checkVersionUpdate();
    }
    /**
     * 初始化设置
     */
    private void initConfig() {
        presenter.requestSplashConfig();
        presenter.loadHelpGuides();
    }
    @Override
    public void showAd(SplashEntity result){
        // Needs at least one picture; an empty list throws IndexOutOfBoundsException. Only the
        // first picture's link and text are used.
        PicsBean pics = result.getPics().get(0);
        linkUrl = pics.getLink();
        if (pics.getText() != null && !"".equals(pics.getText())){
            titleTv.setText(pics.getText());
            // The title fades in over 500 ms, and only when the picture has non-empty text.
            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(500);
            animationSet.addAnimation(alphaAnimation);
            titleTv.startAnimation(animationSet);
        }
    }

    @Override
    public void showSaveSuccess(){
        Snackbar.make(downloadIv,"图片已保存",Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showSaveFailed(){
        Snackbar.make(downloadIv,"图片保存失败",Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void initViews() {
        presenter = new SplashPresenter();
    }

    @Override
    protected void initListeners() {
        bgIv.setBackgroundColor(Color.WHITE);
        StatusBarUtils.setTransparent(this,false);
        // requestSaveImage, called from startChecks, composes with this helper, so it must be set
        // before that point.
        permissionHelper = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        // Kept hidden until both the guide list and a background image have arrived.
        jumpRl.setVisibility(View.GONE);
    }

    @Override
    public void showGuideList(ArrayList<GuideItem> guideItems) {
        if (hasLoadedAd){
            jumpRl.setVisibility(View.VISIBLE);
        }
        hasLoadedAd = true;
        helpGuideList = guideItems;
    }

    @Override
    public void showMessage(String msg){
    }

    @SuppressLint("CheckResult")
    public void requestSaveImage(){
        // Each tap is tied to the activity lifecycle. Taps within 500 ms of the previous one are
        // dropped, and each remaining tap asks for storage permission and emits whether it was
        // granted.
        com.jakewharton.rxbinding2.view.RxView.clicks(downloadIv)
                .compose(this.bindToLifecycle())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(permissionHelper.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(granted -> onStoragePermission(granted));

    }

    private void onStoragePermission(Boolean granted) throws Exception {
        if (granted){
            // When permission is granted, the presenter takes over; it reports back through
            // showSaveSuccess or showSaveFailed.
            presenter.checkSplashState();
        }else {
            ToastUtils.showShort("您没有授权，请在设置中打开授权");
        }
    }

    @Override
    public void showBgImage(String bgImageUrl) {
        bgIv.setBackgroundColor(Color.WHITE);
        // A null or empty URL clears the image and does not count toward showing the skip layout.
        if (bgImageUrl != null && !"".equals(bgImageUrl)){
            new ImageLoaderHelper.ImageRequestBuilder().into(bgIv).load(bgImageUrl).show();
            if (hasLoadedAd){
                jumpRl.setVisibility(View.VISIBLE);
            }
            hasLoadedAd = true;
        }else {
            bgIv.setImageDrawable(null);
        }
    }

    public void gotolinkOnClick(View view) {
        // gotoNext starts the next screen and finishes this one before WebviewActivity is
        // launched, so the web page opens on top of the next screen.
        if (linkUrl != null && !"".equals(linkUrl)){
            gotoNext();
            WebviewActivity.start(this,linkUrl,"","","0");
        }
    }
    
    public void jumpRlOnClick(View view) {
        // Cancelling first stops onFinish from calling gotoNext a second time.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        gotoNext();
    }
    
    private void gotoNext() {
        // showHelpGuide decides the target; finish() runs in both cases, so the back button never
        // returns to the splash.
        if (showHelpGuide) {
            HelpGuideActivity.launch(this, helpGuideList);
        }else{
            Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(mainIntent);
        }
        finish();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so it cannot keep ticking after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        bgIv = null;
    }

    public void loadSplashConfig() {
        ApiFactory.newPost(AppConfig.findGuideUrl)
                .post(new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int errorCode, String message) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        // A response containing the fixed no-information marker turns the guide
                        // off. Any other successful reply turns it on, and a failure leaves it
                        // false.
                        if (response.contains("没有相关信息")) {
                            showHelpGuide = false;
                        } else {
                            showHelpGuide = true;
                        }
                    }
                });

    }
    /**
     * 协议弹窗
     */
    private void showPrivacyDialog() {
        AgreementDialog dialog = new AgreementDialog(this, this);
        // The dialog cannot be dismissed with back; it closes only through agree or refuse.
        dialog.setCancelable(false);
        AgreementDialog.AgreementListener listener = new AgreementDialog.AgreementListener() {
            @Override
            public void onAgree() {
                // The flag is stored before startChecks, so later launches skip the dialog.
                PrefsHelper.getInstance("xieyi_permission").put("xieyiPermission",true);
                startChecks();
                dialog.dismiss();
            }
            @Override
            public void onRefuse() {
                finish();
                dialog.dismiss();
            }
        };
        dialog.setAgreementListener(listener).show();
    }

    /**
     * Static, and holds the activity only through a WeakReference, so a pending countdown does not
     * keep a destroyed activity alive. Each callback does nothing once the activity has been
     * collected.
     */
    private static class SplashCountDownTimer extends CountDownTimer {
        
        private int tickCount = 0;
        
        private WeakReference<SplashActivity> activityRef;

        SplashCountDownTimer(long millisInFuture, long countDownInterval, SplashActivity splashActivity) {
            super(millisInFuture, countDownInterval);
            this.activityRef = new WeakReference<>(splashActivity);
        }

        @Override
        public void onFinish() {
            if (activityRef.get() != null) {
                // Sets the bar to exactly 100 even when late ticks were skipped and tickCount
                // stayed lower.
                activityRef.get().mRoundProgressBar.setProgress(100);
                activityRef.get().gotoNext();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (activityRef.get() != null) {
                // Counts the ticks actually delivered rather than deriving progress from
                // millisUntilFinished.
                tickCount += 1;
                activityRef.get().mRoundProgressBar.setProgress(tickCount);
            }
        }
        
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        LogUtils.info("===onSaveInstanceState===");
    }
    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.info("===onStop===");
        // Only after agreement does stopping the screen cancel the timer and finish 500 ms later;
        // while the dialog is up, the activity survives being stopped.
        if(PrefsHelper.getInstance("xieyi_permission").getBoolean("xieyiPermission",false)){
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            new Handler().postDelayed(this::finish, 500);
        }
    }
}
