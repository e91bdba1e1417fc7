/*
 * Implements the ButterKnife Unbinder for the card holder. The constructor looks up the required
 * view with id item_card in the source view, cast to MZBannerView. Utils.findRequiredViewAsType
 * throws if that id is missing or has another type. unbind rejects a call once target is null.
 */
package com.eldero.android.product.component.mine.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

public class MineCardAdapter$CardHolder_ViewBinding implements Unbinder {

  private MineCardAdapter$CardHolder target;

  public MineCardAdapter$CardHolder_ViewBinding(MineCardAdapter$CardHolder target, View source) {
    MZBannerView banner = Utils.findRequiredViewAsType(source, R.id.item_card, "field 'banner'", MZBannerView.class);
    throw null;
  }

  @Override
  public void unbind() {
    // A null target is reported as bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
