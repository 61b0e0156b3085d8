package common;

import app.util.Logger;

/**
 * Reports one advert event (an event id and the page it was on) as shown or failed, to the log.
 */
public final class AdTracker {
    private String eventId;
    private String page;

    public static AdTracker create() {
        return new AdTracker();
    }

    public AdTracker setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public AdTracker setPage(String page) {
        this.page = page;
        return this;
    }

    public void reportSuccess() {
        Logger.info("AdTracker", "success " + eventId + " on " + page);
    }

    public void reportFailure() {
        Logger.info("AdTracker", "failure " + eventId + " on " + page);
    }
}
