package network;

import com.telvario.base.network.HttpResponse;

import io.reactivex.observers.DisposableObserver;

import user.UserSession;

/**
 * Observer of an HttpResponse envelope for the screens: success goes to onSuccess, an expired
 * login logs out, any other answer goes to onFailure (which hands on to onFail), and a request
 * that fails goes to onError.
 */
public abstract class HttpCallback<T extends HttpResponse> extends DisposableObserver<T> {

    @Override
    public void onNext(T response) {
        if (response.isSuccess()) {
            onSuccess(response);
        } else if (response.isLoginExpired()) {
            UserSession.logout();
        } else {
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

    public abstract void onSuccess(T response);

    public void onFailure(T response) {
        onFail(response);
    }

    public void onFail(T response) {
    }

    public void onError() {
    }
}
