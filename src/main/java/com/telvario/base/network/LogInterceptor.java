/*
 * Interceptor that logs each exchange: the request line, the body of POST requests that look like
 * text, the full response body in chunks, and the elapsed milliseconds. It reads the whole
 * response body into memory to log it. It then returns a copy of the response carrying a new body
 * built from the same bytes, so callers can still read the content.
 */
package com.telvario.base.network;

import okio.Buffer;

import app.util.Logger;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor {
    /**
     * Judges text from at most the first 64 bytes and 16 code points. Any ISO control character
     * other than whitespace, or a multi-byte sequence cut off at the end of the copied bytes,
     * means binary. copyTo leaves the source buffer unread, so the caller can still read it
     * afterwards.
     */
    private boolean isPlaintext(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long startMillis = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        MediaType mediaType = response.body().contentType();
        // bytes() consumes the body, which is why it is rebuilt from these bytes before returning.
        byte[] bodyBytes = response.body().bytes();
        // Falls back to UTF-8 when there is no content type or the content type names no charset.
        String content = new String(bodyBytes, mediaType != null
                ? mediaType.charset(Charset.forName("utf-8")) : Charset.forName("utf-8"));
        Logger.error("\n");
        Logger.error("----------------Start----------------");
        Logger.error(request.toString());
        if ("POST".equals(request.method())) {
            if (request.body() instanceof RequestBody) {
                RequestBody requestBody = request.body();
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Charset charset = Charset.forName("utf-8");
                if (requestBody.contentType() != null) {
                    charset = requestBody.contentType().charset(Charset.forName("utf-8"));
                }
                if (isPlaintext(buffer)) {
                    Logger.error("RequestParams:{" + buffer.readString(charset) + "}");
                }
            }
        }

        Logger.error("--Response--");
        String remaining = content;
        // Splits into 1988-character pieces, so 5000 characters log as 1988, 1988 and 1024.
        while (remaining.length() > 1988) {
            Logger.error(remaining.substring(0, 1988));
            remaining = remaining.substring(1988);
        }
        Logger.error(remaining);
        Response newResponse = response.newBuilder().body(ResponseBody.create(mediaType, bodyBytes)).build();
        long endMillis = System.currentTimeMillis();
        Logger.error("----------End:" + (endMillis - startMillis) + "毫秒----------");
        return newResponse;
    }
}
