package state;

/**
 * The app notice on screen now, if any; while one shows, NotifyClient keeps new notices queued.
 */
public final class AppState {

    public static Object currentNotify;

    private AppState() {
    }
}
