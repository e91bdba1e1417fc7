/*
 * LinearLayout that, after normal construction, swaps its background for a drawable that
 * RoundDrawableFactory builds from the same layout attributes.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class JmRoundLinearLayout extends LinearLayout {

  public JmRoundLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initBackground(context, attrs);
  }

  private void initBackground(Context context, AttributeSet attrs) {
    setBackground(RoundDrawableFactory.createBackground(context, attrs));
  }
}
