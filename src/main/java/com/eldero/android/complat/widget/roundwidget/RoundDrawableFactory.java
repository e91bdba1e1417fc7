/*
 * Reads the round-widget attributes from an attribute set and returns a new rectangular
 * GradientDrawable for each call, so widgets never share one drawable. Fill and stroke are taken
 * as colour state lists, so the drawable's colours follow the view's pressed or disabled state.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.eldero.android.complat.R;

/**
 * Builds the rounded background of the Jm round widgets from their attributes (styleable RoundDrawableFactory):
 * fill colour (a colour state list shows pressed/disabled states), stroke, one radius or one per corner.
 */
public final class RoundDrawableFactory {

    private RoundDrawableFactory() {
    }

    public static Drawable createBackground(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundDrawableFactory);
        ColorStateList fill = a.getColorStateList(R.styleable.RoundDrawableFactory_jm_backgroundColor);
        ColorStateList stroke = a.getColorStateList(R.styleable.RoundDrawableFactory_jm_borderColor);
        // The stroke width is rounded to whole pixels while the radii stay as float pixels.
        int strokeWidth = a.getDimensionPixelSize(R.styleable.RoundDrawableFactory_jm_borderWidth, 0);
        float radius = a.getDimension(R.styleable.RoundDrawableFactory_jm_radius, 0);
        // Each corner falls back to jm_radius, so a per-corner attribute overrides only its own
        // corner: jm_radius 8dp with jm_radiusTopLeft 0 gives a square top-left and 8dp elsewhere.
        float topLeft = a.getDimension(R.styleable.RoundDrawableFactory_jm_radiusTopLeft, radius);
        float topRight = a.getDimension(R.styleable.RoundDrawableFactory_jm_radiusTopRight, radius);
        float bottomLeft = a.getDimension(R.styleable.RoundDrawableFactory_jm_radiusBottomLeft, radius);
        float bottomRight = a.getDimension(R.styleable.RoundDrawableFactory_jm_radiusBottomRight, radius);
        a.recycle();

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // With no fill colour given the rectangle is transparent rather than left unset.
        drawable.setColor(fill != null ? fill : ColorStateList.valueOf(Color.TRANSPARENT));
        // A border needs a positive width; a border colour alone draws nothing.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, stroke != null ? stroke : ColorStateList.valueOf(Color.TRANSPARENT));
        }
        // setCornerRadii takes x,y pairs clockwise from top-left; using the same value for x and y
        // gives circular corners.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        return drawable;
    }
}
