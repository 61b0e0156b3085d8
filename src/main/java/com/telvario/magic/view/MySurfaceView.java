/*
 * A SurfaceView whose measured size can be overridden with setSize: while forcedHeight is
 * non-zero, onMeasure replaces the parent's measurement with the stored width and height, and
 * setSize requests a new layout. Each constructor asks ScreenUtils to cache the screen dimensions
 * from the view's context.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import app.util.ScreenUtils;

public class MySurfaceView extends SurfaceView {

    public int forcedWidth = 0;
    public int forcedHeight = 0;

    public MySurfaceView(Context context) {
        super(context);
        setupDisplay();
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDisplay();
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupDisplay();
    }

    public final void setupDisplay(){
        ScreenUtils.cacheScreenWidth(getContext());
        ScreenUtils.cacheScreenHeight(getContext());
    }

    public void setSize(int width, int height) {
        forcedWidth = width;
        forcedHeight = height;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height is tested, so setSize(w, 0) restores normal measuring, while a non-zero
        // height with zero width still forces a width of 0.
        if(forcedHeight != 0){
            setMeasuredDimension(forcedWidth, forcedHeight);
        }
    }
}
