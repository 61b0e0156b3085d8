/*
 * Bound service that keeps a list of remote IMsgCallback clients and pushes a PollMsg to each of
 * them once a minute on one background thread, from creation until destruction. Clients register
 * and unregister through the binder returned by onBind. onCreate must build the callback list
 * before polling starts, because the first run fires immediately.
 */
package com.telvario.magic.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import androidx.annotation.Nullable;
import android.util.Log;

import com.telvario.magic.services.entity.IMsgCallback;
import com.telvario.magic.services.entity.PollMsg;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PollService extends Service {

    private static final String TAG = "PollService";
    private ScheduledExecutorService scheduler;

    private RemoteCallbackList<IMsgCallback> callbacks;

    private final PollServiceInterface.PollServiceStub binder = new PollServiceInterface.PollServiceStub() {

        @Override
        public void registerCallback(IMsgCallback cb) throws RemoteException {
            callbacks.register(cb);
        }

        @Override
        public void unregisterCallback(IMsgCallback cb) throws RemoteException {
            callbacks.unregister(cb);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    // 通知回调callbacks绑定的对象
    private void notifyClients(PollMsg msg) {
        // beginBroadcast takes a snapshot of the registered callbacks and must be paired with
        // finishBroadcast. For that reason, per-client exceptions are caught inside the loop.
        final int size = callbacks.beginBroadcast();
        for (int i = 0; i < size; i++) {
            try {
                // A RemoteException from one client is logged, and the remaining clients still get
                // the message.
                callbacks.getBroadcastItem(i).hasNewMsg(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
    }

    // 开始轮询
    private void startPolling() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                PollMsg msg = new PollMsg();
                msg.setDescribe("test msg");
                notifyClients(msg);
            }
        };

        scheduler = Executors.newScheduledThreadPool(1);
        // Starts with no delay, then runs at a fixed 60-second rate. If a run throws, the executor
        // suppresses every later run.
        scheduler.scheduleAtFixedRate(task,0,60, TimeUnit.SECONDS);
    }

    private void stopPolling() {
        // shutdown stops further periodic runs but does not interrupt a run already in progress.
        scheduler.shutdown();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate " + Thread.currentThread().getName());
        callbacks = new RemoteCallbackList<>();
        startPolling();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG,"ondestroy");
        callbacks.kill();
        stopPolling();
    }
}
