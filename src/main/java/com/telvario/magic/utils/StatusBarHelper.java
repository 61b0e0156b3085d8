package com.telvario.magic.utils;

import android.app.Activity;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Lays a page out again after its root view's fitsSystemWindows changed: the window insets are
 * handed out anew, so the root takes or gives back the status bar's room, and the content is
 * measured again.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static void fitStatusBar(Activity activity) {
        ViewCompat.requestApplyInsets(activity.getWindow().getDecorView());
    }

    public static void updateStatusBarLayout(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.requestLayout();
        }
    }
}
