package events;

/**
 * Posted when the user taps the bottom tab that is already shown.
 */
public class TabReselectEvent {

    public final int position;

    public TabReselectEvent(int position) {
        this.position = position;
    }
}
