/*
 * Sets ColumnDragDialogFragment's two bound view fields from a root view and clears them in
 * unbind, following ButterKnife's Unbinder contract.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnDragDialogFragment_ViewBinding implements Unbinder {
  private ColumnDragDialogFragment target;

  public ColumnDragDialogFragment_ViewBinding(ColumnDragDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that message.
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
    target.manager_close_iv = Utils.findRequiredViewAsType(source, R.id.manager_close_iv, "field 'manager_close_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ColumnDragDialogFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecy = null;
    target.manager_close_iv = null;
  }
}
