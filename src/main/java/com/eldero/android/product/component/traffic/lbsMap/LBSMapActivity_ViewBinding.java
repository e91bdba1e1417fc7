/*
 * Binds the activity's top bar view to its field and clears it again on unbind. A second unbind
 * throws IllegalStateException because the target is cleared on the first.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class LBSMapActivity_ViewBinding implements Unbinder {
  private LBSMapActivity target;

  public LBSMapActivity_ViewBinding(LBSMapActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a JmTopBar; the quoted
    // field name goes into the error.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  public void unbind() {
    LBSMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
  }
}
