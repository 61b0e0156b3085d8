package listener;

/**
 * Click callback of the watch-history strip's rows (WatchHistoryAdapter takes one); the strip calls
 * no member of it.
 */
public interface VideoRecordClickListener {
}
