/*
 * Sends every touch event through a SwipeBackHelper created lazily for the window. Events the
 * helper claims go no further and dispatch returns false; all other events reach normal view
 * dispatch.
 */
package com.telvario.magic.ui;

import android.view.MotionEvent;

import com.telvario.common.base.BaseActivity;

import support.SwipeBackHelper;

public class SwipeBackActivity extends BaseActivity {

    public SwipeBackHelper swipeHelper;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (swipeHelper == null) {
            swipeHelper = new SwipeBackHelper(getWindow());
        }

        if (swipeHelper.interceptTouch(event)) {
            return false;
        }

        return super.dispatchTouchEvent(event);
    }
}
