package com.telvario.base.network;

import call.AbstractResultObserver;
import call.LifecycleProvider;
import call.ResultObservable;

import schedulers.SchedulerProvider;

import rx.android.scheduler.AndroidSchedulers;

public class RxSchedulers {
    public static <T> LifecycleProvider<T, T> applySchedulers() {
        // One raw shared transformer serves every T. The cast is unchecked.
        return (LifecycleProvider<T, T>) RxSchedulers.schedulersTransformer;
    }

    public static final LifecycleProvider schedulersTransformer = new LifecycleProvider() {
        @Override
        public ResultObservable apply(AbstractResultObserver upstream) {
            // Work subscribes on the io scheduler and results arrive on the Android main thread.
            return upstream.subscribeOn(SchedulerProvider.io())
                           .observeOn(AndroidSchedulers.mainThread());
        }
    };
}
