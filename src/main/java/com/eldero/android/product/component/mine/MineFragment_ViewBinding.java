/*
 * The constructor looks up the required Button under home_right_logout, which fails if that view
 * is absent, and then throws a NullPointerException; unbind throws IllegalStateException while no
 * target is held.
 */
package com.eldero.android.product.component.mine;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    Button logoutBtn = Utils.findRequiredViewAsType(source, R.id.home_right_logout, "field 'logoutBtn'", Button.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
