/*
 * Binds and releases HomeWebviewFragment's webView: the constructor finds cordova_webview in the
 * source view and stores it as a SystemWebView, and unbind clears the field again.
 */
package com.eldero.android.product.zrzyb.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

import org.apache.cordova.engine.SystemWebView;

public class HomeWebviewFragment_ViewBinding implements Unbinder {
  private HomeWebviewFragment target;

  @UiThread
  public HomeWebviewFragment_ViewBinding(HomeWebviewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.cordova_webview, "field 'webView'", SystemWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWebviewFragment target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
