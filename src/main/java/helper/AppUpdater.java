package helper;

/**
 * Applies, when the user leaves the app with the back key, an update that is waiting for the app
 * to close. None waits in this build: the upgrade dialog (mine.view.UpgradeVersionDialog) hands the
 * download to the browser, so update() has nothing to apply.
 */
public final class AppUpdater {

    public static final AppUpdater INSTANCE = new AppUpdater();

    private AppUpdater() {
    }

    public void update() {
    }
}
