/*
 * Social-login screen that remembers where to go next. initData reads a target class name and a
 * bundle from the launching intent. On login success, onLoginSuccess starts that activity inside
 * this app's package, passes the bundle on and finishes. Errors and success both dismiss
 * progressDialog when one exists, and the UserView getters here all return null.
 */
package com.eldero.android.product.component.user.activity;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.component.user.UserView;

public class UserSocialLogin extends BaseActivity<UserPresenter> implements UserView {

	@BindView(R.id.top_toolbar)
	JmTopBar mTopToolBar;

	private String targetName;
	private Bundle targetBundle;

	private ProgressDialog progressDialog;

	@Override
	public void showCodeMessage(String message) {

	}

	@Override
	public void initViews() {
		presenter = new UserPresenter();
	}

	@Override
	public String getPassword() {
		return null;
	}

	@Override
	public String getCode() {
		return null;
	}

	@Override
	public void onLoginSuccess() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// With no target name, or an empty one, login success only closes this screen. The class
		// name is resolved inside this app's own package, and the bundle goes out under the same
		// key it was read from, so the next screen reads it with "tragetBundle".
		if (targetName != null && !"".equals(targetName)) {
			Intent target = new Intent();
			target.setComponent(new ComponentName(getPackageName(), targetName));

			target.putExtra("tragetBundle", targetBundle);

			startActivity(target);
		}
		finish();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.user_social_login;
	}

	@Override
	protected void initData() {
		// Both extras are null when the launcher did not supply them; onLoginSuccess checks the
		// name but forwards the bundle as it is, null included.
		targetName = getIntent().getStringExtra("tragetName");
		targetBundle = getIntent().getBundleExtra("tragetBundle");
	}

	@Override
	protected void initListeners() {
		mTopToolBar.setOnLeftClickListener(this::onBackPressed);
	}



	@Override
	public void showInvalidAccount() {

	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getAccount() {
		return null;
	}

	@Override
	public void showError(String message) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// A null or empty message closes the dialog without showing a toast.
		if (message != null && !"".equals(message)) {
			ToastUtils.showShort(message);
		}
	}

	public void qqClick(View view) {
	}

	public void wechatClick(View view) {
	}

	public void sinaClick(View view) {
	}
}
