/*
 * Callback set for an action: success with request code, hint and data; error; warning;
 * completion.
 */
package app.listener3;

public interface ActionListener {
    void onSuccess2(String requestCode, String hintMsg, String data);
    void onError2(String requestCode);
    void onWarning(String hintMsg);
    void onComplete();
}
