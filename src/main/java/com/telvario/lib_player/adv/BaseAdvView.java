/*
 * Abstract FrameLayout base for ad views that also implements AdvView. It holds a width and a
 * height recorded by callers. Subclasses supply the platform type, the listener, the countdown
 * display and the ad source.
 */
package com.telvario.lib_player.adv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import landeto.AdvView;

import advlistener.AdvViewListener;

import com.telvario.lib_player.source.AdvSource;

import org.jetbrains.annotations.NotNull;

public abstract class BaseAdvView extends FrameLayout implements AdvView {

    public int viewWidth;
    public int viewHeight;

    /**
     * Only records the two values for getViewWidth and getViewHeight; nothing here changes layout
     * or measurement.
     */
    public final void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public final int getViewWidth() {
        return this.viewWidth;
    }

    public final int getViewHeight() {
        return this.viewHeight;
    }

    public BaseAdvView(@NotNull Context context) {
        super(context);
    }

    public BaseAdvView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdvView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getPlatformType();

    public abstract void setListener(@NotNull AdvViewListener listener);

    public abstract void setCountTime(int time);

    public abstract void setSource(@NotNull AdvSource advSource);


}
