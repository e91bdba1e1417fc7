/*
 * Implements the ButterKnife Unbinder for this holder. The constructor looks up the required view
 * with id itme_collect_tv in the source, as a TextView. Utils.findRequiredViewAsType throws when
 * that id is missing or of another type. unbind rejects a call once target is null.
 */
package com.eldero.android.product.component.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineSingleLayoutAdapter$MyHolder_ViewBinding implements Unbinder {

  private MineSingleLayoutAdapter$MyHolder target;

  public MineSingleLayoutAdapter$MyHolder_ViewBinding(MineSingleLayoutAdapter$MyHolder target,
      View source) {
    TextView collectTv = Utils.findRequiredViewAsType(source, R.id.itme_collect_tv, "field 'collectTv'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    // A null target is reported as bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
