package monitor;

import android.app.Activity;

/**
 * Knows whether the main screen is in the foreground: MainActivity attaches itself on resume,
 * detaches on stop and releases the monitor when the app exits.
 */
public final class ForegroundMonitor {

    private static final ForegroundMonitor INSTANCE = new ForegroundMonitor();

    public Activity foreground;
    public boolean released;

    public static ForegroundMonitor getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        foreground = activity;
        released = false;
    }

    public void detach() {
        foreground = null;
    }

    public void release() {
        foreground = null;
        released = true;
    }

    public boolean isForeground() {
        return foreground != null;
    }
}
