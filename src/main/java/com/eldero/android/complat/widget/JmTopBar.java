/*
 * A title bar that inflates jm_top_bar into itself, keeps the title and right views, and forwards
 * clicks on the left and right views to listeners that can be set at any time; a click before a
 * listener is set does nothing. Title and right text are read from styleable attributes during
 * construction, and the right view is hidden when its attribute text is empty. setTitle changes
 * the title later.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.R;

/**
 * Title bar: a back button on the left, the title in the middle, an optional text button on the right
 * (app:topBarRightText).
 */
public class JmTopBar extends RelativeLayout {

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    private final TextView titleView;
    private final TextView rightView;
    private OnLeftClickListener leftListener;
    private OnRightClickListener rightListener;

    public JmTopBar(Context context) {
        // With null attrs both attribute reads give null, so the title starts empty and the right
        // view is gone.
        this(context, null);
    }

    public JmTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.jm_top_bar, this, true);
        // super has already applied any android:background from XML, so the default colour is used
        // only when the layout gave none.
        if (getBackground() == null) {
            setBackgroundResource(R.color.jm_top_bar_bg);
        }
        titleView = findViewById(R.id.jm_top_bar_title);
        rightView = findViewById(R.id.jm_top_bar_right);
        // The listener field is read at click time, so setting or replacing it after construction
        // takes effect without rebinding.
        findViewById(R.id.jm_top_bar_left).setOnClickListener(v -> {
            if (leftListener != null) {
                leftListener.onLeftClick();
            }
        });
        rightView.setOnClickListener(v -> {
            if (rightListener != null) {
                rightListener.onRightClick();
            }
        });
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JmTopBar);
        titleView.setText(a.getText(R.styleable.JmTopBar_topBarTitle));
        CharSequence right = a.getText(R.styleable.JmTopBar_topBarRightText);
        // Both texts are held in locals before recycle, since the TypedArray must not be read
        // after it.
        a.recycle();
        rightView.setText(right);
        rightView.setVisibility(TextUtils.isEmpty(right) ? View.GONE : View.VISIBLE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        leftListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        rightListener = listener;
    }
}
