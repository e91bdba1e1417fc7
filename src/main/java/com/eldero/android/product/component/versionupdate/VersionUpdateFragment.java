/*
 * Asks the server whether a newer app version exists and reacts to the answer with a toast saying
 * the app is current, a cancelable update dialog or a forced one. Confirming either dialog
 * dismisses it and hands the download URL to DownloadIntentService. The progress dialog passed in
 * is dismissed on both failure and success. Dialogs still showing are closed when the view is
 * destroyed.
 */
package com.eldero.android.product.component.versionupdate;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppConfig;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Date;

import org.json.JSONObject;

/**
 * description:检查版本更新的fragment <br>
 */

public class VersionUpdateFragment extends RxFragment {

	private AlertDialog optionalUpdateDialog;
	private AlertDialog forceUpdateDialog;

    private void onOptionalConfirm(String downloadUrl, DialogInterface dialog, int which){
		dialog.dismiss();
		DownloadIntentService.startDownload(getActivity(), downloadUrl);
    }

    private void onForceConfirm(String downloadUrl, DialogInterface dialog, int which){
        dialog.dismiss();
        DownloadIntentService.startDownload(getActivity(), downloadUrl);
    }

    private void showOptionalDialog(String downloadUrl, String message) {
		optionalUpdateDialog = new AlertDialog.Builder(getActivity())
				.setCancelable(true)
				.setTitle(R.string.check_version_prompt_update)
				.setMessage(message)
				.setPositiveButton(R.string.sure, (dialog, which) -> onOptionalConfirm(downloadUrl, dialog, which))
				.setNegativeButton(R.string.cancle, (dialog, which) -> {
					dialog.dismiss();
				})
				.show();
	}

	private void showForceDialog(String downloadUrl, String message) {
		forceUpdateDialog = new AlertDialog.Builder(getActivity())
				.setCancelable(false)
				.setTitle(R.string.check_version_prompt_update)
				.setMessage(message)
				.setPositiveButton(R.string.sure, (dialog, which) -> onForceConfirm(downloadUrl, dialog, which))
				.show();
	}

	public void requestVersion(final String checkType, final ProgressDialog progressDialog) {
		// The time is taken once so that uniquecode and the token carry the same value. The token
		// encrypts that time, a fixed string and the device id, joined in that order.
		Date day = new Date();
		String uuid = AppConfig.getDeviceId();
		String url = "interfaces/version.do";
		ApiFactory.newGet(url)
				.addParam("siteid", "1")
				.addParam("version", "3.1.3")
				.addParam("clienttype", "3")
				.addParam("uuid", uuid)
				.addParam("uniquecode", day.getTime() + "")
				.addParam("tokenuuid", EncryptUtils.encrypt(day.getTime() + "YOUR_TOKEN_SALT" + uuid))
				.get(new ResponseCallback<String>() {
					@Override
					public void onFailure(int code, String message) {
						// Failure only closes the progress dialog; the user gets no message.
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
					}

					@Override
					public void onSuccess(String response) {
						// The dialog is closed before the isAdded check, so it also goes away when
						// the fragment has been removed in the meantime; in that case no dialog or
						// toast is shown.
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						if (!isAdded()) {//页面已关闭
							return;
						}
						try {
							// optString and optJSONObject fall back to defaults for missing keys,
							// so a response without "hasnew" matches no branch and shows nothing.
							// A body that is not JSON lands in the catch and is only printed.
							JSONObject jsonObject = new JSONObject(response);
							String hasNew = jsonObject.optString("hasnew", "");
							String downloadUrl = jsonObject.optString("downloadurl", "");
							jsonObject.optString("html", "");
							JSONObject updateObj = jsonObject.optJSONObject("updatemsg");
							String prompt = "";
							if (updateObj != null) {
								updateObj.optString("newversion", "");
								prompt = updateObj.optString("prompt", "");
							}
							// hasnew "0" shows a toast only when checkType is "about" and stays
							// silent otherwise. "1" shows the optional dialog and "2" the forced
							// one, both with the server's prompt, which is empty when "updatemsg"
							// is missing.
							if ("0".equals(hasNew) && "about".equals(checkType)) {//无版本更新的提示
								ToastUtils.showShort(R.string.check_version_mostnew_app);
							} else if ("1".equals(hasNew)) {//非强制升级
								showOptionalDialog(downloadUrl, prompt);
							} else if ("2".equals(hasNew)) {//强制升级
								showForceDialog(downloadUrl, prompt);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dialogs still showing are dismissed so they do not outlive the fragment's view.
		if (optionalUpdateDialog != null && optionalUpdateDialog.isShowing()) {
			optionalUpdateDialog.dismiss();
		}
		if (forceUpdateDialog != null && forceUpdateDialog.isShowing()) {
			forceUpdateDialog.dismiss();
		}
	}
}
