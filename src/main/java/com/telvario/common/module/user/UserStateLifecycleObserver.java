/*
 * Lets an owner hear when a lifecycle is destroyed. Once registered as an observer, its ON_DESTROY
 * handler passes the stored LifecycleKey to the DestroyCallback. A null callback is allowed and
 * turns the event into a no-op.
 */
package com.telvario.common.module.user;

import lifecycle.DestroyCallback;
import lifecycle.LifecycleKey;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class UserStateLifecycleObserver implements LifecycleObserver {

    public final DestroyCallback callback;
    public final LifecycleKey user;

    public UserStateLifecycleObserver(LifecycleKey user, DestroyCallback callback) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (callback != null)
            callback.onDestroy(user);

    }
}
