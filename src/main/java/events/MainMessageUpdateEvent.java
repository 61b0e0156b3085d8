package events;

/**
 * The number of unread messages, for the main screen's badge.
 */
public class MainMessageUpdateEvent {

    private final int count;

    public MainMessageUpdateEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
