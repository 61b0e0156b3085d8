/*
 * Text view that always reports itself focused, so behaviour that needs focus, such as marquee
 * scrolling, keeps running.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import app.util.Logger;

/**
 * 描述：自定义滚动文本
 */
public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
        setFocusable(true);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // super is not called, so real focus changes only log and never reach TextView's own focus
        // handling.
        Logger.log("onFocusChanged");
    }
    @Override
    public boolean isFocused() {
        return true;
    }
}
