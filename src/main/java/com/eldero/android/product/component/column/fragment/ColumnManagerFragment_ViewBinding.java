/*
 * Provides the Unbinder for ColumnManagerFragment. Its constructor requires a RecyclerView with id
 * mine_channel_rv in the source view, and findRequiredViewAsType throws when that view is absent
 * or has another type.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnManagerFragment_ViewBinding implements Unbinder {
  private ColumnManagerFragment target;

  public ColumnManagerFragment_ViewBinding(ColumnManagerFragment target, View source) {
    RecyclerView mineRv = Utils.findRequiredViewAsType(source, R.id.mine_channel_rv, "field 'mineRv'", RecyclerView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
