package display;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.WindowManager;

/**
 * Full screen for a page whose media goes full width when the device turns: landscape hides the
 * status bar, portrait shows it again.
 */
public final class FullScreenHelper {

    private FullScreenHelper() {
    }

    public static void setup(Activity activity) {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
