package com.telvario.web.view;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds a page's video while it plays full screen over the activity's decor view: black behind
 * the video, and touches stay with it instead of reaching the page below.
 */
public class FullscreenVideoContainer extends FrameLayout {

    public FullscreenVideoContainer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
