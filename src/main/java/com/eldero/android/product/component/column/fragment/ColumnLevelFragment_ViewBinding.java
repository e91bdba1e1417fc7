/*
 * Sets ColumnLevelFragment's single bound RecyclerView from a root view and clears it in unbind,
 * following ButterKnife's Unbinder contract.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnLevelFragment_ViewBinding implements Unbinder {
  private ColumnLevelFragment target;

  public ColumnLevelFragment_ViewBinding(ColumnLevelFragment target, View source) {
    this.target = target;

    // Throws when column_rv is missing or is not a RecyclerView.
    target.columnRv = Utils.findRequiredViewAsType(source, R.id.column_rv, "field 'columnRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ColumnLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnRv = null;
  }
}
