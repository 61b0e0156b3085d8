package app.model;

/**
 * 队列条目：QueueUtils orders items by time, then by sequence, and compares their names.
 */
public class QueueItem {
    public CharSequence name;
    public long time;
    public int sequence;

    public long getTime() {
        return time;
    }
}
