package com.telvario.magic.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A tab icon: the normal picture, and the pressed one while its view is selected or pressed. The
 * pictures are loaded from their addresses at the given size and shown once they arrive.
 */
public class TabImageDrawable extends Drawable {

    private Drawable normal;
    private Drawable pressed;
    private int width = -1;
    private int height = -1;

    public void load(Context context, Uri normalUri, int width, int height) {
        load(context, normalUri, null, width, height);
    }

    public void load(Context context, Uri normalUri, @Nullable Uri pressedUri, int width, int height) {
        this.width = width;
        this.height = height;
        fetch(context, normalUri, true);
        if (pressedUri != null) {
            fetch(context, pressedUri, false);
        }
    }

    private void fetch(Context context, Uri uri, boolean isNormal) {
        Glide.with(context).load(uri).into(new CustomTarget<Drawable>(width, height) {
            private Drawable shown;

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                shown = resource;
                if (isNormal) {
                    normal = resource;
                } else {
                    pressed = resource;
                }
                invalidateSelf();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (shown != null && normal == shown) {
                    normal = null;
                }
                if (shown != null && pressed == shown) {
                    pressed = null;
                }
                shown = null;
                invalidateSelf();
            }
        });
    }

    private Drawable current() {
        for (int state : getState()) {
            if ((state == android.R.attr.state_selected || state == android.R.attr.state_pressed) && pressed != null) {
                return pressed;
            }
        }
        return normal;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Drawable drawable = current();
        if (drawable != null) {
            drawable.setBounds(getBounds());
            drawable.draw(canvas);
        }
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        invalidateSelf();
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
