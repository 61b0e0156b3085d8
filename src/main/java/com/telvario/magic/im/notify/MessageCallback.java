/*
 * Passes each text message received by the connection layer to NotifyClient's shared instance for
 * queueing.
 */
package com.telvario.magic.im.notify;

import callback.MessageReceiver;

import org.jetbrains.annotations.NotNull;

public final class MessageCallback implements MessageReceiver {

    @Override
    public void onMessage(@NotNull String message) {
        NotifyClient.INSTANCE.onMessageReceived(message);
    }

}
