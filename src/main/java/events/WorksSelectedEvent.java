package events;

/**
 * The programme screen moved on to another work (the next one picked in its video tab).
 */
public class WorksSelectedEvent {

    private final String businessKey;
    private final String videoId;

    public WorksSelectedEvent(String businessKey, String videoId) {
        this.businessKey = businessKey;
        this.videoId = videoId;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public String getVideoId() {
        return videoId;
    }
}
