/*
 * Fragment that shows the zrzyb_home_bottom_fragment layout and acts as the CordovaInterface for
 * its SystemWebView, whose webView field is filled by HomeWebviewFragment_ViewBinding. The
 * listener, data and Cordova callback hooks have empty bodies, so plugin activity results and
 * messages are not handled here.
 */
package com.eldero.android.product.zrzyb.home;

import android.content.Intent;

import java.util.concurrent.ExecutorService;

import butterknife.BindView;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.engine.SystemWebView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.R;

public class HomeWebviewFragment extends BaseFragment implements CordovaInterface {

    @BindView(R.id.cordova_webview)
    SystemWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.zrzyb_home_bottom_fragment;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {

    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {

    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    @Override
    public ExecutorService getThreadPool() {
        // Returns null, so callers of this interface get no executor.
        return null;
    }

}
