package http;

import com.telvario.base.network.HttpException;
import com.telvario.base.network.HttpResponse;

import retrofit2.Response;

/**
 * Takes the payload out of a reply: an HTTP failure, a missing envelope or an envelope that is not
 * a success becomes an HttpException with the server's code and message.
 */
public final class ResponseParser {

    private ResponseParser() {
    }

    public static Object parse(Response<?> response) throws HttpException {
        if (!response.isSuccessful()) {
            throw new HttpException(String.valueOf(response.code()), response.message());
        }
        if (!(response.body() instanceof HttpResponse)) {
            throw new HttpException("-1", "no reply");
        }
        return parse((HttpResponse<?>) response.body());
    }

    public static Object parse(HttpResponse<?> response) throws HttpException {
        if (!response.isSuccess()) {
            throw new HttpException(response.getMsgCd(), response.getMsgInfo());
        }
        return response.getBody();
    }
}
