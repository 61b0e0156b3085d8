package events;

/**
 * Asks the main screen to switch to the bottom tab at this position.
 */
public class HomeSwitchPageEvent {

    private final int position;

    public HomeSwitchPageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
