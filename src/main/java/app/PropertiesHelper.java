package app;

import app.util2.AnalyticsEvent;

/**
 * Counts a named click (the "bd_..." event ids of the home feed, channels and mall) through the
 * app's analytics tracker, the event id as its target.
 */
public final class PropertiesHelper {

    private PropertiesHelper() {
    }

    public static void prepareProperties(String eventId) {
        AnalyticsEvent.create().setTarget(eventId).sendClickLite();
    }
}
