/*
 * Relative layout that lets only the bottom system inset reach its normal inset handling. When the
 * soft keyboard raises that inset, content is pushed above it. The left, top and right insets are
 * zeroed, so content can sit under the status bar, and their old values are saved in insetsCache.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

/**
 * 描述：键盘弹起，不遮挡布局
 */
public class MyRelativeLayout extends RelativeLayout {

    private int[] insetsCache = new int[4];

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        // Before KitKat the insets pass through unchanged; from KitKat only the bottom value
        // survives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            insetsCache[0] = insets.left;
            insetsCache[1] = insets.top;
            insetsCache[2] = insets.right;
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        //call the parent with the left,right.top insets set to 0
        //it returns true if the insets where consumed
        return super.fitSystemWindows(insets);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            insetsCache[0] = insets.getSystemWindowInsetLeft();
            insetsCache[1] = insets.getSystemWindowInsetTop();
            insetsCache[2] = insets.getSystemWindowInsetRight();
            // For example, insets of (0, 63, 0, 800) with the keyboard open become (0, 0, 0, 800).
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
        } else {
            // Before KitKat Watch, the insets are returned untouched and super is not called.
            return insets;
        }
    }


}
