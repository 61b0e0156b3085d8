package com.telvario.magic.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.util.DensityUtils;

/**
 * The picture shape a Weex page gives an image ("shape"): 1 a circle, 2 rounded corners, anything
 * else a plain rectangle; each fills its view (centre crop).
 */
public final class ShapeTransforms {

    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_ROUND = 2;
    /** The corner radius of a rounded picture, in dp. */
    public static final int CORNER_DP = 8;

    private ShapeTransforms() {
    }

    public static Transformation<Bitmap> fromShape(int shape) {
        if (shape == SHAPE_CIRCLE) {
            return new CircleCrop();
        }
        if (shape == SHAPE_ROUND) {
            return new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(CORNER_DP)));
        }
        return new CenterCrop();
    }
}
