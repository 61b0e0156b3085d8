/*
 * Splits each HttpResponse into three callbacks: success, API error, and request failure from the
 * stream's onError.
 */
package network;

import com.telvario.base.network.HttpResponse;

import io.reactivex.annotations.NonNull;

import io.reactivex.observers.DisposableObserver;

import user.UserSession;

public abstract class HttpResponseObserver<T extends HttpResponse> extends DisposableObserver<T> {

    @Override
    public void onNext(@NonNull T response) {
        if (response.isSuccess()) {
            onApiSuccess(response);
        } else if (response.isLoginExpired()) {
            UserSession.logout();
        } else {
            onApiError(response);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        e.printStackTrace();
        onRequestFailed();
    }

    @Override
    public void onComplete() {

    }

    public abstract void onRequestFailed();

    public abstract void onApiError(T response);

    public abstract void onApiSuccess(T response);
}
