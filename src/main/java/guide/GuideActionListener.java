package guide;

/**
 * Clicks on the three buttons of the tutorial's dialogs (exit and round over): left (play the
 * round again), center (go on) and right (open the web page).
 */
public interface GuideActionListener {
    void onLeftClick();

    void onCenterClick();

    void onRightClick();
}
