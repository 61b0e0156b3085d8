package app.model;

/**
 * Asks the comment list to reload from its first page for the given programme or course.
 */
public class CommentRefreshEvent {

    private final String businessKey;
    private final String resItemId;

    public CommentRefreshEvent(String businessKey, String resItemId) {
        this.businessKey = businessKey;
        this.resItemId = resItemId;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public String getResItemId() {
        return resItemId;
    }
}
