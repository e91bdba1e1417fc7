/*
 * Shows a driving route from the device's current position to a destination, inside a WebView.
 * initListeners reads the destination, sets up the WebView, shows a progress dialog and creates
 * the handler. initData asks for coarse location permission and, when it is granted, hands that
 * handler to LocationHelper. The handler stores the fix, or the failure, and posts message 111 to
 * itself; 111 calls loadRoute, which builds and loads the route URL. Each finished page dismisses
 * the dialog and updates the back and forward icons.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.util.CoordTransform;
import com.eldero.android.product.util.CoordTransform.LatLng;

import lib.location.core.client.LocationHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;

public class LBSMapFragment extends BaseFragment implements View.OnClickListener {

	@BindView(R.id.webview) WebView webView;
	@BindView(R.id.webview_goback_btn) ImageView gobackBtn;
	@BindView(R.id.webview_forword_btn) ImageView forwordBtn;
	@BindView(R.id.webview_refresh_btn) ImageView refreshBtn;

	private ProgressDialog progressDialog;
	private String currentLongitude = "";
	/**
	 * An empty string means there is no fix yet; loadRoute checks for it, and the failure path
	 * leaves these fields empty.
	 */
	private String currentLatitude = "";
	private String currentAddress = "";
	private String destLongitude;
	private String destLatitude;
	/**
	 * Filled from the arguments by readArguments; they stay null when no arguments were set.
	 */
	private String destAddress;
	private LocationHelper locationHelper;
	/**
	 * Created in initListeners. startLocation passes whatever this field holds at that moment to
	 * LocationHelper, so it must already be assigned by then.
	 */
	private LocationHandler handler;

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		// Removes any objects registered under these three names, so page scripts cannot call
		// them.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		//开启javascript
		webView.getSettings().setJavaScriptEnabled(true);
		//允许加载网络图片
		webView.getSettings().setBlockNetworkImage(false);
		// 开启DOM storage API功能
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSavePassword(false);
		//覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
		webView.setWebViewClient(new NavButtonWebViewClient());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lbs_map_activity;
	}

	@SuppressLint("CheckResult")
	@Override
	protected void initData() {
		// RxPermissions emits one Boolean for the single requested permission, and
		// onPermissionResult receives it.
		new RxPermissions(getActivity())
				.request(Manifest.permission.ACCESS_COARSE_LOCATION)
				.compose(bindToLifecycle())//绑定Fragment生命周期
				.subscribe(this::onPermissionResult);
	}

	/**
	 * Declared to throw so that the method reference fits RxJava's Consumer. A denial only shows a
	 * toast and starts no location request.
	 */
	private void onPermissionResult(Boolean granted) throws Exception {
		if (granted) {
			startLocation();
		} else {
			ToastUtils.showShort("定位权限申请失败");
		}
	}

	private void startLocation() {
		locationHelper = new LocationHelper(handler);
		locationHelper.startLocation();
	}


	@Override
	public void initViews() {

	}

	/**
	 * Stores the destination in the argument Bundle, which the framework keeps when it re-creates
	 * the fragment.
	 */
	public static LBSMapFragment newInstance(String destLatitude, String destLongitude, String destAddress) {
		Bundle args = new Bundle();
		args.putString("LATITUDE", destLatitude);
		args.putString("LONGITUDE", destLongitude);
		args.putString("ADDRESS", destAddress);
		LBSMapFragment fragment = new LBSMapFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void readArguments() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			destLatitude = arguments.getString("LATITUDE");
			destLongitude = arguments.getString("LONGITUDE");
			destAddress = arguments.getString("ADDRESS");
		}
	}

	@Override
	protected void initListeners() {
		readArguments();
		initWebView();
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("请稍候...");
		progressDialog.show();

		handler = new LocationHandler(this);
		gobackBtn.setOnClickListener(this);
		forwordBtn.setOnClickListener(this);
		refreshBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Back and forward do nothing at either end of the history; refresh reloads the current
		// page.
		if (v.getId() == R.id.webview_goback_btn) {
			if (webView.canGoBack()) {
				webView.goBack();
			}
		} else if (v.getId() == R.id.webview_forword_btn) {
			if (webView.canGoForward()) {
				webView.goForward();
			}
		} else if (v.getId() == R.id.webview_refresh_btn) {
			webView.reload();
		}
	}

	private void loadRoute() {
		// Checked before parsing because Double.valueOf throws on an empty string; this is the
		// path taken after a location failure.
		if ("".equals(currentLatitude) || "".equals(currentLongitude)) {
			ToastUtils.showShort("对不起，系统不能获取到您所在位置的经纬度。");
			return;
		}
		double toLatitude;
		double toLongitude;
		// Only the current position goes through CoordTransform.toMars; the destination strings go
		// into the URL as given. For example, a fix stored as "32.05" and "118.78" is parsed back
		// to doubles, converted, and written as origin=latlng:lat,lng.
		LatLng pointLatLng = CoordTransform.toMars(Double.valueOf(currentLatitude), Double.valueOf(currentLongitude));
		toLatitude = pointLatLng.getLat();
		toLongitude = pointLatLng.getLng();
		// 构造URL
		String url = "http://api.map.baidu.com/direction?origin=latlng:" + toLatitude + "," + toLongitude + "|name:" +
				Uri.encode(currentAddress) + "&destination=latlng:" + destLatitude + "," + destLongitude + "|name:" + Uri.encode(destAddress) + "&mode=driving&region=南京" + "&output=html&src=示例科技|微门户3.0.0";
		webView.loadUrl("about:blank");
		webView.loadUrl(url);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
		}
		if (locationHelper != null) {
			locationHelper.destroy();
		}
	}

	@SuppressLint("ResourceAsColor")
	private class NavButtonWebViewClient extends WebViewClient {

		@SuppressLint("ResourceAsColor")
		@Override
		public void onPageFinished(WebView view, String url) {
			progressDialog.dismiss();
			if (webView.canGoBack()) {
				gobackBtn.setImageResource(R.drawable.article_link_goback_selector);
			} else {
				gobackBtn.setImageResource(R.drawable.article_link_nogoback);
			}
			if (webView.canGoForward()) {
				forwordBtn.setImageResource(R.drawable.article_link_goforword_selector);
			} else {
				forwordBtn.setImageResource(R.drawable.article_link_nogoforword);
			}
			super.onPageFinished(view, url);
		}
	}

	/**
	 * Static, holding only a weak reference, so messages waiting in the queue do not keep the
	 * fragment alive.
	 */
	private static class LocationHandler extends Handler {

		private WeakReference<LBSMapFragment> fragmentRef;

		private LocationHandler(LBSMapFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs for every message, including the 111 it posts to itself. Location therefore
			// stops after the first result, and stopLocation() runs twice per fix.
			fragmentRef.get().locationHelper.stopLocation();
			switch (msg.what) {
				// Reads the fix from the message data: doubles under "longitude" and "latitude",
				// turned into strings (118.78 becomes "118.78"), plus the address text under
				// "addrStr".
				case 456://定位成功
					fragmentRef.get().progressDialog.dismiss();
					fragmentRef.get().currentLongitude = String.valueOf(msg.getData().getDouble("longitude"));
					fragmentRef.get().currentLatitude = String.valueOf(msg.getData().getDouble("latitude"));
					fragmentRef.get().currentAddress = msg.getData().getString("addrStr");
					fragmentRef.get().handler.sendEmptyMessage(111);
					break;
				case 111:
					fragmentRef.get().loadRoute();
					break;
				// A failure leaves the current position empty, so the posted 111 makes loadRoute
				// show its toast instead of loading a route.
				case 123://定位失败
					fragmentRef.get().progressDialog.dismiss();
					fragmentRef.get().handler.sendEmptyMessage(111);
					break;
			}
		}
	}
}
