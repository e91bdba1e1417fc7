/*
 * Butter Knife Unbinder for ColumnTitleAdapter$TitleHolder. The constructor requires a TextView
 * with id column_title_tv in the source view, looked up with findRequiredViewAsType.
 */
package com.eldero.android.product.component.column.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ColumnTitleAdapter$TitleHolder target;

  public ColumnTitleAdapter$TitleHolder_ViewBinding(ColumnTitleAdapter$TitleHolder target, View source) {
    TextView titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    // With target null this raises IllegalStateException, which is the Unbinder rule for a second
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
