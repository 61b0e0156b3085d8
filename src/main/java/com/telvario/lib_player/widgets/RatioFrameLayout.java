package com.telvario.lib_player.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * FrameLayout that, in ratio mode 1, takes its height from its width by the ratio (width over
 * height; 16:9 while no positive ratio is set), no taller than its parent allows; mode 0 measures as
 * usual.
 */
public class RatioFrameLayout extends FrameLayout {

    @RatioMode
    private int ratioMode;
    private float ratio = -1f;

    public RatioFrameLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatioMode(@RatioMode int ratioMode) {
        if (this.ratioMode != ratioMode) {
            this.ratioMode = ratioMode;
            requestLayout();
        }
    }

    @RatioMode
    public int getRatioMode() {
        return ratioMode;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioMode == 1 && View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            int height = (int) (View.MeasureSpec.getSize(widthMeasureSpec) / (ratio > 0 ? ratio : 16f / 9f));
            if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
                // no taller than its place: a screen wider than the ratio (full screen) keeps the bars on it
                height = Math.min(height, View.MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
