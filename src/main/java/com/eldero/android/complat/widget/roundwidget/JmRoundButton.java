/*
 * Button whose background is replaced, right after the superclass constructor, by a drawable that
 * RoundDrawableFactory builds from the layout attributes.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class JmRoundButton extends AppCompatButton {

  public JmRoundButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    initBackground(context, attrs);
  }

  private void initBackground(Context context, AttributeSet attrs) {
    setBackground(RoundDrawableFactory.createBackground(context, attrs));
  }
}
