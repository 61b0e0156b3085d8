/*
 * Callbacks that all do nothing, so for its callers only the base class's logout on an expired
 * login takes effect.
 */
package network;

import com.telvario.base.network.HttpResponse;

public class DefaultHttpObserver extends HttpResponseObserver<HttpResponse> {

    @Override
    public void onRequestFailed() {

    }

    @Override
    public void onApiError(HttpResponse response) {

    }

    @Override
    public void onApiSuccess(HttpResponse response) {

    }

}
