package com.telvario.magic.ui.main;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import listener.MessageListener;
import state.AppState;

/**
 * Shows an app notice of type 3 (its body is the text, e.g. 券已到账) over the top screen as
 * MainNoticeFragment. A tap closes it; once it is gone the destroy broadcast lets NotifyClient
 * hand over the next queued notice.
 */
public final class MainNoticeListener implements MessageListener {

    public static final int TYPE = 3;

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public void onMessage(Activity activity, String body) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        MainNoticeFragment notice = MainNoticeFragment.companion.newInstance(body);
        manager.beginTransaction().add(android.R.id.content, notice).commitNowAllowingStateLoss();
        AppState.currentNotify = notice;
        notice.requireView().setOnClickListener(v -> manager.beginTransaction().remove(notice).commitAllowingStateLoss());
        // also when its screen ends under it
        notice.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                AppState.currentNotify = null;
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.telvario.magic.message.notify")
                        .putExtra("data", "com.telvario.magic.message.notify.destroy"));
            }
        });
    }
}
