/*
 * Logs each HTTP exchange passing through an OkHttp chain. It times the call, reads the whole
 * response body into memory, and logs the request line, any POST body that looks like text, and
 * the response text in chunks. It then returns a new response built from the original, with a body
 * made from the saved bytes. isPlaintext is the helper that decides whether a request body is
 * shown.
 */
package com.telvario.magic.network.resp;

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
     * Samples up to the first 64 bytes without consuming the source buffer and checks at most 16
     * code points. Any control character that is not whitespace, or a cut-off UTF-8 sequence,
     * counts as binary; an empty buffer counts as text.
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
        long start = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        long end = System.currentTimeMillis();
        // Covers only the proceed call, because the body is read after end is taken.
        long duration = end - start;
        MediaType mediaType = response.body().contentType();
        // bytes() consumes the one-shot body, so the response is rebuilt below from these bytes
        // and media type.
        byte[] bodyBytes = response.body().bytes();
        String content = new String(bodyBytes, mediaType != null
                ? mediaType.charset(Charset.forName("utf-8")) : Charset.forName("utf-8"));
        Logger.error("\n");
        Logger.error("----------------Start----------------");
        Logger.error(request.toString());
        if ("POST".equals(request.method())) {
            if (request.body() instanceof RequestBody) {
                RequestBody body = request.body();
                Buffer requestBuffer = new Buffer();
                body.writeTo(requestBuffer);
                Charset charset = Charset.forName("utf-8");
                MediaType requestType = body.contentType();
                if (requestType != null) {
                    charset = requestType.charset(Charset.forName("utf-8"));
                }
                if (isPlaintext(requestBuffer)) {
                    Logger.error("RequestParams:{" + requestBuffer
                            .readString(charset) + "}");
                }
            }
        }
        Logger.error("--Response--");
        // 长响应按段输出
        int max = 2001 - Logger.defaultTag.length();
        String remaining = content;
        for (; remaining.length() > max; remaining = remaining.substring(max)) {
            Logger.error(Logger.defaultTag, remaining.substring(0, max));
        }
        Logger.error(remaining);
        Logger.error("----------End:" + duration + "毫秒----------");
        //应该重新生成一个 response 对象，否则相应会为空
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, bodyBytes))
                .build();

    }
}
