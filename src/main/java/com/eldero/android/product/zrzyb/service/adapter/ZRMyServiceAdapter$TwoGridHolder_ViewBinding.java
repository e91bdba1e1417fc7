/*
 * Connects the four annotated views of the "my services" holder to the views found by id in the
 * inflated layout, and nulls them on unbind. Every lookup is required, so a layout missing any of
 * these ids fails when the holder is built rather than on first use.
 */
package com.eldero.android.product.zrzyb.service.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ZRMyServiceAdapter$TwoGridHolder_ViewBinding implements Unbinder {
  private ZRMyServiceAdapter.TwoGridHolder target;

  public ZRMyServiceAdapter$TwoGridHolder_ViewBinding(ZRMyServiceAdapter.TwoGridHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.light_title_tv, "field 'titleTv'", TextView.class);
    target.my_edit_iv = Utils.findRequiredViewAsType(source, R.id.my_edit_iv, "field 'my_edit_iv'", ImageView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.my_service_nodata = Utils.findRequiredViewAsType(source, R.id.my_service_nodata, "field 'my_service_nodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ZRMyServiceAdapter.TwoGridHolder target = this.target;
    // Because target is nulled first, a second unbind throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.my_edit_iv = null;
    target.recy = null;
    target.my_service_nodata = null;
  }
}
