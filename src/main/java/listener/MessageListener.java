package listener;

import android.app.Activity;

/**
 * Shows the app notices of one type; NotifyClient keeps one per type.
 */
public interface MessageListener {

    int getType();

    void onMessage(Activity activity, String body);
}
