package com.telvario.magic.view.logorain;

import android.graphics.Bitmap;

/**
 * One logo of LogoRainView: its bitmap, size, position and speed (pixels per second), and
 * whether it has been released to fall.
 */
public class RainLogo {
    public Bitmap bitmap;
    public float width;
    public float height;
    public float x;
    public float y;
    public float speedX;
    public float speedY;
    public boolean falling;

    /** Whether the point lies on the logo's bounds. */
    public boolean contains(float px, float py) {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }
}
