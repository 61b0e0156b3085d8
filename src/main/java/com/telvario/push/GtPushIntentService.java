/*
 * Handles callbacks from the push SDK's intent service. Pass-through messages carry a JSON payload
 * whose "url" is routed with AppRouter. The client id the SDK assigns is stored in AppPreferences.
 * Notification arrival and click are each reported back to PushManager with the task and message
 * ids, and the remaining callbacks are left empty.
 */
package com.telvario.push;

import android.content.Context;

import app.util.Logger;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import prefs.AppPreferences;

import app.router2.AppRouter;

import org.json.JSONException;
import org.json.JSONObject;

public class GtPushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();

        // The bytes are decoded with the platform default charset; a payload that is not JSON or
        // has no "url" key only prints the stack trace and routes nothing.
        String data = new String(payload);

        try {
            JSONObject jsonObject = new JSONObject(data);

            String url = jsonObject.getString("url");

            AppRouter.route(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Logger.debug("====================== clientid =" + clientId);
        AppPreferences.getInstance(this).setClientId(clientId);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage msg) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        String taskId = msg.getTaskId();
        String messageId = msg.getMessageId();

        // Arrival and click send different feedback codes, this one here and 60002 on click, so
        // the two events are reported separately.
        PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 60001);
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        String taskId = msg.getTaskId();
        String messageId = msg.getMessageId();

        PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 60002);
    }
}
