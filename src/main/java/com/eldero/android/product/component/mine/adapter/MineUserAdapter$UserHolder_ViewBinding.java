/*
 * Implements the ButterKnife Unbinder for the user holder. The constructor looks up the required
 * view with id item_user_rl in the source, as a RelativeLayout. Utils.findRequiredViewAsType
 * throws when it is missing or of another type. unbind rejects a call once target is null.
 */
package com.eldero.android.product.component.mine.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineUserAdapter$UserHolder_ViewBinding implements Unbinder {

  private MineUserAdapter$UserHolder target;

  public MineUserAdapter$UserHolder_ViewBinding(MineUserAdapter$UserHolder target, View source) {
    RelativeLayout userRl = Utils.findRequiredViewAsType(source, R.id.item_user_rl, "field 'userRl'", RelativeLayout.class);
    throw null;
  }

  @Override
  public void unbind() {
    // A null target is reported as bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
