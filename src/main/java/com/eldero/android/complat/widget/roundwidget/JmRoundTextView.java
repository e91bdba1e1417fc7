/*
 * TextView whose background is replaced by a RoundDrawableFactory drawable built from its layout
 * attributes; both constructors end in the three-argument one.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class JmRoundTextView extends AppCompatTextView {

  public JmRoundTextView(Context context, AttributeSet attrs) {
    // Passing 0 means no default style attribute is applied.
    this(context, attrs, 0);
  }

  public JmRoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initBackground(context, attrs);
  }

  private void initBackground(Context context, AttributeSet attrs) {
    setBackground(RoundDrawableFactory.createBackground(context, attrs));
  }
}
