/*
 * Builder for one analytics event. Setters put short-keyed values into an ArrayMap and return this
 * for chaining. Each send method passes that same map to the matching AnalyticsTracker report,
 * which writes its shared fields into the map in place.
 */
package app.util2;

import android.util.ArrayMap;

public class AnalyticsEvent {

    /**
     * The map is public and mutable and is reused across send calls, so a second send carries the
     * fields the first one added.
     */
    public final ArrayMap<String, String> params = new ArrayMap<>();

    public static AnalyticsEvent create() {
        return new AnalyticsEvent();
    }

    public void sendView() {
        AnalyticsTracker.getInstance().reportView(params);
    }

    public void sendViewWithPackage() {
        // Sends the same event type as sendView, but the tracker also writes the project key.
        AnalyticsTracker.getInstance().reportViewWithPackage(params);
    }

    public void sendOpenPage() {
        // The tracker overwrites "pg" on this call, so a page set with setPage does not survive
        // it.
        AnalyticsTracker.getInstance().reportOpenPage(params);
    }

    public void sendClick() {
        AnalyticsTracker.getInstance().reportClick(params);
    }

    public void sendClickLite() {
        AnalyticsTracker.getInstance().reportClickLite(params);
    }

    public void sendShare() {
        AnalyticsTracker.getInstance().reportShare(params);
    }

    public void sendExit() {
        AnalyticsTracker.getInstance().reportExit(params);
    }

    public void sendExitLite() {
        AnalyticsTracker.getInstance().reportExitLite(params);
    }

    public void sendVideoError() {
        AnalyticsTracker.getInstance().reportVideoError(params);
    }

    public void sendVideoStatus() {
        AnalyticsTracker.getInstance().reportVideoStatus(params);
    }

    public AnalyticsEvent setArea(String area) {
        params.put("ar", area);
        return this;
    }

    public AnalyticsEvent setPage(String page) {
        params.put("pg", page);
        return this;
    }

    /**
     * The tracker overwrites "pj" in most reports. The value set here is kept only by sendView,
     * sendShare, sendClickLite and sendExitLite.
     */
    public AnalyticsEvent setProject(String project) {
        params.put("pj", project);
        return this;
    }

    public AnalyticsEvent setTarget(String target) {
        params.put("tg", target);
        return this;
    }

    public AnalyticsEvent setValue(String value) {
        params.put("vl", value);
        return this;
    }
}
