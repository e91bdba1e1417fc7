/*
 * Fills the title holder's TextView from the inflated item view when built, and clears it again on
 * unbind. The constructor does the lookup, and unbind can run only once.
 */
package com.eldero.android.product.zrzyb.service.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LightTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private LightTitleAdapter.TitleHolder target;

  public LightTitleAdapter$TitleHolder_ViewBinding(LightTitleAdapter.TitleHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.light_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LightTitleAdapter.TitleHolder target = this.target;
    // target was nulled by the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
