package http;

import com.telvario.base.network.HttpResponse;

import io.reactivex.observers.DisposableObserver;

import user.UserSession;

/**
 * Observer of one API call that answers with an {@link HttpResponse} envelope. A success code goes
 * to {@link #onSuccess}; an expired login logs the user out; any other code goes to
 * {@link #onFailure} (callers of the older form override {@link #onFail} instead); a network or
 * parsing error goes to {@link #onError()}. Being a Disposable, it can be handed to the screens'
 * addCallback/addDisposable so it is cleared with the screen.
 */
public abstract class HttpCallback<T extends HttpResponse> extends DisposableObserver<T> {

    @Override
    public void onNext(T response) {
        onResponse(response);
        if (response.isSuccess()) {
            onSuccess(response);
        } else {
            if (response.isLoginExpired()) {
                UserSession.logout();
            }
            onFailure(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onError();
    }

    @Override
    public void onComplete() {
    }

    /** Sees every answer first, whatever its code. */
    public void onResponse(T response) {
    }

    public abstract void onSuccess(T response);

    public void onFailure(T response) {
        onFail(response);
    }

    public void onFail(T response) {
    }

    public void onError() {
    }
}
