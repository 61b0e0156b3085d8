/*
 * Supplies one shared transformer that subscribes upstream work on the io scheduler and delivers
 * results on the Android main thread.
 */
package com.telvario.base.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // The raw transformer passes items through unchanged, so casting it to any T works.
        return (ObservableTransformer<T, T>) RxSchedulers.schedulersTransformer;
    }

    public static final ObservableTransformer schedulersTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            return upstream.subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread());
        }
    };
}
