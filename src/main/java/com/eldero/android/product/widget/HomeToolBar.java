/*
 * Builds its whole content in code: a fixed background colour and one centred, white, 18sp title
 * read from the app-name string. It needs no XML attributes and no further calls after
 * construction.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

/** The home pages' title bar: the app's name on the primary colour. */
public class HomeToolBar extends FrameLayout {

    public HomeToolBar(Context context) {
        this(context, null);
    }

    public HomeToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#00558E"));
        TextView title = new TextView(context);
        title.setText(R.string.app_name);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
