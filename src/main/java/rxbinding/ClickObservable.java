/*
 * Turns clicks on one View into an RxJava Observable. Each subscription installs a Listener as the
 * view's click listener, and each click emits the shared Notification.INSTANCE until the
 * subscription is disposed.
 */
package rxbinding;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.android.MainThreadDisposable;

import com.jakewharton.rxbinding2.internal.Preconditions;

/**
 * 将 view 的点击转为事件流
 */
public final class ClickObservable extends Observable<Object> {
    public final View view;

    public ClickObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        // Returns false off the main thread, and in that case no listener is registered on the
        // view.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        Listener listener = new Listener(view, observer);
        observer.onSubscribe(listener);
        // setOnClickListener replaces any existing listener, so only the latest subscriber
        // receives clicks from this view.
        view.setOnClickListener(listener);
    }

    public static final class Listener extends MainThreadDisposable implements View.OnClickListener {
        public final View view;
        public final Observer<? super Object> observer;

        public Listener(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            // Disposal detaches the listener, so the view no longer holds the observer.
            view.setOnClickListener(null);
        }

        @Override
        public void onClick(View v) {
            if (!isDisposed()) {
                observer.onNext(Notification.INSTANCE);
            }
        }
    }

}
