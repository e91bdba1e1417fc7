package com.eldero.android.product.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A one-line prompt shown above a list (e.g. "为您更新了10条内容"); the caller shows and hides it. */
public class TopPromptMessage extends FrameLayout {

    private final TextView text;

    public TopPromptMessage(Context context) {
        this(context, null);
    }

    public TopPromptMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        text.setPadding(pad, pad, pad, pad);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the message in the text colour on the background colour (colour resources), with an icon (drawable
     * resource, 0 = none) on its left and right.
     */
    public void show(int textColorRes, int leftIconRes, String message, int backgroundColorRes, int rightIconRes) {
        text.setText(message);
        text.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColorRes));
        text.setCompoundDrawablesWithIntrinsicBounds(leftIconRes, 0, rightIconRes, 0);
    }
}
