package com.telvario.magic.drawable;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.telvario.magic.util.ShapeTransforms;

import app.util.DensityUtils;

/**
 * The plain colour a page image shows before its picture, in the picture's shape (see
 * ShapeTransforms); a colour Color cannot read gives light grey.
 */
public final class PlaceholderDrawables {

    private static final int FALLBACK = 0xFFF0F1F2;

    private PlaceholderDrawables() {
    }

    public static Drawable fromColor(String color, int shape) {
        GradientDrawable drawable = new GradientDrawable();
        int value;
        try {
            value = Color.parseColor(color);
        } catch (RuntimeException e) {
            value = FALLBACK;
        }
        drawable.setColor(value);
        if (shape == ShapeTransforms.SHAPE_CIRCLE) {
            drawable.setShape(GradientDrawable.OVAL);
        } else if (shape == ShapeTransforms.SHAPE_ROUND) {
            drawable.setCornerRadius(DensityUtils.dp2px(ShapeTransforms.CORNER_DP));
        }
        return drawable;
    }
}
