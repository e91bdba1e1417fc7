/*
 * Draws the letters from setIndexText top to bottom in equal cells and maps a touch's y to a cell,
 * which it highlights and reports to the listener. Drawing and touch compute the cell size the
 * same way, so a touch lands on the letter drawn there. The chosen index is the only touch state,
 * and it resets when the finger lifts or the gesture is cancelled.
 */
package com.eldero.android.product.widget.ListSortSearch.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A vertical strip of index letters; touching or sliding over a letter reports it. */
public class SideBar extends View {

    /** Reports the letter under the finger. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> letters = new ArrayList<>();
    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the highlighted letter, or -1 when no finger is down.
     */
    private int chosen = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setIndexText(List<String> indexText) {
        // The letters are copied, so later changes to the caller's list show only after another
        // call; null leaves the strip empty.
        letters.clear();
        if (indexText != null) {
            letters.addAll(indexText);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        // Cells split the height evenly but are capped at 1.6 times the text size. For example, 26
        // letters in 780 px with 36 px text give min(30, 57.6) = 30 px. With few letters, the
        // strip stays packed at the top.
        float cell = Math.min(getHeight() / (float) letters.size(), paint.getTextSize() * 1.6f);
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == chosen ? Color.parseColor("#00558E") : Color.DKGRAY);
            // The baseline sits three quarters down the cell, so the glyph sits roughly in the
            // middle.
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        float cell = Math.min(getHeight() / (float) letters.size(), paint.getTextSize() * 1.6f);
        int index = (int) (event.getY() / cell);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                invalidate();
                break;
            default:
                // Reports only when the finger enters a new cell, so sliding within one letter
                // fires once; positions past the last cell are ignored.
                if (index != chosen && index >= 0 && index < letters.size()) {
                    chosen = index;
                    invalidate();
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters.get(index));
                    }
                }
                break;
        }
        // Consumes every event while letters exist, so later moves keep arriving after the down.
        return true;
    }
}
