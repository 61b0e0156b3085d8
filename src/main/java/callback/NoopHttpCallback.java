package callback;

import com.telvario.base.network.HttpResponse;

import http.HttpCallback;

/**
 * A response callback that does nothing with the answer: for requests whose result the caller drops.
 */
public class NoopHttpCallback extends HttpCallback<HttpResponse<Object>> {
    @Override
    public void onSuccess(HttpResponse<Object> response) {
    }
}
