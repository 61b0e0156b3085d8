package com.telvario.magic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that keeps a drag to itself until the content is clamped at a vertical edge, and
 * reports that clamping to a listener.
 */
public class MainItemWebView extends WebView {

    public boolean atScrollEdge = false;
    public RefreshStateListener refreshStateListener;

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // The vertical clamp drives touch interception and is passed to the listener.
        this.atScrollEdge = clampedY;

        if (refreshStateListener != null) {
            refreshStateListener.onEdgeChanged(clampedY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // During a move, the parent may intercept only after a vertical edge was hit.
                getParent().requestDisallowInterceptTouchEvent(!atScrollEdge);
                break;
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts as not at an edge, and the listener is told so.
                atScrollEdge = false;
                getParent().requestDisallowInterceptTouchEvent(true);

                if (refreshStateListener != null) {
                    refreshStateListener.onEdgeChanged(atScrollEdge);
                }

                break;
            default:
                // Up, cancel and other actions let the parent intercept again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setRefreshStateListener(RefreshStateListener refreshStateListener) {
        this.refreshStateListener = refreshStateListener;
    }

    public interface RefreshStateListener {
        void onEdgeChanged(boolean atScrollEdge);
    }

    public MainItemWebView(Context context) {
        super(context);
    }

    public MainItemWebView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public MainItemWebView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }
}
