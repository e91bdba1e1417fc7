/*
 * A ButterKnife Unbinder for DragLightAppAdapter$FourGridHolder. The constructor looks up
 * lightapp_item_title as a TextView through Utils.findRequiredViewAsType, which fails when that id
 * is missing or not a TextView. unbind throws IllegalStateException when no target is held.
 */
package com.eldero.android.product.component.lightapp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

/*四宫格样式*/
public class DragLightAppAdapter$FourGridHolder_ViewBinding implements Unbinder {
  private DragLightAppAdapter$FourGridHolder target;

  public  DragLightAppAdapter$FourGridHolder_ViewBinding( DragLightAppAdapter$FourGridHolder target,
                                                          View source) {
    TextView titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    throw null;
  }
}
