package com.telvario.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Notice strip over the player. It may be shown once per video: showing it is allowed until a
 * screen takes that leave away, and clearing (a new video) gives it back and hides the strip.
 */
public class BadgeNoticeView extends FrameLayout {

    private boolean allowShow = true;

    public BadgeNoticeView(Context context) {
        this(context, null);
    }

    public BadgeNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isAllowShow() {
        return allowShow;
    }

    public void setAllowShow(boolean allowShow) {
        this.allowShow = allowShow;
    }

    public boolean canShow() {
        return allowShow;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void clear() {
        hide();
        allowShow = true;
    }

    public void reset() {
        clear();
    }
}
