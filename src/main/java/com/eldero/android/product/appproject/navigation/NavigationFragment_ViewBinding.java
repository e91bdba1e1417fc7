/*
 * Butter Knife binder for the navigation fragment: the constructor looks up the required
 * clear-cache RelativeLayout in the source view by id and type, and unbind checks the stored
 * target before doing anything, per the Unbinder contract that bindings are cleared only once.
 */
package com.eldero.android.product.appproject.navigation;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment target;

  public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
    // The looked-up view has no matching field on the fragment
    Utils.findRequiredViewAsType(source, R.id.clear_cache_rl, "field 'clearRl'", RelativeLayout.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
