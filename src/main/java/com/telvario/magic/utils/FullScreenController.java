package com.telvario.magic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Full screen of the activity that shows a page's video (one controller per context): full screen
 * turns it to landscape without the status bar, leaving turns it back to portrait; while the
 * sensor is enabled the screen follows the device's turn, else it keeps the orientation it has.
 */
public final class FullScreenController {

    private static final Map<Context, FullScreenController> CONTROLLERS = new WeakHashMap<>();

    private WeakReference<Activity> activity = new WeakReference<>(null);

    private FullScreenController() {
    }

    public static synchronized FullScreenController get(Context context) {
        FullScreenController controller = CONTROLLERS.get(context);
        if (controller == null) {
            controller = new FullScreenController();
            CONTROLLERS.put(context, controller);
        }
        return controller;
    }

    public void bindActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setFullScreen(boolean full) {
        Activity host = activity.get();
        if (host == null) {
            return;
        }
        if (full) {
            host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            host.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            host.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setSensorEnabled(boolean enabled) {
        Activity host = activity.get();
        if (host != null) {
            host.setRequestedOrientation(enabled ? ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    : ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    /** The page has stopped: the activity is let go until it is bound again. */
    public void stop() {
        activity.clear();
    }

    public void destroy() {
        synchronized (FullScreenController.class) {
            CONTROLLERS.values().remove(this);
        }
        activity.clear();
    }
}
