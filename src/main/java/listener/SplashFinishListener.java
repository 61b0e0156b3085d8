package listener;

/**
 * Told when the splash advert is over: finish() when its time runs out, onClose() when the user
 * skips or closes it. The splash goes on to the main screen either way.
 */
public interface SplashFinishListener {
    void finish();

    void onClose();
}
