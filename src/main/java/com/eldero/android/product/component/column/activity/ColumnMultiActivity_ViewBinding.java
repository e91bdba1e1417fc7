/*
 * Butter Knife binding for ColumnMultiActivity. The constructor finds the required top_toolbar
 * view as a JmTopBar and stores it in mTopToolBar; unbind clears that field and the saved target.
 */
package com.eldero.android.product.component.column.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class ColumnMultiActivity_ViewBinding implements Unbinder {
  private ColumnMultiActivity target;

  public ColumnMultiActivity_ViewBinding(ColumnMultiActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  public void unbind() {
    ColumnMultiActivity target = this.target;
    // The target is nulled below, so a second unbind call always lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
  }
}
