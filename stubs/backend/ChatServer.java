package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

/**
 * The chat side of the backend stand-in: a WebSocket server on a free loopback port. A chat room
 * is the address {@code /room/<roomId>}; the app notices socket is {@code /notify}. Each message
 * posted to a room (over HTTP, or as a {@code {"cmd":"art_chat_msg","body":Message}} frame) is
 * kept in {@link Store#messages} and sent to every socket open on that room.
 */
final class ChatServer extends WebSocketServer {

    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);

    ChatServer(Store store) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.store = store;
        setReuseAddr(true);
        setDaemon(true);
    }

    int awaitPort() throws InterruptedException {
        started.await();
        return getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(handshake.getResourceDescriptor().replaceFirst("\\?.*$", ""));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        String place = conn.getAttachment();
        if (place == null || !place.startsWith("/room/")) {
            return;
        }
        try {
            JsonElement frame = JsonParser.parseString(text);
            if (frame.isJsonObject() && "art_chat_msg".equals(str(frame.getAsJsonObject(), "cmd"))
                    && frame.getAsJsonObject().get("body").isJsonObject()) {
                JsonObject body = frame.getAsJsonObject().getAsJsonObject("body");
                String roomId = place.substring("/room/".length());
                Routes.postMessage(store, roomId, str(body, "sender"), body.has("type") ? body.get("type").getAsInt() : 1,
                        str(body, "content"), str(body, "videoCover"), str(body, "tempMsgId"));
            }
        } catch (RuntimeException e) {
            BackendStandIn.LOG.info("chat frame not read: " + text);
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Sends a message to every socket open on the room. */
    void sendToRoom(String roomId, JsonObject message) {
        JsonObject frame = new JsonObject();
        frame.addProperty("cmd", "art_chat_msg");
        frame.add("body", message);
        String text = BackendStandIn.GSON.toJson(frame);
        for (WebSocket conn : getConnections()) {
            if (("/room/" + roomId).equals(conn.getAttachment()) && conn.isOpen()) {
                conn.send(text);
            }
        }
    }

    /** Sends an app notice frame to every open notices socket. */
    void sendNotice(String text) {
        for (WebSocket conn : getConnections()) {
            if ("/notify".equals(conn.getAttachment()) && conn.isOpen()) {
                conn.send(text);
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        BackendStandIn.LOG.info("chat socket error: " + ex);
        started.countDown();
    }
}
