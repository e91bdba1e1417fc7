/*
 * Finds the fragment's three bound views in the inflated layout by ID and writes them into its
 * package-private fields, then sets them back to null on unbind.
 */
package com.eldero.android.product.component.singleinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SingleInfoFragment_ViewBinding implements Unbinder {
  private SingleInfoFragment target;

  public SingleInfoFragment_ViewBinding(SingleInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.webview_linearlayout, "field 'mLinearLayout'", LinearLayout.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodataTv'", TextView.class);
    target.content_progressbar = Utils.findRequiredViewAsType(source, R.id.content_progressbarloading, "field 'content_progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SingleInfoFragment target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.nodataTv = null;
    target.content_progressbar = null;
  }
}
