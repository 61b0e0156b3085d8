package app.player.analytics;

/**
 * A playback report the player view hands to its listener: the kind (101 source set, 102 play,
 * 103 pause, 104 complete, 105 error) and, for errors, the code and message.
 */
public class AnalyticsEvent {

    private int type;
    private int errorCode;
    private String errorMessage = "";

    public void setType(int type) {
        this.type = type;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** The event's type (101 source set, 102 play, 103 pause, 104 complete, 105 error). */
    public Integer getCode() {
        return type;
    }

    public String getValue() {
        return errorMessage;
    }
}
