/*
 * A ButterKnife Unbinder for DragLightAppAdapter$TwoGridHolder. The constructor requires
 * lightapp_item_title to be a TextView in the source view, or the lookup fails. unbind throws
 * IllegalStateException when no target is held.
 */
package com.eldero.android.product.component.lightapp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

/*两宫格样式*/
public class DragLightAppAdapter$TwoGridHolder_ViewBinding implements Unbinder {
  private DragLightAppAdapter$TwoGridHolder target;

  public DragLightAppAdapter$TwoGridHolder_ViewBinding(DragLightAppAdapter$TwoGridHolder target,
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
