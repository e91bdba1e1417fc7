/*
 * Centres an image span on the text around it by working from the paint's own font metrics in both
 * steps: getSize grows the line so the image fits around the text's middle, and draw places the
 * image on that same middle.
 */
package com.eldero.android.product.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An ImageSpan drawn vertically centred on the line's text instead of on its baseline. */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.bottom - rect.top;
            int center = pfm.ascent + fontHeight / 2;
            // With ascent -30 and descent 10 the middle is -10; a 60-pixel image needs -40 to 20,
            // so the line grows, while a smaller image leaves it as it is.
            fm.ascent = Math.min(pfm.ascent, center - drHeight / 2);
            fm.descent = Math.max(pfm.descent, center + drHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Baseline plus the font's middle minus half the image: y 100, ascent -30, descent 10 and
        // height 60 give 100 - 10 - 30 = 60, so the image spans 60 to 120 around 90.
        int transY = y + (fm.descent + fm.ascent) / 2 - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
