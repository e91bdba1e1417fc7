/*
 * A top bar with a left icon, a right icon, a title and a divider line, set up from XML attributes
 * at construction and adjustable later through setters. The constructor inflates the child views
 * before applying attributes, since every setter writes to those views. Taps on either icon go to
 * an optional ToolBarClickListener and are ignored while none is set.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

// 自定义顶部工具栏.
@SuppressWarnings({"NullableProblems", "unused"})
public class TopToolBar extends RelativeLayout {

    private ImageView leftImageView;
    private ImageView rightImageView;
    private TextView titleView;
    private View lineView;
    private ToolBarClickListener leftClickListener;
    private ToolBarClickListener rightClickListener;

    private Context context;

    public TopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        applyAttributes(context, attrs);
    }

    private void initViews() {
        inflate(getContext(), R.layout.top_toolbar, this);
        titleView = findViewById(R.id.top_title_tv);
        leftImageView = findViewById(R.id.top_left_iv);
        rightImageView = findViewById(R.id.top_right_iv);
        lineView = findViewById(R.id.top_line_view);
        leftImageView.setOnClickListener(this::onLeftClick);
        rightImageView.setOnClickListener(this::onRightClick);
    }

    private void onLeftClick(View view) {
        if (null != leftClickListener) {
            leftClickListener.onClick();
        }
    }

    private void onRightClick(View view) {
        if (null != rightClickListener) {
            rightClickListener.onClick();
        }
    }

    // Pads the two icons, not the bar itself; RelativeLayout's four-argument setPadding still pads
    // the bar. The value goes straight to View.setPadding, so it is in pixels, which is what
    // applyAttributes passes.
    public void setPadding(int dp) {
        leftImageView.setPadding(dp, dp, dp, dp);
        rightImageView.setPadding(dp, dp, dp, dp);
    }

    public void setLeftImagePadding(int dp) {
        leftImageView.setPadding(dp, dp, dp, dp);
    }

    public void setRightImagePadding(int dp) {
        rightImageView.setPadding(dp, dp, dp, dp);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // The defaults double as "unset" markers: -1 for colours and resource ids, 0 for paddings,
        // false for the dark theme.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopToolBar);
        // indices are positions within R.styleable.TopToolBar
        CharSequence title = ta.getText(8);
        // As an ARGB int, -1 is opaque white (0xFFFFFFFF), so a white title or line colour is
        // treated as unset and skipped.
        int titleColor = ta.getColor(7, -1);
        int leftImageResId = ta.getResourceId(2, -1);
        int rightImageResId = ta.getResourceId(5, -1);
        int padding = ta.getDimensionPixelSize(1, 0);
        int leftImagePadding = ta.getDimensionPixelSize(3, 0);
        int rightImagePadding = ta.getDimensionPixelSize(6, 0);
        int lineColor = ta.getColor(4, -1);
        boolean darkTheme = ta.getBoolean(0, false);
        setTitle(title);
        setTitleColor(titleColor);
        setLeftImageResource(leftImageResId);
        setRightImageResource(rightImageResId);
        // A non-zero shared padding wins; the per-icon paddings are then read but not applied.
        if (padding != 0) {
            setPadding(padding);
        } else {
            setLeftImagePadding(leftImagePadding);
            setRightImagePadding(rightImagePadding);
        }
        setLineColor(lineColor);
        setTheme(darkTheme);
        // Returns the array to the framework, so it must come after all reads.
        ta.recycle();
    }

    public void setLineColorResource(int resId) {
        lineView.setBackgroundResource(resId);
    }

    public void setLineColor(int color) {
        // -1 keeps the current background, the same rule setTitleColor follows for the text
        // colour.
        if (color == -1) {
            return;
        }
        lineView.setBackgroundColor(color);
    }

    // Only the left icon's background selector changes; the title and the right icon keep their
    // look.
    public void setTheme(boolean isDark){
        if (isDark){
            leftImageView.setBackgroundResource(R.drawable.general_topbtn_dark_selector);
        }else {
            leftImageView.setBackgroundResource(R.drawable.general_topbtn_selector);
        }
    }
    public void setTitleColor(int color) {
        if (color == -1) {
            return;
        }
        titleView.setTextColor(color);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setLeftImageResource(int resId) {
        // A negative id, such as the -1 default from applyAttributes, hides the icon instead of
        // loading it; any other id shows it.
        if (resId >= 0) {
            leftImageView.setVisibility(VISIBLE);
            leftImageView.setImageResource(resId);
        } else {
            leftImageView.setVisibility(GONE);
        }
    }

    public void setRightImageResource(int resId) {
        if (resId >= 0) {
            rightImageView.setVisibility(VISIBLE);
            rightImageView.setImageResource(resId);
        } else {
            rightImageView.setVisibility(GONE);
        }
    }

    public void setOnLeftClickListener(ToolBarClickListener listener) {
        leftClickListener = listener;
    }

    public void setOnRightClickListener(ToolBarClickListener listener) {
        rightClickListener = listener;
    }

    public interface ToolBarClickListener {
        void onClick();
    }
}
