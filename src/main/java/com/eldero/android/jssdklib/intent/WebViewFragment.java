/*
 * Hosts a Cordova SystemWebView inside a support-library Fragment that also serves as its
 * CordovaInterface, loading a URL passed in fragment arguments under a top bar with back, close,
 * refresh and optional share buttons. onCreateView does the setup in order: it wraps the inflater
 * context so the inflated views see this fragment as their CordovaInterface, reads Cordova's
 * config, builds a CordovaWebViewImpl over the SystemWebView, and then calls initViews. initViews
 * reads the arguments, wires the buttons, installs the page and progress clients, and starts the
 * load. PageWebViewClient and ProgressChromeClient share the fragment's loadFailed, failingUrl and
 * layout fields to show progress, error and title state. Activity results go back to whichever
 * plugin was last recorded in activityResultPlugin.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.IntentFactory;
import com.eldero.android.jssdklib.R;
import lib.core.base.util.ActivityUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class WebViewFragment extends Fragment implements CordovaInterface {
    /**
     * Plugin that gets the next onActivityResult. It is set by setActivityResultCallback or
     * startActivityForResult, and this class does not clear it after a result is delivered.
     */
    protected CordovaPlugin activityResultPlugin = null;
    /**
     * When a plugin starts an activity, keepRunning is copied into keepRunningBackup and then set
     * to false; nothing in this class reads either value back.
     */
    protected boolean keepRunning = true;
    protected boolean keepRunningBackup;
    protected CordovaPreferences cordovaPreferences;
    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaWebView cordovaWebView;
    /**
     * Cached pool handed to Cordova plugins through getThreadPool, directly or via
     * CordovaContextWrapper.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    private TextView titleView;
    /**
     * Set true by onReceivedError and reset by the refresh button and reloadPage; onPageFinished
     * reads it to decide whether the error layout shows.
     */
    private boolean loadFailed = false;
    /**
     * URL from the last onReceivedError, cleared in onPageStarted; while it is set, the refresh
     * button loads it instead of reloading.
     */
    private String failingUrl;
    private ImageView closeView;
    private RelativeLayout errorLayout;

    /**
     * These defaults are replaced by whatever the arguments bundle holds, which is null for any
     * key that was not put.
     */
    private String url = "";
    private String title = "";
    private String isGoBack = "";
    private String topType = "";
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";
    CordovaInterfaceImpl cordovaInterfaceImpl;
    private SystemWebView webView;
    RelativeLayout progressLayout;
    ProgressBar progressBar;

    /**
     * Goes through reloadPage, so the error button always reloads the argument URL, not
     * failingUrl.
     */
    private void onErrorReloadClick(View view) {
        reloadPage();
    }

    private void onShareClick() {
        startActivity(IntentFactory.createShareIntent(shareTitle, shareText, shareUrl, imagePath));
    }

    /**
     * Requires webView and cordovaWebView to be set already, so it must only run from onCreateView
     * after the Cordova setup.
     */
    protected void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("URL");
            title = bundle.getString("TITLE");
            isGoBack = bundle.getString("ISGOBACK");
            topType = bundle.getString("TOP_TYOE");
            hasShare = bundle.getBoolean("HAS_SHARE", false);
            shareTitle = bundle.getString("SHARE_TITLE");
            shareText = bundle.getString("SHARE_TEXT");
            shareUrl = bundle.getString("SHARE_URL");
            imagePath = bundle.getString("IMAGE_PATH");
            imageUrl = bundle.getString("IMAGE_URL");
        }
        // Removes these named JavaScript interfaces from the WebView so page scripts cannot reach
        // those bridge objects.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        errorLayout = (RelativeLayout) view.findViewById(R.id.error_rl);
        // The error view sits inside errorLayout, whose visibility the page client switches on
        // loadFailed.
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.jssdk_webview_errorview, errorLayout, false);
        Button errorBtn = errorView.findViewById(R.id.error_reload_button);
        errorBtn.setOnClickListener(v -> onErrorReloadClick(v));
        errorLayout.addView(errorView);

        RelativeLayout topLayout = view.findViewById(R.id.top_rl);
        // A topType of "1" hides the whole top bar; any other value, null included, shows it.
        topLayout.setVisibility("1".equals(topType)? View.GONE : View.VISIBLE);
        closeView = view.findViewById(R.id.top_close_iv);
        titleView = view.findViewById(R.id.webview_title);
        titleView.setText(title);
        ImageView shareView = view.findViewById(R.id.top_share_iv);
        // INVISIBLE rather than GONE keeps the share icon's space in the bar when sharing is off.
        shareView.setVisibility(hasShare ? View.VISIBLE : View.INVISIBLE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        view.findViewById(R.id.top_refresh_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag first lets the next onPageFinished hide the error view unless
                // a new error arrives. If a link failed, failingUrl is set and refresh retries
                // that link rather than the page before it.
                loadFailed = false;
                if (failingUrl != null && !"".equals(failingUrl)) {
                    webView.loadUrl(failingUrl);
                } else {
                    webView.reload();
                }
            }
        });

        view.findViewById(R.id.top_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isGoBack "1", back always closes the activity; otherwise it walks WebView
                // history and closes only when there is none.
                if ("1".equals(isGoBack)) {
                    getActivity().finish();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        getActivity().finish();
                    }
                }
            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick();
            }
        });
        cordovaWebView.getView().requestFocusFromTouch();
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        // setMixedContentMode exists only from Lollipop, so older devices keep the WebView
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Both clients pass the Cordova engine to their superclasses so Cordova's own handling
        // stays in place; the cast holds because onCreateView builds a SystemWebViewEngine.
        webView.setWebViewClient(new PageWebViewClient((SystemWebViewEngine) cordovaWebView.getEngine()));
        webView.setWebChromeClient(new ProgressChromeClient((SystemWebViewEngine) cordovaWebView.getEngine()));
        webView.setDownloadListener(new FileDownloadListener(getActivity()));

        // A null or empty URL leaves the WebView blank until something else loads a page.
        if (url != null && !"".equals(url))
            webView.loadUrl(url);
    }

    /**
     * Builds the fragment with sharing off and every share field empty.
     */
    public static WebViewFragment newInstance(String url, String title, String isGoBack, String topType) {
        return newInstanceWithShare(url, title, isGoBack, topType, false, "", "", "", "", "");
    }

    /**
     * Each key here must match, exactly, the key initViews reads, including "TOP_TYOE"; a mismatch
     * silently yields null there.
     */
    public static WebViewFragment newInstanceWithShare(String url, String title, String isGoBack, String topType, boolean hasShare, String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putString("TITLE", title);
        bundle.putString("ISGOBACK", isGoBack);
        bundle.putString("TOP_TYOE", topType);
        bundle.putBoolean("HAS_SHARE", hasShare);
        bundle.putString("SHARE_TITLE", shareTitle);
        bundle.putString("SHARE_TEXT", shareText);
        bundle.putString("SHARE_URL", shareUrl);
        bundle.putString("IMAGE_PATH", imagePath);
        bundle.putString("IMAGE_URL", imageUrl);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void reloadPage() {
        loadFailed = false;
        webView.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Passes the result to the recorded plugin, if any.
        super.onActivityResult(requestCode, resultCode, intent);
        if (activityResultPlugin != null) {
            activityResultPlugin.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running before onCreateView has built the Cordova view.
        if (cordovaWebView != null) {
            cordovaWebView.handleDestroy();
        }
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    /**
     * Answers every message with null; CordovaContextWrapper forwards its calls here.
     */
    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cloning the inflater with CordovaContextWrapper gives the inflated SystemWebView a
        // context that implements CordovaInterface by delegating to this fragment.
        inflater = inflater.cloneInContext(new CordovaContextWrapper(getActivity(), this));
        View view = inflater.inflate(R.layout.jssdk_webview, container, false);
        cordovaInterfaceImpl = new CordovaInterfaceImpl(getActivity());
        if (savedInstanceState != null) {
            cordovaInterfaceImpl.restoreInstanceState(savedInstanceState);
        }
        webView = (SystemWebView) view.findViewById(R.id.cordova_webview);
        progressLayout = (RelativeLayout) view.findViewById(R.id.progress_rl);
        progressBar = (ProgressBar) view.findViewById(R.id.jindutiao);

        // Cordova's config resource supplies the preferences and the plugin entries used in init
        // below.
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(getActivity());
        cordovaPreferences = parser.getPreferences();
        // The host activity's intent extras are layered over the config preferences.
        cordovaPreferences.setPreferencesBundle(getActivity().getIntent().getExtras());
        // Cordova's AppendUserAgent preference adds this string to the WebView user agent.
        cordovaPreferences.set("AppendUserAgent", "jssdk_1.4.2");
        pluginEntries = parser.getPluginEntries();

        // A new CordovaWebViewImpl is built on every onCreateView, so the isInitialized check only
        // guards against init running twice on the same instance.
        cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(webView));
        if (!cordovaWebView.isInitialized()) {
            cordovaWebView.init(this, pluginEntries, cordovaPreferences);
        }

        // Must follow init, because the plugin manager exists only after cordovaWebView.init.
        cordovaInterfaceImpl.onCordovaInit(cordovaWebView.getPluginManager());
        ActivityUtils.setup(getActivity());
        initViews(view);
        return view;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Every permission check returns false, and both request methods do nothing, so plugins
        // asking for runtime permissions never get a grant callback.
        return false;
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        this.activityResultPlugin = plugin;
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        // Records the plugin so onActivityResult reaches it, and sets keepRunning to false only
        // when a plugin was given.
        this.activityResultPlugin = command;
        this.keepRunningBackup = this.keepRunning;

        if (command != null) {
            this.keepRunning = false;
        }

        // Uses the Fragment's startActivityForResult so the result comes back to this fragment's
        // onActivityResult.
        super.startActivityForResult(intent, requestCode);
    }

    private class PageWebViewClient extends SystemWebViewClient {
        PageWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Cleared at each page start so that after a later navigation begins, refresh no
            // longer retries an older failing URL.
            failingUrl = null;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressLayout.setVisibility(View.GONE);
            // onReceivedError updates visibility before it sets loadFailed. After a failed load,
            // the error layout first stays hidden there (flag still false), then appears here when
            // onPageFinished follows with the flag true.
            errorLayout.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
            if (view == null) {
                return;
            }
            // The close button shows only while there is history to go back through, because back
            // then navigates instead of closing.
            if (view.canGoBack()) {
                closeView.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.INVISIBLE);
            }
            // The page's own title is used only when no title argument was given.
            if (TextUtils.isEmpty(title)) {
                titleView.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            progressLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
            WebViewFragment.this.failingUrl = failingUrl;
            loadFailed = true;
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Map app schemes go to an external app; returning true keeps the WebView from trying
            // to load them.
            if (url.startsWith("androidamap://") || url.startsWith("amapuri://")) {
                launchExternalApp(requireContext(), url, "未检测到高德地图客户端，请安装后重试。");
                return true;
            } else if (url.startsWith("baidumap://")) {
                launchExternalApp(requireContext(), url, "未检测到百度地图客户端，请安装后重试。");
                return true;
            } else if (url.startsWith("qqmap://")) {
                launchExternalApp(requireContext(), url, "未检测到腾讯地图客户端，请安装后重试。");
                return true;
            } else if (url.contains("alipays:")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") ||
                    url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") ||
                    url.endsWith(".rar") || url.endsWith(".zip")) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("是否下载此附件？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Hands the attachment URL to whatever app handles ACTION_VIEW for
                                // it.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                return true;
            } else if (url.endsWith("/back")) {
                getActivity().finish();
                return true;
            } else {
                // All other URLs get Cordova's default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

    /**
     * Any exception from startActivity, such as no installed app for the scheme, shows the given
     * prompt in a dialog instead.
     */
    private void launchExternalApp(Context context, String url, String prompt) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(url)));
        } catch (Exception e) {
            new AlertDialog.Builder(context).setMessage(prompt).setNegativeButton("知道了", null).show();
        }
    }

    private class ProgressChromeClient extends SystemWebChromeClient {
        public ProgressChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // This only drives the thin progress bar; progressLayout is hidden separately in
            // onPageFinished or onReceivedError.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
    }

    /**
     * A Context that also implements CordovaInterface by forwarding to the fragment, except the
     * permission methods, which mirror the fragment's stubs without forwarding.
     */
    private class CordovaContextWrapper extends ContextWrapper implements CordovaInterface {
        CordovaInterface ctx;

        // cordova中的代理模式,用getThreadPool,onMessage功能做代理
        public CordovaContextWrapper(Context base, CordovaInterface cordova) {
            super(base);
            ctx = cordova;
        }

        @Override
        public Activity getActivity() {
            return ctx.getActivity();
        }

        @Override
        public Object onMessage(String id, Object data) {
            return ctx.onMessage(id, data);
        }

        @Override
        public ExecutorService getThreadPool() {
            return ctx.getThreadPool();
        }

        @Override
        public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
            ctx.startActivityForResult(command, intent, requestCode);
        }

        @Override
        public void setActivityResultCallback(CordovaPlugin plugin) {
            ctx.setActivityResultCallback(plugin);
        }

        @Override
        public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
        }

        @Override
        public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
        }

        @Override
        public boolean hasPermission(String permission) {
            return false;
        }
    }
}
