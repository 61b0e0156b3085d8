/*
 * Handles callbacks from the GeTui push SDK's intent service. Only two callbacks do anything: the
 * client id is stored and transmitted messages are logged, while every other callback is left
 * empty.
 */
package com.telvario.magic.services;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import app.util.Logger;
import app.util2.SpStorage;

public class MagicIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.d("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        // A null or empty id is skipped, so an id already stored under gt_push_client_id is kept
        // rather than overwritten.
        if(!TextUtils.isEmpty(clientid)){
            SpStorage.getInstance(context).putStringValue("gt_push_client_id", clientid);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // Logs the payload only; nothing is stored or forwarded.
        Logger.d("GTIntentService", "onReceiveMessageData -> " + "gtTransmitMessage = " + gtTransmitMessage.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }
}
