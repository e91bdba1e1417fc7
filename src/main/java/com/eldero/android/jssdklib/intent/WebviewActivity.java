/*
 * Hosts a single web page in a Cordova activity, with its own title bar, error layer and URL
 * routing. The start and startWithShare methods pack the page settings into intent extras.
 * onCreate sets a user-agent suffix and the layout, then calls super.init(), which in Cordova
 * calls makeWebView and then createViews. That is where this class binds the layout's
 * SystemWebView, configures it and installs AppWebViewClient. Only after that does initView read
 * the extras, load the URL and wire the buttons, because it needs webView to be set.
 * AppWebViewClient and the button handlers share hasError and errorUrl: onReceivedError sets them,
 * onPageFinished shows or clears the error layer, and the reload and refresh buttons reset the
 * flag before loading again. shouldOverrideUrlLoading sends map schemes, Alipay links and
 * attachment links to other apps, and closes the page on URLs that end in "/back".
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.core.base.util.ActivityUtils;

import com.eldero.android.complat.utils.IntentFactory;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.jssdklib.R;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * 新开窗口
 */
public class WebviewActivity extends CordovaActivity{
	/**
	 * These defaults are replaced by the intent extras in initView, and getStringExtra returns
	 * null for any extra that was not put.
	 */
	private String url = "";
	private String title = "";
	/**
	 * With "1" the back button always closes the page; any other value walks back through the page
	 * history first.
	 */
	private String goBackFlag = "";
	/**
	 * With "1" the title bar is hidden; any other value shows it.
	 */
	private String topType = "";
	private boolean hasShare = false;
	private String shareTitle = "";
	private String shareText = "";
	private String shareUrl = "";
	private String imagePath = "";
	private String imageUrl = "";
	
	private SystemWebView webView;	//应用的核心类

	private ImageView closeButton;
	private TextView titleView;
	private RelativeLayout progressLayout;
	private RelativeLayout errorLayout;
	/**
	 * This is the URL of the last failed load. refreshPage reloads it, and a successful page
	 * finish clears it.
	 */
	private String errorUrl;
	/**
	 * onReceivedError sets this flag, and onPageFinished reads it to choose whether the error
	 * layer is shown.
	 */
	private boolean hasError = false;

	/**
	 * 每次启动WebviewActivity的方法
	 * @param context 需要启动WebviewActivity的Activity
     * @param url 页面路径
     * @param title 页面标题
     * @param goBackFlag 页面返回：1-非后退，0-后退
     * @param topType 顶部：1-不显示标题栏，0-显示标题栏
     */
	public static void start(Activity context,String url,String title,String goBackFlag,String topType){
		// This is the plain start: sharing is off and every share field is an empty string.
		WebviewActivity.startWithShare(context,url,title,goBackFlag,topType,false,"","","","","");
	}

	/**
	 * 每次启动WebviewActivity的方法，如果页面有分享功能，则使用此方法
	 * @param context 需要启动WebviewActivity的Activity
     * @param url 页面路径
     * @param title 页面标题
     * @param goBackFlag 页面返回：1-非后退，0-后退
     * @param topType 顶部：1-不显示标题栏，0-显示标题栏
     * @param hasShare 是否显示分享
	 * @param shareTitle 分享标题
	 * @param shareText 分享内容
	 * @param shareUrl 分享跳转链接
	 * @param imagePath 分享图片路径
	 * @param imageUrl 分享图片链接
     */
	public static void startWithShare(Activity context,String url,String title,String goBackFlag,String topType,
									  boolean hasShare, String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl){
		Intent intent = new Intent();
		intent.setClass(context, WebviewActivity.class);
		intent.putExtra("URL", url);
		intent.putExtra("TITLE", title);
		intent.putExtra("ISGOBACK", goBackFlag);
		// The key "TOP_TYOE" must match exactly the one read in initView.
		intent.putExtra("TOP_TYOE", topType);
		intent.putExtra("HAS_SHARE", hasShare);
		intent.putExtra("SHARE_TITLE", shareTitle);
		intent.putExtra("SHARE_TEXT", shareText);
		intent.putExtra("SHARE_URL", shareUrl);
		intent.putExtra("IMAGE_PATH", imagePath);
		intent.putExtra("IMAGE_URL", imageUrl);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// It is set before super.init() so that the web view engine created there already sees the
		// user-agent preference.
		preferences.set("AppendUserAgent", "eldero_1.4.2");
		// The layout must be set before init, because makeWebView looks up R.id.cordova_webview in
		// it.
		setContentView(getLayoutId());

		super.init();

		int barColor = ContextCompat.getColor(this, R.color.jssdk_layout_top);
		// The last argument tells StatusBarUtils whether the bar color is exactly white.
		StatusBarUtils.setStatusBarColor(this, barColor, barColor ==  Color.WHITE);
		ActivityUtils.setup(this);
		initView();
	}

	/**
	 * A subclass can return another layout, but it must contain every view id that this class
	 * looks up.
	 */
	public int getLayoutId(){
		return R.layout.jssdk_webview;
	}

	public void initView() {
		// These named JavaScript interfaces are removed from the web view before any page loads.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		
		Intent intent = getIntent();
		if(intent!=null){
			url = intent.getStringExtra("URL");
			title = intent.getStringExtra("TITLE");
			goBackFlag = intent.getStringExtra("ISGOBACK");
			topType = intent.getStringExtra("TOP_TYOE");
			hasShare = intent.getBooleanExtra("HAS_SHARE",false);
			shareTitle = intent.getStringExtra("SHARE_TITLE");
			shareText = intent.getStringExtra("SHARE_TEXT");
			shareUrl = intent.getStringExtra("SHARE_URL");
			imagePath = intent.getStringExtra("IMAGE_PATH");
			imageUrl = intent.getStringExtra("IMAGE_URL");
		}
		// This uses the Cordova activity's loadUrl for the first load, while later reloads go
		// straight to webView.
		loadUrl(url);
		PrefsHelper.getInstance().put("webviewurl", url);

		errorLayout = findViewById(R.id.error_rl);
		// The error view is inflated without attaching to its parent and then added by hand to
		// errorLayout.
		View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview,errorLayout,false);
		errorLayout.addView(errorView);
		Button reloadButton = errorView.findViewById(R.id.error_reload_button);
		reloadButton.setOnClickListener(v -> reloadOnError(v));

		RelativeLayout topRL = findViewById(R.id.top_rl);
		if("1".equals(topType)){
			topRL.setVisibility(RelativeLayout.GONE);
		}else{
            topRL.setVisibility(RelativeLayout.VISIBLE);
		}
		closeButton = findViewById(R.id.top_close_iv);
		titleView = findViewById(R.id.webview_title);
		// The literal string "null" is shown as blank, and an empty title is later replaced by the
		// page's own title in onPageFinished.
		titleView.setText(title.equals("null") ? "" : title);
		progressLayout = findViewById(R.id.progress_rl);
		ImageView shareButton = findViewById(R.id.top_share_iv);
		closeButton.setOnClickListener(v -> closePage(v));
		findViewById(R.id.top_refresh_iv).setOnClickListener(v -> refreshPage(v));
		findViewById(R.id.top_back_iv).setOnClickListener(v -> goBackOrFinish(v));
		// Without sharing, the share button keeps whatever visibility the layout gives it and has
		// no click listener.
		if(hasShare) {
			shareButton.setVisibility(View.VISIBLE);
			shareButton.setOnClickListener(v -> onShareClick(v));
		}
	}

	/**
	 * It reloads the original URL, not errorUrl, and clears the flag so the next page finish hides
	 * the error layer.
	 */
	private void reloadOnError(View v) {
		hasError = false;
		loadUrl(url);
	}

	private void closePage(View v) {
		finish();
	}

	/**
	 * After a failed load, refresh retries the failing URL; otherwise it reloads the current page.
	 */
	private void refreshPage(View v) {
		hasError = false;
		if(errorUrl != null && !"".equals(errorUrl)){
			webView.loadUrl(errorUrl);
		} else {
			webView.reload();
		}
	}

	private void goBackOrFinish(View v) {
		// With goBackFlag "1", or when there is no history, the page closes. Otherwise it goes
		// back one step.
		if ("1".equals(goBackFlag) || !webView.canGoBack())
			finish();
		else webView.goBack();
	}
	
	private void onShareClick(View view) {
		doShare();
	}

	//标题栏分享功能
	private void doShare() {
		startActivity(IntentFactory.createShareIntent(shareTitle, shareText, shareUrl, imagePath));
	}

	/**
	 * Any failure to start the VIEW intent, for example when no app handles the scheme, shows the
	 * hint in a dialog instead.
	 */
	private void openMapApp(Context context, String uri, String hint) {
		try {
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
			context.startActivity(intent);
		} catch (Exception e) {
			new AlertDialog.Builder(context).setMessage(hint)
					.setNegativeButton("知道了", null).show();
		}
	}
	
	@Override
	protected CordovaWebView makeWebView() {
		// The view comes from the layout set in onCreate, so this must run after setContentView.
		webView = findViewById(R.id.cordova_webview);//构建实例对象（具体配置）
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSavePassword(false);	//防止明文存储密码（安全隐患预防）
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21 and above, mixed HTTP and HTTPS content is allowed in the web view's
			// compatibility mode.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
	}
	
	@Override
	protected void createViews() {
		appView.getView().requestFocusFromTouch();
		// The cast holds because makeWebView built the engine as a SystemWebViewEngine.
		webView.setWebViewClient(new AppWebViewClient((SystemWebViewEngine) appView.getEngine()));	//设置监听
		webView.setDownloadListener(new FileDownloadListener(this));
	}
	
	/**
	 * It keeps Cordova's default client behavior and adds progress, error, title and URL-routing
	 * handling on top.
	 */
	private class AppWebViewClient extends SystemWebViewClient{
		AppWebViewClient(SystemWebViewEngine parentEngine) {
			super(parentEngine);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The progress layer is hidden on every page finish, whether the load succeeded or
			// failed.
			if(progressLayout!=null) progressLayout.setVisibility(View.GONE);
			if (hasError) {
				errorLayout.setVisibility(View.VISIBLE);
			} else {
				errorLayout.setVisibility(View.GONE);
				// A successful finish clears errorUrl, so a later refresh reloads the current
				// page.
				errorUrl = null;
			}
			if (view == null) return;
			// The close button is shown only when there is history to go back through.
			if (view.canGoBack()) {
				closeButton.setVisibility(View.VISIBLE);
			} else {
				closeButton.setVisibility(View.INVISIBLE);
			}
			if (TextUtils.isEmpty(title)) {
				titleView.setText(view.getTitle());
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			if(progressLayout!=null) progressLayout.setVisibility(View.GONE);
			// Only the failing URL and the flag are recorded here; the error layer itself appears
			// in onPageFinished.
			errorUrl = failingUrl;
			hasError = true;
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any certificate error cancels the load, with no prompt to the user.
			handler.cancel();
		}

		@Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Map-app schemes are opened outside the web view, and each provider has its own
            // install hint.
            if(url.startsWith("androidamap://") || url.startsWith("amapuri://")){
            	openMapApp(WebviewActivity.this,url,"未检测到高德地图客户端，请安装后重试。");
            	return true;
            }else if(url.startsWith("baidumap://")){
            	openMapApp(WebviewActivity.this,url,"未检测到百度地图客户端，请安装后重试。");
            	return true;
            }else if(url.startsWith("qqmap://")){
				openMapApp(WebviewActivity.this,url,"未检测到腾讯地图客户端，请安装后重试。");
            	return true;
            }else if(url.contains("alipays:")){//支付宝支付
            	try{
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME );
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    startActivity(intent);
            	} catch (Exception e) {
					e.printStackTrace();
					new AlertDialog.Builder(WebviewActivity.this).setMessage("未检测到支付宝客户端，请安装后重试。")
							.setNegativeButton("知道了", null).show();
				}
            	return true;
            }else if(url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") // office
					|| url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx")  // office
					|| url.endsWith(".rar") || url.endsWith(".zip")	//压缩文件
					){
            	new AlertDialog.Builder(WebviewActivity.this)  
		            .setTitle("是否下载此附件？")  
		            .setPositiveButton("确定", (dialog, which) -> downloadFile(url, dialog, which)).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
            	return true;
            }else if(url.endsWith("/back")){
				finish();
				return true;
			}
            // Every other URL falls through to Cordova's default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
		
		private void downloadFile(String url, DialogInterface dialog, int which) {
			dialog.dismiss();
			// The download is handed to whatever app handles VIEW for this URL, not performed in
			// the web view.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		}
	}
}
