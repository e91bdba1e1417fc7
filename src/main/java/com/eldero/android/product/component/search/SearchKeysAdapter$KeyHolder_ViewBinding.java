/*
 * Finds the keyword text view in a key cell and assigns it to the holder, and unbind sets it back
 * to null.
 */
package com.eldero.android.product.component.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SearchKeysAdapter$KeyHolder_ViewBinding implements Unbinder {
  private SearchKeysAdapter.KeyHolder target;

  public SearchKeysAdapter$KeyHolder_ViewBinding(SearchKeysAdapter.KeyHolder target, View source) {
    this.target = target;

    // Requires the row to contain a TextView with id txt_key, otherwise binding fails.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.txt_key, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchKeysAdapter.KeyHolder target = this.target;
    // After the first unbind there is no target, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
