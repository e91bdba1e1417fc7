/*
 * Drives an ImageView's matrix from touch gestures. Two matrices compose the drawing: base, set by
 * update, fits the picture centred into the padded view, and supp holds the user's zoom and pan on
 * top of that. apply multiplies the two into draw, clamps the picture's edges against the view by
 * adding a correction to supp, and gives draw to the view. onTouch feeds every event to a scale
 * detector for pinches and to a gesture detector for taps, double taps and drags. update must run
 * whenever the picture or the view size changes, because base is computed only there.
 */
package com.eldero.android.product.widget.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the picture is fitted to the view, pinched or double-tapped to zoom (1x..3x) and
 * dragged while zoomed; a single tap is reported with its place on the picture (0..1 of its width and height).
 */
public class ImageAttacher implements View.OnTouchListener {

    /** A single tap on the picture (x, y as fractions of it) or beside it. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    /**
     * Scale limits are relative to the fitted picture: a supp scale of 1 is the fit, and 3 is
     * three times that.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ImageView imageView;
    private final Matrix base = new Matrix();
    /**
     * User zoom and pan; its X scale is the value getScale reports.
     */
    private final Matrix supp = new Matrix();
    /**
     * base followed by supp, rebuilt by apply; getDisplayRect maps through it.
     */
    private final Matrix draw = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public ImageAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scale = getScale();
                        float factor = detector.getScaleFactor();
                        // The product is clamped first, then only the ratio is applied: at 2.5x
                        // with factor 1.5 the target is min(3, 3.75) = 3, so supp is scaled by 3 /
                        // 2.5 = 1.2 about the pinch centre.
                        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                        supp.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                        apply();
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener == null) {
                    return false;
                }
                RectF rect = getDisplayRect();
                // Padding is subtracted because the display rect is measured in the content area,
                // which begins after the padding.
                float x = e.getX() - ImageAttacher.this.imageView.getPaddingLeft();
                float y = e.getY() - ImageAttacher.this.imageView.getPaddingTop();
                if (rect != null && rect.contains(x, y)) {
                    photoTapListener.onPhotoTap(ImageAttacher.this.imageView,
                            (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
                } else {
                    photoTapListener.onOutsidePhotoTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Toggles between two states: any scale below 2 goes to 2, and any scale at or
                // above 2 returns to the fit.
                float target = scale < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : 1f;
                supp.postScale(target / scale, target / scale, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At the fit scale the drag is not consumed, and onTouch does not stop the parent
                // from intercepting it.
                if (getScale() <= 1f) {
                    return false;
                }
                // dx and dy are the distance scrolled (previous minus current position), so moving
                // by their negatives makes the picture follow the finger.
                supp.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /** Fits a new picture (or the view's new size) and drops any zoom. */
    public void update() {
        Drawable d = imageView.getDrawable();
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // Resetting supp drops any zoom and pan together with the old fit.
        base.reset();
        supp.reset();
        // Without a picture, a measured view or a known intrinsic size, base stays the identity.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    public float getScale() {
        // Only the X scale is read; pinch and double tap always scale X and Y by the same amount.
        float[] v = new float[9];
        supp.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // The intrinsic bounds mapped through draw give where the picture lies in the content
        // area.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        draw.mapRect(rect);
        return rect;
    }

    /** Keeps the picture from leaving the view while zoomed, then shows it. */
    private void apply() {
        draw.set(base);
        draw.postConcat(supp);
        RectF rect = getDisplayRect();
        if (rect != null) {
            int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float dx = 0;
            float dy = 0;
            // A side no larger than the view is centred: vw 1000, width 600 and left 0 give dx
            // 200. A larger side only closes a gap: left 100 with width 1500 shifts by -100.
            if (rect.width() <= vw) {
                dx = (vw - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < vw) {
                dx = vw - rect.right;
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < vh) {
                dy = vh - rect.bottom;
            }
            // The correction goes into supp so later gestures start from the clamped place, and
            // draw is then rebuilt to include it.
            supp.postTranslate(dx, dy);
            draw.set(base);
            draw.postConcat(supp);
        }
        imageView.setImageMatrix(draw);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Feeding both detectors every event lets pinches, taps and drags all be recognised from
        // the same stream.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the parent is asked not to intercept, so drags pan the picture instead of
        // scrolling the parent.
        if (getScale() > 1f && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Consuming every event keeps each gesture's later events coming to this view.
        return true;
    }
}
