/*
 * Binds the holder's top_adapter_bg from the item view and releases it on unbind.
 */
package com.eldero.android.product.zrzyb.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ZRTopAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ZRTopAdapter$TitleHolder target;

  @UiThread
  public ZRTopAdapter$TitleHolder_ViewBinding(ZRTopAdapter$TitleHolder target, View source) {
    this.target = target;

    // Throws if the item layout has no top_adapter_bg id or the view there is not an ImageView.
    target.top_adapter_bg = Utils.findRequiredViewAsType(source, R.id.top_adapter_bg, "field 'top_adapter_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZRTopAdapter$TitleHolder target = this.target;
    // The target is nulled before the field, so a repeated unbind fails at once instead of
    // touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_adapter_bg = null;
  }
}
