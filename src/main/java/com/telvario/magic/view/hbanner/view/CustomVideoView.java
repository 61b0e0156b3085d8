/*
 * A VideoView that centers itself inside its parent. onMeasure records the parent's current width
 * and height after measuring, and layout then shifts the given bounds by half of the leftover
 * space on each axis before passing them to VideoView. Because the parent size is read during
 * measuring, layout uses the values from the latest measure pass. Both start at 0, so there is no
 * shift before the first pass. With scaleType 2 the view sizes itself through getDefaultSize
 * instead of VideoView's own measurement.
 */
package com.telvario.magic.view.hbanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {

    public static final String TAG = CustomVideoView.class.getSimpleName();

    public int parentWidth = 0;
    public int parentHeight = 0;
    /**
     * Only the value 2 changes behavior here, in onMeasure.
     */
    public int scaleType = 0;

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context) {
        super(context);
    }

    @Override
    public void layout(int left, int top, int right, int bottom){
        //view的高度
        int viewHeight = bottom-top;
        //view的宽度
        int viewWidth = right-left;

        //值为0代表不填充
        if(parentHeight > viewHeight){

            // Both edges move by half the extra height, so the view stays the same size. For
            // example, a parent of 1080 and a view spanning 0..720 gives offsetY 180, so the view
            // ends up at 180..900.
            int offsetY = (parentHeight - viewHeight)/2;

            top += offsetY;
            bottom += offsetY;
        }

        if(parentWidth > viewWidth){
            int offsetX = (parentWidth - viewWidth)/2;
            left += offsetX;
            right += offsetX;
        }
        Log.e(TAG,"layout: " + left + "," + top + "," + right + "," + bottom);
        super.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(scaleType == 2){
            // getDefaultSize returns the spec size for AT_MOST and EXACTLY specs and falls back to
            // the view's current width or height only for UNSPECIFIED.
            setMeasuredDimension(getDefaultSize(getWidth(), widthMeasureSpec), getDefaultSize(getHeight(), heightMeasureSpec));
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parentWidth = parent.getWidth();
            parentHeight = parent.getHeight();
            Log.e(TAG,"onMeasure: " + parentWidth + "," + parentHeight);
        }
    }
}
