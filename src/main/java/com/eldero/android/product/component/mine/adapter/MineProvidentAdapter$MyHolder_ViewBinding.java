/*
 * Implements the ButterKnife Unbinder for this holder. The constructor looks up the required view
 * with id itme_provident_ll in the source, as a LinearLayout. Utils.findRequiredViewAsType throws
 * when that id is missing or of another type. unbind rejects a call once target is null.
 */
package com.eldero.android.product.component.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineProvidentAdapter$MyHolder_ViewBinding implements Unbinder {

  private MineProvidentAdapter$MyHolder target;

  public MineProvidentAdapter$MyHolder_ViewBinding(MineProvidentAdapter$MyHolder target,
      View source) {
    LinearLayout providentLl = Utils.findRequiredViewAsType(source, R.id.itme_provident_ll, "field 'providentLl'", LinearLayout.class);
    throw null;
  }

  @Override
  public void unbind() {
    // A null target is reported as bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
