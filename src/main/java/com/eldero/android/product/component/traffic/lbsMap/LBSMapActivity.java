/*
 * Hosts the route screen. It reads the destination latitude, longitude and address from its launch
 * intent, puts a route fragment built from them into the layout's container, and sets the top bar
 * title and back action. The "from" extra, kept in a field, decides both how start launches the
 * screen and what back does.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppConfig;

public class LBSMapActivity extends BaseActivity {
	@BindView(R.id.top_toolbar)
	JmTopBar mTopToolBar;
	String from;
	@Override
	public void initViews() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.wrap_activity;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {
		String latitude = getIntent().getStringExtra("LATITUDE");
		String longitude = getIntent().getStringExtra("LONGITUDE");
		String address = getIntent().getStringExtra("ADDRESS");
		from = getIntent().getStringExtra("from");
		LBSMapFragment lbsMapFragment = LBSMapFragment.newInstance(latitude, longitude, address);

		getSupportFragmentManager().beginTransaction().replace(R.id.wrap_fl, lbsMapFragment).commit();
		mTopToolBar.setTitle("地图导航");
		mTopToolBar.setOnLeftClickListener(this::onBackPressed);

	}

	/**
	 * Puts the four values under the same extra keys that initListeners reads. A "push" source
	 * adds NEW_TASK, which lets a context that is not an Activity start the screen, and also adds
	 * CLEAR_TOP.
	 */
	public static  void start(Context context, String latitude, String longitude, String address, String from) {
		Intent intent = new Intent();
		intent.putExtra("LATITUDE", latitude);
		intent.putExtra("LONGITUDE", longitude);
		intent.putExtra("ADDRESS", address);
		intent.putExtra("from", from);
		intent.setClass(context, LBSMapActivity.class);
		if ("push".equals(from)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		context.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// When the screen was opened from a push, the home activity named in AppConfig is started
		// before the normal back handling finishes this screen, so the user lands on the home
		// screen.
		if ("push".equals(from)) {
			Intent intent = new Intent();
			intent.setComponent(
					new ComponentName(getPackageName(), AppConfig.homeActivityClassName));
			startActivity(intent);
		}
		super.onBackPressed();
	}
}
