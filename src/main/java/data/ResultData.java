package data;

/**
 * The state of one page request as the view models post it: list state and its text, the state
 * view's type and text, and the outcome (error code and cause, whether more pages can load).
 */
public class ResultData {
    public int state;
    public String message;
    public int stateType;
    public String stateMessage;
    public int errorCode;
    public Throwable error;
    public boolean enableLoadMore;

    /**
     * A result without an error counts as a success.
     */
    public boolean isSuccess() {
        return error == null && errorCode == 0;
    }
}
