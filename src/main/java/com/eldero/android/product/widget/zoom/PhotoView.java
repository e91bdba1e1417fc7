/*
 * Attaches an ImageAttacher to this image view and refits the picture through update whenever a
 * new drawable is set or the view's size changes.
 */
package com.eldero.android.product.widget.zoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** An ImageView whose picture can be zoomed and dragged (see {@link ImageAttacher}). */
public class PhotoView extends AppCompatImageView {

    private ImageAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new ImageAttacher(this);
    }

    public void setOnPhotoTapListener(ImageAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor can set a drawable from attributes before attacher is
        // assigned, so this override can run while attacher is still null.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the fit, so base is recomputed and any zoom is reset.
        attacher.update();
    }
}
