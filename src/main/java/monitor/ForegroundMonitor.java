package monitor;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Which activity of the app is in the foreground: attached when it resumes, detached when it
 * stops, released when the app exits.
 */
public final class ForegroundMonitor {

    private static final ForegroundMonitor INSTANCE = new ForegroundMonitor();

    private WeakReference<Activity> foreground;

    private ForegroundMonitor() {
    }

    public static ForegroundMonitor getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        foreground = new WeakReference<>(activity);
    }

    public void detach() {
        foreground = null;
    }

    public void release() {
        foreground = null;
    }
}
