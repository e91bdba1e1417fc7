/*
 * Keeps a clear icon in the right compound-drawable slot, which a text watcher shows or hides
 * after every edit. A finger lift over that icon's strip empties the field and then notifies the
 * optional listener. Each update leaves the other three compound drawables as they were.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** An EditText with a clear button at its right end, shown while it has text; a tap empties it. */
public class EditTextWithDelete extends AppCompatEditText {

    /** Called after the clear button emptied the field. */
    public interface OnDeleteListener {
        void onDelete();
    }

    private Drawable deleteIcon;
    private OnDeleteListener onDeleteListener;

    public EditTextWithDelete(Context context) {
        this(context, null);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icon is 1.2 times the text size: 40 px text gives a 48 x 48 px square.
        // setCompoundDrawables uses these bounds as they are, so they must be set first.
        deleteIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (getTextSize() * 1.2f);
        deleteIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIcon();
            }
        });
        // The super constructor can already set text from XML before the watcher exists, so the
        // icon state is set once here.
        updateIcon();
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    private void updateIcon() {
        // The array holds left, top, right and bottom, in that order.
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], length() > 0 ? deleteIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is taken, and only with text present and x within one icon width left of
        // the right padding; every other event goes to normal editing.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - deleteIcon.getBounds().width()) {
            // Clearing runs the watcher, which removes the icon before the listener is called.
            setText("");
            if (onDeleteListener != null) {
                onDeleteListener.onDelete();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
