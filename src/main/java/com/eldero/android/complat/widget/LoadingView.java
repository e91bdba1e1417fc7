/*
 * Draws twelve rounded spokes around the centre of a square view. On attach an endless 600 ms
 * linear ValueAnimator steps an index from 0 to 11 and each step redraws, so the brightest spoke
 * moves round; on detach the animator is cancelled and dropped. setColor redraws and setSize
 * re-measures.
 */
package com.eldero.android.complat.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A spinner of twelve fading spokes, turning while attached to a window.
 */
public class LoadingView extends View {

    private static final int LINES = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size;
    private int color = Color.WHITE;
    private int step;
    private ValueAnimator animator;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default of 32 dp in pixels: at density 2 this is 64 px.
        size = (int) (32 * context.getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /** Width and height in pixels. */
    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored; the view is always size by size pixels.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is made on each attach, so a view that is removed and added again starts
        // turning again.
        animator = ValueAnimator.ofInt(0, LINES - 1);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            // ofInt makes the animated value an Integer, so the cast is safe.
            step = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = size / 2f;
        paint.setStrokeWidth(size / 12f);
        for (int i = 0; i < LINES; i++) {
            // Adding LINES keeps the left side non-negative since step is at most 11. With step 3,
            // spoke 3 gets (0+1)*255/12 = 21 and spoke 2 gets 12*255/12 = 255, the brightest.
            int alpha = 255 * (((i + LINES - step) % LINES) + 1) / LINES;
            // The spoke alpha is scaled by the colour's own alpha and moved into the top byte: for
            // opaque white it is unchanged, for an alpha of 128 every spoke is about half as
            // strong.
            paint.setColor((color & 0x00ffffff) | (alpha * Color.alpha(color) / 255) << 24);
            canvas.save();
            canvas.rotate(i * 360f / LINES, half, half);
            // Each spoke runs from size/12 to size/4 on the vertical through the centre, then is
            // rotated by i times 30 degrees; at 64 px that is about 5.3 to 16 px with a 5.3 px
            // stroke.
            canvas.drawLine(half, size / 12f, half, half / 2f, paint);
            canvas.restore();
        }
    }
}
