/*
 * Butter Knife binder for LBSStreetFragment: the constructor finds the required panorama view in
 * the source view and assigns it to the fragment field, and unbind clears that field.
 */
package com.eldero.android.product.component.traffic.lbsStreet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;

public class LBSStreetFragment_ViewBinding implements Unbinder {
  private LBSStreetFragment target;

  public LBSStreetFragment_ViewBinding(LBSStreetFragment target, View source) {
    this.target = target;

    target.mPanoramaView = Utils.findRequiredViewAsType(source, R.id.street_view, "field 'mPanoramaView'", StreetViewPanoramaView.class);
  }

  @Override
  public void unbind() {
    LBSStreetFragment target = this.target;
    // A repeated unbind fails because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanoramaView = null;
  }
}
