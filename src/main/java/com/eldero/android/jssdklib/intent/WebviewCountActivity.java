/*
 * Hosts a Cordova web page opened from an intent and collects statistics about it. onCreate builds
 * the Cordova view, then initViews reads the extras, wires the toolbar and calls authenticateApp.
 * The server reply supplies the report key and secret and switches feature modules in AppConfig
 * before the page loads. Location permission is then requested and a launch report is sent, with
 * the city when location succeeds. The web view clients report the first 404 and 500, onDestroy
 * sends the stay duration, and every report is skipped while the key or secret is empty.
 */
package com.eldero.android.jssdklib.intent;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.core.base.util.AppConfig;
import lib.location.core.client.LocationHelper;
import core.app.user.session.UserSessionStore;
import lib.core.base.util.ActivityUtils;

import io.reactivex.disposables.Disposable;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.utils.DeviceUtil;
import com.eldero.android.complat.utils.IntentFactory;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页服务监控类
 */
public class WebviewCountActivity extends CordovaActivity {

    private String pageUrl = "";
    private String pageTitle = "";
    private String goBackFlag = "";
    private String topType = "";
    /**
     * Only when true does initViews show the share icon and give it a click handler.
     */
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";
    private ImageView closeView;
    private TextView titleView;
    /**
     * URL of the last failed load, set in onReceivedError. Once it is set, the toolbar refresh
     * loads it instead of reloading the current page.
     */
    private String errorUrl;
    // 错误显示
    private boolean errorShown = false;
    private RelativeLayout progressLayout;
    private RelativeLayout errorLayout;
    private SystemWebView webView;
    private Disposable permissionSubscription;
    private LocationHandler locationHandler;
    private LocationHelper locationHelper;
    private VisitReporter reporter;
    /**
     * Filled from the authentication reply and null before it arrives. Every report checks these
     * first, so nothing is sent without them.
     */
    private String appKey;
    private String appSecret;
    /**
     * Taken in initViews and used as the start time of both the launch report and the duration
     * report sent from onDestroy.
     */
    private long startTime;
    private String sessionId = "";
    private String deviceId;
    private String versionName;
    /**
     * Starts at 1 for the first page and grows by one on each shouldOverrideUrlLoading call.
     * onDestroy sends it as the open count; for example, two link taps give 3.
     */
    private int urlOverrideCount = 1;
    /**
     * These two flags limit the activity to one 404 report and one 500 report, whichever client
     * callback detects the error.
     */
    private boolean notFoundReported = false;
    private boolean serverErrorReported = false;

    public int getLayoutId() {
        return R.layout.jssdk_webview;
    }

    /**
     * Must run after super.init, because webView is assigned in makeWebView during init.
     */
    public void initViews() {
        // Removing these named interfaces keeps them out of reach of JavaScript on the loaded
        // page.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        reporter = new VisitReporter();
        locationHandler = new LocationHandler(this);
        Intent intent = getIntent();
        // Without an intent the fields keep their empty defaults. With one, a missing string extra
        // becomes null and hasShare falls back to false.
        if (intent != null) {
            pageUrl = intent.getStringExtra("URL");
            pageTitle = intent.getStringExtra("TITLE");
            goBackFlag = intent.getStringExtra("ISGOBACK");
            topType = intent.getStringExtra("TOP_TYOE");
            hasShare = intent.getBooleanExtra("HAS_SHARE", false);
            shareTitle = intent.getStringExtra("SHARE_TITLE");
            shareText = intent.getStringExtra("SHARE_TEXT");
            shareUrl = intent.getStringExtra("SHARE_URL");
            imagePath = intent.getStringExtra("IMAGE_PATH");
            imageUrl = intent.getStringExtra("IMAGE_URL");
        }
        startTime = System.currentTimeMillis();
        // Session, device id and version are read once here and reused by every launch report.
        sessionId = UserSessionStore.getSessionId();
        deviceId = DeviceUtil.getDeviceUuid();
        versionName = DeviceUtil.getVersionName();

        errorLayout = (RelativeLayout) findViewById(R.id.error_rl);
        // Inflated with the error container as parent, for its layout params, but not attached, so
        // the next line adds it exactly once.
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorLayout, false);
        errorLayout.addView(errorView);
        Button errorReloadButton = errorView.findViewById(R.id.error_reload_button);
        errorReloadButton.setOnClickListener(v -> reloadPage(v));

        RelativeLayout topLayout = findViewById(R.id.top_rl);
        // A TOP_TYOE extra of "1" hides the whole toolbar; any other value, including null, shows
        // it.
        int topOption = "1".equals(topType) ? View.GONE : View.VISIBLE;
        topLayout.setVisibility(topOption);

        closeView = (ImageView) findViewById(R.id.top_close_iv);
        ImageView shareView = findViewById(R.id.top_share_iv);
        titleView = (TextView) findViewById(R.id.webview_title);
        progressLayout = (RelativeLayout) findViewById(R.id.progress_rl);
        // The title may be null or empty here, in which case onPageFinished fills in the page's
        // own title.
        titleView.setText(pageTitle);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.top_refresh_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // errorShown is cleared so the error view hides again if the retried load
                // succeeds.
                errorShown = false;
                if (errorUrl != null && !"".equals(errorUrl)) {
                    webView.loadUrl(errorUrl);
                } else {
                    webView.reload();
                }
            }
        });
        findViewById(R.id.top_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ISGOBACK extra of "1" makes back always close the activity. Otherwise back
                // walks the web history and closes only when no history is left.
                if ("1".equals(goBackFlag) || !webView.canGoBack()) {
                    finish();
                } else {
                    webView.goBack();
                }
            }
        });
        if (hasShare) {
            shareView.setVisibility(View.VISIBLE);
            shareView.setOnClickListener(v -> shareClick(v));
        }
        // Called last so the views and extras that the reply handler uses are already set when the
        // server answers.
        authenticateApp();
    }

    /**
     * Sends the page URL, the device id, a time-based uniquecode and a token derived from both to
     * AppConfig.appUrl. The reply decides whether the page may open: an empty body, or a reply
     * with no key or secret, closes the activity with a toast. A network failure still loads the
     * page, but without credentials.
     */
    private void authenticateApp() {
        long uniqueCode = System.currentTimeMillis();
        String tokenUuid = EncryptUtils.encrypt(uniqueCode + "TOKEN_SALT_PLACEHOLDER" + AppConfig.udid);
        ApiFactory.newGet(AppConfig.appUrl)
                .addParam("appUrl", pageUrl)
                .addParam("udid", AppConfig.udid)
                .addParam("uniquecode", String.valueOf(uniqueCode))
                .addParam("tokenuuid", tokenUuid)
                .get(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String content) {
                        if (StringUtils.isEmpty(content)) {
                            ToastUtils.showShort("非法应用");
                            finish();
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            appKey = jsonObject.optString("key", "");
                            appSecret = jsonObject.optString("secret", "");
                            JSONArray modules = jsonObject.optJSONArray("modules");
                            int i = 0;
                            // When the array is missing, modules is null and the loop is skipped.
                            // An entry with the same unicodeId later in this array, or in
                            // appModules, overrides an earlier one.
                            while (modules != null && i < modules.length()) {
                                JSONObject module = modules.getJSONObject(i);
                                String unicodeId = module.optString("unicodeId", "");
                                int isOpen = module.optInt("isopen", 0);
                                applyModuleSwitch(unicodeId, isOpen);
                                i++;
                            }

                            JSONArray appModules = jsonObject.optJSONArray("appModules");
                            int j = 0;
                            while (appModules != null && j < appModules.length()) {
                                JSONObject appModule = appModules.getJSONObject(j);
                                String unicodeId = appModule.optString("unicodeId", "");
                                int isOpen = appModule.optInt("isopen", 0);
                                applyModuleSwitch(unicodeId, isOpen);
                                j++;
                            }
                            // Checked after the module switches, so switches from a reply that has
                            // no credentials are still applied before the activity finishes.
                            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
                                ToastUtils.showShort("非法应用");
                                finish();
                                return;
                            }
                            // Loading the page, saving the URL under webviewurl and asking for
                            // location happen only after a reply that parses and carries both
                            // credentials.
                            loadUrl(pageUrl);
                            PrefsHelper.getInstance().put("webviewurl", pageUrl);
                            requestLocation();
                        } catch (JSONException e) {
                            // A malformed body is only logged, and none of the loading steps above
                            // run.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        // The page still opens here, but every report is skipped because appKey
                        // stays empty.
                        loadUrl(pageUrl);
                    }
                });
    }

    /**
     * Handler for the error view's reload button. Unlike the toolbar refresh, it always starts
     * again from the original pageUrl.
     */
    private void reloadPage(View v) {
        errorShown = false;
        loadUrl(pageUrl);
    }

    private void shareClick(View v) {
        share();
    }

    private void share() {
        startActivity(IntentFactory.createShareIntent(shareTitle, shareText, shareUrl, imagePath));
    }

    private void requestLocation() {
        // The subscription is kept so that onDestroy can dispose of it if the activity closes
        // before the user answers.
        permissionSubscription = new RxPermissions(this).request(android.Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> onLocationGranted(granted));

    }

    /**
     * When permission is granted, LocationHandler sends the launch report later, once a city
     * arrives. When it is denied, the report is sent now with an empty city.
     */
    private void onLocationGranted(Boolean granted) throws Exception {
        if (granted) {
            locationHelper = new LocationHelper(locationHandler);
            locationHelper.startLocation();
        } else {
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
                return;
            }
            reporter.reportAppLaunch(appKey, appSecret, sessionId, "", deviceId, versionName, "0", startTime);
        }
    }

    @Override
    protected void createViews() {
        // Replaces the default view setup, because the layout is already set in onCreate; the web
        // view only gets focus and the custom clients here.
        appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new CountWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setWebChromeClient(new CountChromeClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new FileDownloadListener(this));
    }

    /**
     * 页面访问量统计
     */
    private class CountWebViewClient extends SystemWebViewClient {
        CountWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new load starts clean, so only an onReceivedError after this point can show the
            // error view in onPageFinished.
            errorShown = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
            // The error view is shown or hidden only when loading ends, based on whether any error
            // arrived since the page started.
            if (errorShown) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }
            if (view == null) {
                return;
            }
            // The close icon appears only when there is history to go back through. With no
            // history, the back icon already closes the page.
            if (view.canGoBack()) {
                closeView.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.INVISIBLE);
            }
            // A title from the intent takes priority; the page's own title is used only when none
            // was given.
            if (TextUtils.isEmpty(pageTitle)) {
                titleView.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Kept so that the toolbar refresh retries the URL that failed.
            errorUrl = failingUrl;
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
            errorShown = true;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only the main document counts, so failed images, scripts and other subresources are
            // ignored.
            if (!request.isForMainFrame()) {
                return;
            }
            int code = errorResponse.getStatusCode();
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
            // Each error is reported once per activity, and only after authentication has set
            // appKey. A 404 is sent as error code 1 and a 500 as code 2.
            if (!notFoundReported && appKey != null && !"".equals(appKey) && code == 404) {
                // 上传报错
                reporter.reportHttpError(appKey, appSecret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                notFoundReported = true;
            }
            if (!serverErrorReported && appKey != null && !"".equals(appKey) && code == 500) {
                // 上传报错
                reporter.reportHttpError(appKey, appSecret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                serverErrorReported = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Counted for every URL handed to this method, including the ones handled by the
            // branches below.
            urlOverrideCount++;
            // Map-app schemes are handed to an installed app. When none can open the URL,
            // openMapApp shows the matching tip.
            if (url.startsWith("androidamap://") || url.startsWith("amapuri://")) {
                openMapApp(WebviewCountActivity.this, url, "未检测到高德地图客户端，请安装后重试。");
            } else if (url.startsWith("baidumap://")) {
                openMapApp(WebviewCountActivity.this, url, "未检测到百度地图客户端，请安装后重试。");
            } else if (url.startsWith("qqmap://")) {
                openMapApp(WebviewCountActivity.this, url, "未检测到腾讯地图客户端，请安装后重试。");
            } else if (url.contains("alipays:")) {
                try {
                    // Parsed as an intent: URI so that extras in the link are kept. The browsable
                    // category is added and any component or selector from the link is cleared, so
                    // the system picks the target by matching rather than by a name set in the
                    // link.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") ||
                    url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx")
                    || url.endsWith(".rar") || url.endsWith(".zip")) {
                // The extension match is case-sensitive and checks the very end of the URL, so an
                // upper-case extension or a trailing query string falls through to the default
                // branch. Confirming hands the URL to whichever app views it.
                new AlertDialog.Builder(WebviewCountActivity.this).setTitle("是否下载此附件？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            } else if (url.endsWith("/back")) {
                // app协议，关闭当前页并回到上一层
                finish();
            } else {
                // Every other URL goes to Cordova's client, whose return value decides whether the
                // WebView loads it.
                return super.shouldOverrideUrlLoading(webView, url);
            }
            // Returning true stops the WebView from loading the URL itself, because a branch above
            // has handled it.
            return true;
        }
    }

    /**
     * 低版本系统根据页面标题上报错误
     */
    private class CountChromeClient extends SystemWebChromeClient {
        private CountChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // From API 23 onward onReceivedHttpError does this job. Below that version the page
            // title is the only hint: a title containing 404, or error in any case, counts as a
            // 404, and one containing 500 counts as a 500.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (!notFoundReported && appKey != null && !"".equals(appKey) && (title.contains("404")
                        || title.toLowerCase().contains("error"))) {
                    // 上传报错
                    reporter.reportHttpError(appKey, appSecret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                    notFoundReported = true;
                }
                if (!serverErrorReported && appKey != null && !"".equals(appKey) && title.contains("500")) {
                    // 上传报错
                    reporter.reportHttpError(appKey, appSecret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                    serverErrorReported = true;
                }
            }
        }
    }

    @Override
    protected CordovaWebView makeWebView() {
        // Runs inside super.init after setContentView, so this layout's web view exists. The
        // settings are applied before Cordova wraps the view in its engine.
        webView = (SystemWebView) findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This setting exists only from API 21, so older versions keep their default
            // mixed-content handling.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before init so the engine has the value when it builds the user agent.
        preferences.set("AppendUserAgent", "jssdk_1.4.2");
        // setContentView must come before init, because makeWebView finds the web view in this
        // layout.
        setContentView(getLayoutId());
        super.init();
        int statusColor = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        // The last argument is true only when the top color is white.
        StatusBarUtils.setStatusBarColor(this, statusColor, statusColor == Color.WHITE);
        ActivityUtils.setup(this);
        // Runs after init, so webView and its clients already exist.
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The disposal and cleanup come before the credential check, so they run even when no
        // duration report is sent.
        if (permissionSubscription != null) {
            permissionSubscription.dispose();
        }
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            return;
        }
        reporter.reportPageDuration(appKey, appSecret, "", "0", urlOverrideCount,
                startTime, System.currentTimeMillis());
    }

    /**
     * Static, and holding the activity only weakly, so queued location messages do not keep a
     * destroyed activity alive. Each message returns early once the activity is gone.
     */
    private static class LocationHandler extends Handler {
        private WeakReference<WebviewCountActivity> activityRef;

        private LocationHandler(WebviewCountActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebviewCountActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            String cityName;
            switch (msg.what) {
                // Only stops location; no report is sent for this message.
                case 123:
                    if (activity.locationHelper != null) {
                        activity.locationHelper.stopLocation();
                    }
                    break;
                case 456:
                    if (activity.locationHelper != null) {
                        activity.locationHelper.stopLocation();
                    }
                    //定位成功，获得回传的位置信息
                    cityName = msg.getData().getString("city", "");
                    // An empty city shows a toast but still goes to the launch report, with an
                    // empty city. Otherwise every 市 is removed, so 上海市 becomes 上海.
                    if ("".equals(cityName)) {
                        ToastUtils.showShort("定位失败!");
                    } else if (cityName.contains("市")) {
                        cityName = cityName.replace("市", "");
                    }
                    // Without credentials, location still stops but no launch report is sent.
                    if (TextUtils.isEmpty(activity.appKey) || TextUtils.isEmpty(activity.appSecret)) {
                        return;
                    }
                    activity.reporter.reportAppLaunch(activity.appKey, activity.appSecret, activity.sessionId, cityName,
                            activity.deviceId, activity.versionName, "0", activity.startTime);
                    break;
            }
        }
    }

    private void openMapApp(Context context, String mapUrl, String tip) {
        try {
            // startActivity throws when no installed app handles the scheme, and the catch turns
            // that into a dialog showing the tip.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(mapUrl));
            context.startActivity(intent);
        } catch (Exception e) {
            new AlertDialog.Builder(context)
                    .setMessage(tip)
                    .setNegativeButton("知道了", null)
                    .show();
        }
    }

    /**
     * Maps a server module id to a static flag in AppConfig, which other components, such as
     * WebviewUrlPlugin, check before acting. An isopen of 1 enables the module and any other value
     * disables it; unknown ids are ignored. For example, unicodeId share with isopen 0 sets
     * shareEnabled to false.
     */
    private void applyModuleSwitch(String unicodeId, int isOpen) {
        boolean isEnabled = isOpen == 1;
        switch (unicodeId) {
            case "pageview":
                AppConfig.pageViewEnabled = isEnabled;
                break;
            case "user":
                AppConfig.userModuleEnabled = isEnabled;
                break;
            case "pagewindow":
                AppConfig.pageWindowEnabled = isEnabled;
                break;
            case "share":
                AppConfig.shareEnabled = isEnabled;
                break;
            case "equipment":
                AppConfig.deviceAbilityEnabled = isEnabled;
                break;
            case "media":
                AppConfig.mediaEnabled = isEnabled;
                break;
            case "network":
                AppConfig.networkEnabled = isEnabled;
                break;
            default:
                break;
        }
    }
}
