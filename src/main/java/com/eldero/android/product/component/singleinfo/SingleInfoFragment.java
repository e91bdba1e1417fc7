/*
 * Shows one info item, fetched by resource ID, as an HTML page in a WebView that is built only
 * when content arrives. initListeners reads the resource ID from the arguments and picks font and
 * line-height values from the saved preference. onFirstVisible asks the presenter to load the
 * item, and the presenter calls back showContent, showEmptyView or showMessage. After each page
 * load the WebViewClient calls the page's doZoom script with the chosen sizes. It also intercepts
 * every link tap, and the WebView is destroyed once the fragment's view is gone.
 */
package com.eldero.android.product.component.singleinfo;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.SdkInitializer;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.article.ArticleImageBrowser;

public class SingleInfoFragment extends BaseLazyFragment<SingleInfoPresenter> implements SingleInfoView {
    
    /**
     * Container that initWebView appends the WebView to; releaseWebView removes it again.
     */
    @BindView(R.id.webview_linearlayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.nodata_tv)
    TextView nodataTv;
    /**
     * Hidden as soon as either content or the empty state is shown.
     */
    @BindView(R.id.content_progressbarloading)
    ProgressBar content_progressbar;
    
    /**
     * Stays null until showContent runs, so releaseWebView checks it before tearing down.
     */
    private WebView webView;
    /**
     * CSS values handed to doZoom; they stay empty when the preference holds anything other than
     * 0, 1 or 2.
     */
    private String fontSize = "";
    private String lineHeight = "";
    /**
     * Read from the arguments; it stays null if the fragment was created without arguments, and
     * that value then goes into the request.
     */
    private String resourceId;
    
    /**
     * Stores the ID under the same key that initListeners reads back, so the fragment can be
     * re-created from its arguments.
     */
    public static SingleInfoFragment newInstance(String resourceId) {

        Bundle args = new Bundle();
        args.putString("RESOURCE_ID", resourceId);
        SingleInfoFragment fragment = new SingleInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.single_info_fragment;
    }

    /**
     * The presenter must exist before onFirstVisible calls loadContent on it.
     */
    @Override
    public void initViews() {
        presenter = new SingleInfoPresenter();
    }

    @Override
    protected void initData() {
    }

    /**
     * Fills resourceId, fontSize and lineHeight, which onFirstVisible and onPageFinished read
     * later.
     */
    @Override
    protected void initListeners() {
        Bundle b = getArguments();
        if (b != null) {
            resourceId = b.getString("RESOURCE_ID", "");
        }
        // The preference defaults to 1 when unset. For example, 0 gives textSizeTitle with
        // textSizeJumbo, 1 gives textSizeSubtitle with textSizeDisplay, and 2 gives textSizeBody
        // with textSizeHero.
        switch (PrefsHelper.getInstance().getInt("font_pos", 1)) {
            case 0:
                fontSize = AppConfig.textSizeTitle;
                lineHeight = AppConfig.textSizeJumbo;
                break;
            case 1:
                fontSize = AppConfig.textSizeSubtitle;
                lineHeight = AppConfig.textSizeDisplay;
                break;
            case 2:
                fontSize = AppConfig.textSizeBody;
                lineHeight = AppConfig.textSizeHero;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFirstVisible() {
        // Starts the one content request; its results come back through the SingleInfoView
        // callbacks.
        presenter.loadContent(resourceId);
    }

    @Override
    public void onInvisible() {

    }

    @Override
    protected void onVisible() {
        
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }


    @Override
    public void showEmptyView() {
        // Swaps the loading spinner for the no-data text; the WebView is never built on this path.
        content_progressbar.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent(String html) {
        // Every call creates and appends a new WebView, then loads the page as a string with empty
        // base and history URLs rather than from a network address.
        content_progressbar.setVisibility(View.GONE);
        initWebView();
        webView.loadDataWithBaseURL("",html, "text/html", "utf-8", "");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Built on the application context rather than the activity and added in code, so the
        // layout has no WebView of its own.
        webView = new WebView(SdkInitializer.getApp());
        mLinearLayout.addView(webView);
        // Removes any JavaScript interfaces registered under these three names, so page script
        // cannot call into them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);
        WebSettings webSetting = webView.getSettings();
        webSetting.setSavePassword(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(false);
        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Script must run for the doZoom function and the image click handler that
        // SingleInfoHelper.buildHtml puts into the page.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Applies the user's text size after load. With the default preference 1, this
                // runs doZoom(textSizeSubtitle, textSizeDisplay) and overrides the font size set
                // inline on the zoom div.
                webView.loadUrl("javascript:doZoom('" + fontSize + "', '" + lineHeight + "')");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("js://")) {
                    Uri uri = Uri.parse(url);
                    new ArticleImageBrowser(getActivity()).browsePics(uri.getQueryParameter("arg1"), uri.getQueryParameter("arg2"), uri.getQueryParameter("arg3"));
                } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.article_is_download)
                            .setPositiveButton(R.string.sure, (dialog, which) -> openFile(url, dialog, which))
                            .setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss()).show();
                } else if (url.endsWith("jpg") || url.endsWith("png") ) {
                    return true;
                } else {
                    // Any other link is handed to whichever app handles ACTION_VIEW for that URI.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                // Every branch returns true, so the WebView itself never navigates away from the
                // loaded page.
                return true;
            }

            private void openFile(final String url, DialogInterface dialog, int witch) {
                // Closes the confirmation dialog before opening the file link with ACTION_VIEW, as
                // the final branch does.
                dialog.dismiss();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only when the view is already gone; onDestroyView uses the same check, and
        // releaseWebView skips the work while webView is null.
        if (getView() == null) {
            releaseWebView();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getView() == null) {
            releaseWebView();
        }
    }

    private void releaseWebView() {
        if (webView != null) {
            // The WebView is detached from its parent before destroy() is called on it.
            mLinearLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
