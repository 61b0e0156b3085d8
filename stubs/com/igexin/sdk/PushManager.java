// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager). Push is not rebuilt: there is no
// push server, so feedback is never sent.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Reports what became of a pushed message; with no push server it is not sent (false). */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
