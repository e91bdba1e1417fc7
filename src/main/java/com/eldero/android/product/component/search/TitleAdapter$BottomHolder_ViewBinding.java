/*
 * Fills TitleAdapter.BottomHolder's text field from the item_title view under the given root, and
 * clears it in unbind. The lookup fails in the constructor if the view is missing or is not a
 * TextView, and a second unbind throws.
 */
package com.eldero.android.product.component.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TitleAdapter$BottomHolder_ViewBinding implements Unbinder {
  private TitleAdapter.BottomHolder target;

  public TitleAdapter$BottomHolder_ViewBinding(TitleAdapter.BottomHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleAdapter.BottomHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
