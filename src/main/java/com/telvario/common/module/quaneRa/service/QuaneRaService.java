package com.telvario.common.module.quaneRa.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.telvario.common.module.quaneRa.QuaneRaVerifyActivity;

import quanera.QuaneRaHelper;
import quanera.QuaneRaPrefs;

/**
 * Parental guard while the app is in use: every minute it takes a minute off today's watch time,
 * and asks for the verification (QuaneRaVerifyActivity, type "1") when the time is used up, or
 * (type "2") when the 22:00-06:00 curfew begins. It stops when the guard is off or has asked.
 */
public class QuaneRaService extends Service {

    static final long TICK_MILLIS = 60_000L;
    static final int TICK_SECONDS = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MILLIS);
        return START_NOT_STICKY;
    }

    void tick() {
        if (!QuaneRaPrefs.isQuaneRaOpen(this)) {
            stopSelf();
            return;
        }
        if (QuaneRaPrefs.isCountTimeActive(this)) {
            int remaining = Math.max(0, QuaneRaPrefs.getCountTime(this) - TICK_SECONDS);
            QuaneRaPrefs.saveCountTime(this, remaining);
            if (QuaneRaHelper.isCountTimeExhausted(this)) {
                QuaneRaVerifyActivity.start("1");
                stopSelf();
                return;
            }
        }
        if (QuaneRaHelper.isInRestrictedTime(this)) {
            QuaneRaVerifyActivity.start("2");
            stopSelf();
            return;
        }
        handler.postDelayed(tick, TICK_MILLIS);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
