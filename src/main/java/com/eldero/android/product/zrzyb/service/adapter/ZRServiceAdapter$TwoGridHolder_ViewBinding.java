/*
 * Finds the holder's RecyclerView by id in the inflated view when built and nulls it on unbind.
 * The lookup is required, so a layout without that id fails at construction. A second unbind
 * throws because target is already null.
 */
package com.eldero.android.product.zrzyb.service.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ZRServiceAdapter$TwoGridHolder_ViewBinding implements Unbinder {
  private ZRServiceAdapter.TwoGridHolder target;

  public ZRServiceAdapter$TwoGridHolder_ViewBinding(ZRServiceAdapter.TwoGridHolder target,
      View source) {
    this.target = target;

    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZRServiceAdapter.TwoGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
  }
}
