/*
 * Shape of a JSON error body, whose code and message ErrorAwareObserver passes to onFailure.
 */
package network;

public class ErrorBody {

    public String code;
    public String message;

}
