package sdk;

import android.content.Context;

import app.context.AppContext;

/**
 * Starts the app's SDK set-up once the user has accepted the privacy policy (MagicApplication on a
 * later start, SplashActivity right after consent). Runs once per process.
 */
public final class SdkInitializer {

    private static final SdkInitializer INSTANCE = new SdkInitializer();

    private boolean initialized;

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        // The app context and the start-up tasks (common module, router, open platforms).
        AppContext.Companion.init(context);
    }
}
