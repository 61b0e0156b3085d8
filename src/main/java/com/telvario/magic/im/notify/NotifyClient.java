/*
 * Receives notification messages over a ConnectionManager connection, queues them, and hands each
 * one to the MessageListener registered for its JSON type, one at a time. initialize must run
 * first. It gives the connection manager a URL provider that fetches the notify URL over HTTP and
 * a MessageCallback that routes text back into onMessageReceived. It also registers a local
 * broadcast receiver and then starts the connection. Incoming text is processed at once only while
 * AppState.currentNotify is null; otherwise it waits until a destroy broadcast schedules the next
 * processMessages call. The listener map, queue and connection manager are static and shared by
 * every caller.
 */
package com.telvario.magic.im.notify;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import api.ApiManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.magic.im.entity.NotifyUrlInfo;

import connection.ConnectionManager;

import http.ResponseParser;

import java.util.HashMap;

import listener.MessageListener;

import app.util.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.collections.ArrayDeque;

import state.AppState;

public final class NotifyClient {

    @NotNull
    public static final NotifyClient INSTANCE = new NotifyClient();

    @NotNull
    public static final ConnectionManager connectionManager = new ConnectionManager();

    @NotNull
    public static final HashMap<Integer, MessageListener> listeners = new HashMap<>();

    @NotNull
    public static final ArrayDeque<String> messageQueue = new ArrayDeque<>();

    /**
     * Parses the response into a NotifyUrlInfo and emits its notifyURL as a one-item Observable. A
     * null parse result throws HttpException with code "-1" instead.
     */
    public static final ObservableSource<String> parseNotifyUrl(Response<?> response) throws HttpException {
        NotifyUrlInfo bean = (NotifyUrlInfo) ResponseParser.parse(response);
        if (bean == null)
            throw new HttpException("-1", "获取连接地址错误");
        return Observable.just(bean.notifyURL);
    }

    public final void enqueueMessage(String message) {
        messageQueue.add(message);
    }

    /**
     * Handles at most one queued message per call. The next one waits for the destroy broadcast. A
     * message with no listener for its type shows nothing, and the next one is handled at once.
     */
    public final void processMessages() {
        try {
            // removeFirstOrNull returns null on an empty queue, so an empty queue ends the call
            // without recursing.
            String message = messageQueue.removeFirstOrNull();
            if (message != null && message.length() != 0) {
                JSONObject json = new JSONObject(message);
                int type = json.getInt("type");
                String body = json.getString("body");
                // The lookup uses the message's integer type, the same key that register stores
                // under.
                MessageListener listener = listeners.get(type);
                if (listener != null) {
                    Activity activity = ActivityUtils.getTopActivity();
                    listener.onMessage(activity, body);
                } else {
                    // The recursion repeats until a message finds a listener or the queue is
                    // empty, so a run of unhandled messages drains in one call.
                    processMessages();
                }
            }
        } catch (Exception e) {
            // Bad JSON or a missing or non-integer "type", or a missing "body", lands here; that
            // message is dropped and the next one is tried at once.
            Logger.d("消息处理错误->" + e.getMessage());
            processMessages();
        }
    }

    public final Observable<String> requestNotifyUrl() {
        // flatMap turns each HTTP response into the URL string, so parse failures reach
        // subscribers as onError.
        return ApiManager.getGoApiService().getNotifyUrl().flatMap(response -> {
            // HttpException is a Throwable, which Rx's Function may not throw: it ends the stream.
            try {
                return parseNotifyUrl(response);
            } catch (HttpException e) {
                return Observable.<String>error(e);
            }
        }).compose(RxSchedulers.applySchedulers());
    }

    public final void onMessageReceived(String message) {
        if (!TextUtils.isEmpty(message)) {
            NotifyClient.INSTANCE.enqueueMessage(message);
            // While a notice is showing, the message only waits in the queue; the destroy
            // broadcast later resumes processing.
            if (AppState.currentNotify == null) {
                NotifyClient.INSTANCE.processMessages();
            }
        }
    }

    public final void initialize() {
        // The provider is a lambda, so a fresh request is built each time the connection manager
        // asks for a URL.
        connectionManager.setUrlProvider(() -> NotifyClient.INSTANCE.requestNotifyUrl());
        connectionManager.setMessageReceiver(new MessageCallback());

        LocalBroadcastManager.getInstance(Utils.getApp())
                .registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
                        // The filter already limits the action, but the intent is nullable here,
                        // so both are checked before use.
                        if (intent != null && "com.telvario.magic.message.notify".equals(intent.getAction())) {
                            NotifyClient.INSTANCE.handleBroadcast(intent);
                        }
                    }
                }, new IntentFilter("com.telvario.magic.message.notify"));

        connectionManager.start();
    }

    public final void handleBroadcast(Intent intent) {
        String data = intent.getStringExtra("data");
        // after a notice is destroyed, handle the next queued message with a delay
        if ("com.telvario.magic.message.notify.destroy".equals(data)) {
            // The Handler on the main looper runs processing on the UI thread three seconds after
            // the notice is destroyed.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                NotifyClient.INSTANCE.processMessages();
            }, 3000L);
        }
    }

    public final <T extends MessageListener> void register(@NotNull T listener) {
        // Keyed by getType, so registering a second listener of the same type replaces the first.
        listeners.put(listener.getType(), listener);
    }

    public final <T extends MessageListener> void unRegister(@NotNull T listener) {
        // Removes whatever listener holds this type, even if a different instance registered it.
        listeners.remove(listener.getType());
    }

}
