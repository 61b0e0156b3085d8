package net.jalvovia;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends an HttpParam on ThreadManager's pool with its method, headers and time-outs: GET puts the
 * param in the query, POST/PUT send data (else param) as the body. With a filePath the response is
 * written there (SizedCallback hears its length, ProgressCallback the progress) and the callback
 * gets the path; else it gets the body text. A failure or a status outside 2xx gives onError.
 */
public abstract class BaseExecutor {

    @SuppressWarnings("unchecked")
    public <T> void request(HttpParam param, ResultCallback<T> callback) {
        ThreadManager.getInstance().execute(() -> {
            HttpURLConnection connection = null;
            try {
                String url = param.getUrl();
                String body = param.getData() != null ? param.getData() : param.getParam();
                if (param.getRequestType() == 1 && body != null && !body.isEmpty()) {
                    url += (url.contains("?") ? "&" : "?") + body;
                }
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(param.getType());
                connection.setConnectTimeout(param.timeOut);
                connection.setReadTimeout(param.readTimeOut);
                if (param.getHeaders() != null) {
                    for (Map.Entry<String, String> header : param.getHeaders().entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (param.getRequestType() != 1 && body != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    callback.onError("HTTP " + code);
                    return;
                }
                long size = connection.getContentLength();
                if (callback instanceof SizedCallback) {
                    ((SizedCallback<T>) callback).onSize(size);
                }
                try (InputStream in = connection.getInputStream();
                     OutputStream out = param.getFilePath() != null
                             ? new FileOutputStream(param.getFilePath()) : new ByteArrayOutputStream()) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (callback instanceof ProgressCallback && size > 0) {
                            ((ProgressCallback<T>) callback).onProgress(done * 100f / size, done);
                        }
                    }
                    callback.onSuccess((T) (out instanceof ByteArrayOutputStream
                            ? new String(((ByteArrayOutputStream) out).toByteArray(), StandardCharsets.UTF_8)
                            : param.getFilePath()));
                }
            } catch (Exception e) {
                callback.onError(String.valueOf(e.getMessage()));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
