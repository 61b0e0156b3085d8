package app.display;

/**
 * Supplies the delay before the next tick. A negative value makes PeriodicTicker stop.
 */
public interface TimeSource {
    /**
     * 返回时间参照
     *
     * @return long
     */
    long nextDelayMillis();
}
