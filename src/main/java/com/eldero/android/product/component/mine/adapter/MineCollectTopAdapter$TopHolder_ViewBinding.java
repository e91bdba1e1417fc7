/*
 * Implements the ButterKnife Unbinder for the top holder. The constructor looks up the required
 * view with id more_arraw_iv in the source, as a TextView. Utils.findRequiredViewAsType throws if
 * the id is absent or the view has another type. unbind rejects a call once target is null.
 */
package com.eldero.android.product.component.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineCollectTopAdapter$TopHolder_ViewBinding implements Unbinder {

  private MineCollectTopAdapter$TopHolder target;

  public MineCollectTopAdapter$TopHolder_ViewBinding(MineCollectTopAdapter$TopHolder target,
      View source) {
    TextView moreIv = Utils.findRequiredViewAsType(source, R.id.more_arraw_iv, "field 'moreIv'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    // A null target is reported as bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
