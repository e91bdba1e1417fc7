/*
 * Fills TitleAdapter.TitleHolder's two text fields from the title_tv and tx_right views under the
 * given root, and clears them in unbind. Each lookup fails in the constructor if the view is
 * absent or of another class. unbind works once and throws after that.
 */
package com.eldero.android.product.component.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private TitleAdapter.TitleHolder target;

  public TitleAdapter$TitleHolder_ViewBinding(TitleAdapter.TitleHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.tx_right, "field 'txtRight'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleAdapter.TitleHolder target = this.target;
    // target is cleared right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.txtRight = null;
  }
}
