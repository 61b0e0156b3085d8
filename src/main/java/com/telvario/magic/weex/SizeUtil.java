package com.telvario.magic.weex;

import android.content.Context;

/** Sizes of a Weex page, which lays out on a screen 750 units wide. */
public final class SizeUtil {
    static final int VIEWPORT_WIDTH = 750;

    private SizeUtil() {
    }

    /** The pixels that a length in page units takes on this screen. */
    public static int toPixels(int value, Context context) {
        return Math.round(value * (float) context.getResources().getDisplayMetrics().widthPixels / VIEWPORT_WIDTH);
    }
}
