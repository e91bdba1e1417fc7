/*
 * Binds WrapFragmentActivity's toolbar field to the top_toolbar view, and clears the field on
 * unbind, in the ButterKnife binding pattern.
 */
package com.eldero.android.product.component;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class WrapFragmentActivity_ViewBinding implements Unbinder {
  private WrapFragmentActivity activity;

  public WrapFragmentActivity_ViewBinding(WrapFragmentActivity target, View source) {
    this.activity = target;

    // Throws if the view is missing or is not a JmTopBar, naming the field in the message.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  public void unbind() {
    WrapFragmentActivity target = this.activity;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mTopToolBar = null;
  }
}
