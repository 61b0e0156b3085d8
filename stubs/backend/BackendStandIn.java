package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

/**
 * Stand-in for the app's remote backend, which can't be had here: the HTTP API hosts
 * (api.video.example, passport.video.example, payment.video.example, channel.video.example,
 * log.video.example, the H5 hosts and the ApiUrls addresses) and the chat WebSocket.
 * <p>
 * It runs the JDK's HTTP server on a free loopback port (127.0.0.1) and a Java-WebSocket server
 * for chat rooms ({@link ChatServer}). {@link #start()} returns the HTTP port and sets the system
 * property {@code magic.server}, so {@code com.telvario.base.network.ServerConfig.resolve} turns
 * {@code https://host/path} into {@code http://127.0.0.1:PORT/host/path}. A request is routed by
 * its path after the first segment when that segment is a host name (it holds a dot); Retrofit
 * paths that begin with "/" arrive without the host and are routed as they are. A path that no
 * route names is tried by its last segment alone.
 * <p>
 * Answers carry both envelopes the app reads: {@code msgCd/msgInfo/body} (HttpResponse, success
 * "00000", login needed "ACS00002") and {@code code/msg/data} (MgtvResponse, success 200, login
 * needed 401). State that jobs change (accounts, login tickets, profile, favourites, follows,
 * comments, cart, addresses, orders, sign-in days, coins, history, chat) lives in {@link Store}
 * while it runs; the catalogue comes from the one data file {@code stubs/backend/catalogue.json}.
 * The SMS code it "sends" is written to its log (logger "backend") and kept for
 * {@link #lastSmsCode(String)}. Payment always answers unpaid: only a test's own call,
 * {@link #markOrderPaid(String)} or {@link #makeVip(String, int)}, changes that; the seller's and the
 * school's parts and the app notices are test calls too ({@link #shipOrder(String)}, {@link #useCourseOrder(String)},
 * {@link #chatReply(String, String)}, {@link #notice(int, String)}).
 * <p>
 * Tests: call {@code BackendStandIn.start()} before any app class builds its HTTP clients (in a
 * {@code @Before} or {@code @BeforeClass}), and {@code BackendStandIn.reset()} to clear the state
 * between tests; the server keeps running for the whole JVM, on one port. Run it alone with
 * {@code java -cp <classes and deps> backend.BackendStandIn [port]}.
 * <p>
 * {@code Routes.API_URLS} names the path that serves each {@code app.ApiUrls} method, built as
 * {@code ServerConfig.resolve("https://api.video.example/" + path)}.
 */
public final class BackendStandIn {

    static final Logger LOG = Logger.getLogger("backend");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer server;
    static ChatServer chat;
    static Store store;
    /** Requests being answered now, and when the last answer went out (tests wait for quiet). */
    static final AtomicInteger answering = new AtomicInteger();
    static volatile long lastAnswered;

    private BackendStandIn() {
    }

    /**
     * Starts the servers once (later calls return the same port) and points the app at them.
     */
    public static synchronized int start() {
        return start(0);
    }

    public static synchronized int start(int port) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                store = new Store("http://127.0.0.1:" + server.getAddress().getPort());
                chat = new ChatServer(store);
                chat.start();
                store.chatUrl = "ws://127.0.0.1:" + chat.awaitPort();
                server.createContext("/", exchange -> {
                    answering.incrementAndGet();
                    try {
                        handle(exchange);
                    } finally {
                        lastAnswered = System.currentTimeMillis();
                        answering.decrementAndGet();
                    }
                });
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-http");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            LOG.info("backend stand-in on http://127.0.0.1:" + server.getAddress().getPort()
                    + ", chat on " + store.chatUrl);
        }
        int bound = server.getAddress().getPort();
        System.setProperty("magic.server", "http://127.0.0.1:" + bound);
        return bound;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            try {
                chat.stop(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            server = null;
            chat = null;
            System.clearProperty("magic.server");
        }
    }

    /** Clears all state that jobs changed and reads the catalogue again. */
    public static synchronized void reset() {
        start();
        store.reset();
    }

    /** The last SMS code sent to a phone number, or null. */
    public static String lastSmsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    /** A test's own call: marks an order paid. The app can't reach this. */
    public static void markOrderPaid(String orderId) {
        store.markOrderPaid(orderId);
    }

    /** A test's own call, the seller's part: sends a paid goods order. */
    public static void shipOrder(String orderId) {
        store.shipOrder(orderId);
    }

    /** A test's own call: the school writes off a paid course order, which then waits for a review. */
    public static void useCourseOrder(String orderId) {
        ArtRoutes.markUsed(orderId);
    }

    /** A test's own call: makes the account of this phone VIP for some days. */
    public static void makeVip(String phone, int days) {
        store.makeVip(phone, days);
    }

    /** A test's own call, the other device's part: a new login code, as that device shows it in its QR code. */
    public static String scanCode() {
        String code = "SCAN" + store.nextId();
        store.scanCodes.put(code, "");
        return code;
    }

    /** The phone of the account that confirmed this login code, or null while none has. */
    public static String scanConfirmedBy(String code) {
        JsonObject user = store.users.get(store.scanCodes.getOrDefault(code, ""));
        return user == null ? null : user.get("mobile").getAsString();
    }

    /** A test's own call: a message from the other side of a chat room (the school), sent to its sockets. */
    public static void chatReply(String roomId, String text) {
        Routes.postMessage(store, roomId, "org", 1, text, "", "");
    }

    /** A test's own call: sends the app notice {"type":type,"body":body} to the open notices sockets. */
    public static void notice(int type, String body) {
        chat.sendNotice(GSON.toJson(obj("type", type, "body", body)));
    }

    public static void main(String[] args) throws InterruptedException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("magic.server=http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath, "UTF-8");
            String host = "";
            String[] segments = path.replaceFirst("^/+", "").split("/", 2);
            if (segments[0].contains(".") && segments[0].indexOf(':') < 0) {
                host = segments[0];
                path = segments.length > 1 ? segments[1].replaceFirst("^/+", "") : "";
            } else {
                path = path.replaceFirst("^/+", "");
            }
            path = path.replaceAll("/+$", "");
            Call call = new Call(exchange, host, path);
            byte[] body = readAll(exchange.getRequestBody());
            call.parse(exchange.getRequestURI().getRawQuery(), body,
                    exchange.getRequestHeaders().getFirst("Content-Type"));
            call.user = store.userByTicket(call.ticket());
            Object result;
            Routes.Route route = Routes.find(host, path);
            if (route == null) {
                LOG.info("not served: " + exchange.getRequestMethod() + " " + host + "/" + path);
                result = new Fail("404", 404, "not served by the backend stand-in: " + path);
            } else {
                try {
                    result = route.handle(call);
                } catch (Fail fail) {
                    result = fail;
                }
            }
            send(exchange, result);
        } catch (RuntimeException e) {
            LOG.warning("backend stand-in failed: " + e);
            send(exchange, new Fail("SYS00001", 500, String.valueOf(e.getMessage())));
        }
    }

    private static void send(HttpExchange exchange, Object result) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (result instanceof Raw) {
            out = ((Raw) result).bytes;
            type = ((Raw) result).contentType;
        } else if (result instanceof Fail) {
            Fail fail = (Fail) result;
            JsonObject envelope = new JsonObject();
            envelope.addProperty("msgCd", fail.msgCd);
            envelope.addProperty("msgInfo", fail.getMessage());
            envelope.addProperty("code", fail.code);
            envelope.addProperty("msg", fail.getMessage());
            envelope.add("body", JsonNull.INSTANCE);
            envelope.add("data", JsonNull.INSTANCE);
            out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        } else {
            out = GSON.toJson(envelope(result)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static JsonObject envelope(Object result) {
        JsonElement data = result == null ? JsonNull.INSTANCE
                : result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("msgCd", "00000");
        envelope.addProperty("msgInfo", "成功");
        envelope.addProperty("code", 200);
        envelope.addProperty("msg", "success");
        envelope.add("body", data);
        envelope.add("data", data);
        return envelope;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One request: where it went, its merged query/body parameters and the caller's account. */
    static final class Call {
        final HttpExchange exchange;
        final String host;
        final String path;
        final JsonObject params = new JsonObject();
        JsonElement body = JsonNull.INSTANCE;
        JsonObject user;
        byte[] raw;

        Call(HttpExchange exchange, String host, String path) {
            this.exchange = exchange;
            this.host = host;
            this.path = path;
        }

        void parse(String rawQuery, byte[] bytes, String contentType) {
            raw = bytes;
            putForm(rawQuery);
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return;
            }
            if (contentType != null && contentType.contains("multipart")) {
                return;
            }
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    body = JsonParser.parseString(text);
                    if (body.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                            params.add(e.getKey(), e.getValue());
                        }
                    }
                    return;
                } catch (RuntimeException ignored) {
                    // not JSON after all: read it as a form
                }
            }
            putForm(text);
        }

        private void putForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                if (!key.isEmpty()) {
                    params.addProperty(key, value);
                }
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        String ticket() {
            for (String name : new String[]{"ticket", "token", "Authorization", "accessToken"}) {
                String value = exchange.getRequestHeaders().getFirst(name);
                if (value != null && !value.isEmpty()) {
                    return value.replaceFirst("^Bearer\\s+", "");
                }
            }
            return str("ticket", str("token", null));
        }

        /** The first non-empty parameter among the names, else the default. */
        String str(String name, String def) {
            JsonElement e = params.get(name);
            if (e == null || e.isJsonNull()) {
                return def;
            }
            String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return s.isEmpty() ? def : s;
        }

        String any(String... names) {
            for (String name : names) {
                String s = str(name, null);
                if (s != null) {
                    return s;
                }
            }
            return null;
        }

        int num(String name, int def) {
            String s = str(name, null);
            try {
                return s == null ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /**
         * A list of ids sent under one of the names (an array or a comma-separated text), else the
         * first array the body holds.
         */
        List<String> ids(String... names) {
            List<String> ids = new java.util.ArrayList<>();
            JsonElement found = null;
            for (String name : names) {
                if (found == null && params.has(name) && !params.get(name).isJsonNull()) {
                    found = params.get(name);
                }
            }
            if (found == null) {
                for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                    if (found == null && e.getValue().isJsonArray()) {
                        found = e.getValue();
                    }
                }
            }
            if (found == null && body.isJsonArray()) {
                found = body;
            }
            if (found != null && found.isJsonArray()) {
                for (JsonElement e : found.getAsJsonArray()) {
                    ids.add(e.getAsString());
                }
            } else if (found != null) {
                for (String id : found.getAsString().replaceAll("[\\[\\]\" ]", "").split(",")) {
                    if (!id.isEmpty()) {
                        ids.add(id);
                    }
                }
            }
            return ids;
        }

        /** The caller's account; answers "login needed" when the ticket names none. */
        JsonObject login() {
            if (user == null) {
                throw new Fail("ACS00002", 401, "请先登录");
            }
            return user;
        }

        String uid() {
            return login().get("uuid").getAsString();
        }
    }

    /** A failure answer in both envelopes. */
    static final class Fail extends RuntimeException {
        final String msgCd;
        final int code;

        Fail(String msgCd, int code, String message) {
            super(message, null, false, false);
            this.msgCd = msgCd;
            this.code = code;
        }

        Fail(String message) {
            this("SYS00002", 500, message);
        }
    }

    /** A body sent as it is, without an envelope. */
    static final class Raw {
        final byte[] bytes;
        final String contentType;

        Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }

        static Raw json(JsonElement e) {
            return new Raw(GSON.toJson(e).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    // ---- small JSON utilities shared by Store and Routes ----

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], json(keyValues[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof String) {
            return new JsonPrimitive((String) v);
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object item : (List<?>) v) {
                a.add(json(item));
            }
            return a;
        }
        return GSON.toJsonTree(v);
    }
}
