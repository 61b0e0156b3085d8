package com.telvario.magic.control.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.view.View;

/**
 * The crop page's video frame: it tells its listeners when its size changes and when the video in
 * it is tapped or dragged.
 */
public class VideoTrimFrameLayout extends FrameLayout {

    public interface FrameListener {
        void onSizeChanged(View v, int width, int height, int oldWidth, int oldHeight);
    }

    private FrameListener frameListener;
    private VideoTrimListenerHost.VideoTrimListener trimListener;
    private final GestureDetector gestures;

    public VideoTrimFrameLayout(Context context) {
        this(context, null);
    }

    public VideoTrimFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (trimListener != null) {
                    trimListener.onVideoSingleTapUp();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (trimListener != null) {
                    trimListener.onVideoScroll(distanceX, distanceY);
                }
                return true;
            }
        });
    }

    public void setOnSizeChangedListener(FrameListener listener) {
        this.frameListener = listener;
    }

    public void setOnScrollCallBack(VideoTrimListenerHost.VideoTrimListener listener) {
        this.trimListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (frameListener != null) {
            frameListener.onSizeChanged(this, w, h, oldw, oldh);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
