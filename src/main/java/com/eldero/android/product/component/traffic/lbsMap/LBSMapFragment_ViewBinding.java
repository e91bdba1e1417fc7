/*
 * Binds the web view and its three navigation buttons in the route fragment's layout to the
 * fragment's fields, and sets them to null on unbind. The target is cleared first, so a second
 * unbind throws IllegalStateException.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LBSMapFragment_ViewBinding implements Unbinder {
  private LBSMapFragment target;

  public LBSMapFragment_ViewBinding(LBSMapFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view has another type, naming the field in
    // the error message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.gobackBtn = Utils.findRequiredViewAsType(source, R.id.webview_goback_btn, "field 'gobackBtn'", ImageView.class);
    target.forwordBtn = Utils.findRequiredViewAsType(source, R.id.webview_forword_btn, "field 'forwordBtn'", ImageView.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.webview_refresh_btn, "field 'refreshBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    LBSMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.gobackBtn = null;
    target.forwordBtn = null;
    target.refreshBtn = null;
  }
}
