/*
 * The constructor looks up the required RecyclerView under mine_rv, which fails if that view is
 * absent, and then throws a NullPointerException; unbind throws IllegalStateException while no
 * target is held.
 */
package com.eldero.android.product.component.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineNewFragment_ViewBinding implements Unbinder {
  private MineNewFragment target;

  public MineNewFragment_ViewBinding(MineNewFragment target, View source) {
    RecyclerView mineRv = Utils.findRequiredViewAsType(source, R.id.mine_rv, "field 'mineRv'", RecyclerView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
