package com.telvario.base.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points the app's remote addresses at another server.
 * <p>
 * When the system property {@code magic.server} holds a server address such as
 * {@code http://127.0.0.1:8080}, {@link #resolve(String)} turns {@code scheme://host[:port]/path?query}
 * into {@code <server>/host/path?query}, so every host the app names is served by that one server
 * (the backend stand-in in stubs/backend). Unset, addresses are returned as the code wrote them, and
 * loopback addresses always are. HttpClientBuilder's clients also pass each request through
 * {@link #redirect}, so a client built before the setting was read follows it too.
 */
public final class ServerConfig {

    public static final String PROPERTY = "magic.server";

    private ServerConfig() {
    }

    public static String server() {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return null;
        }
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    public static String resolve(String url) {
        String server = server();
        if (server == null || url == null || url.startsWith(server + "/") || url.equals(server)) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme <= 0 || !url.regionMatches(true, 0, "http", 0, 4)) {
            return url;
        }
        String rest = url.substring(scheme + 3);
        int end = rest.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        String host = rest.substring(0, end);
        int at = host.lastIndexOf('@');
        if (at >= 0) {
            host = host.substring(at + 1);
        }
        int colon = host.lastIndexOf(':');
        if (colon >= 0 && host.indexOf(']') < colon) {
            host = host.substring(0, colon);
        }
        if (host.equals("127.0.0.1") || host.equals("localhost")) {
            // already on this machine
            return url;
        }
        String tail = rest.substring(end);
        // A bare host becomes a folder of the server: base URLs keep the trailing slash Retrofit needs.
        if (!tail.startsWith("/")) {
            tail = "/" + tail;
        }
        return server + "/" + host + tail;
    }

    /**
     * An OkHttp interceptor: sends each request where the setting points at the time it is made,
     * so clients built before the setting was read follow it too.
     */
    public static Response redirect(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String resolved = resolve(url);
        return chain.proceed(resolved.equals(url) ? request : request.newBuilder().url(resolved).build());
    }
}
