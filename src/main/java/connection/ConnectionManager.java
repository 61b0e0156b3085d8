package connection;

import android.os.Handler;
import android.os.Looper;

import app.util.Logger;

import callback.MessageReceiver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.net.URI;

import listener.SocketListener;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Keeps one WebSocket open (Java-WebSocket client). start() asks the URL provider for the address;
 * connect(url) opens a known one. When the socket closes or fails, or no address comes, it asks
 * the provider again after a pause, until close(). Text frames reach the receiver, and the open and
 * close reach the socket listener, on the main thread.
 */
public class ConnectionManager {

    /** Gives the socket address, e.g. from the server. */
    public interface UrlProvider {
        Observable<String> getUrl();
    }

    static final long RETRY_DELAY_MS = 5000L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable retry = this::requestUrl;
    private UrlProvider urlProvider;
    private MessageReceiver messageReceiver;
    private SocketListener socketListener;
    private WebSocketClient socket;
    private Disposable urlRequest;
    private boolean closed;

    public ConnectionManager setUrlProvider(UrlProvider urlProvider) {
        this.urlProvider = urlProvider;
        return this;
    }

    public ConnectionManager setMessageReceiver(MessageReceiver messageReceiver) {
        this.messageReceiver = messageReceiver;
        return this;
    }

    public ConnectionManager setSocketListener(SocketListener socketListener) {
        this.socketListener = socketListener;
        return this;
    }

    public void start() {
        closed = false;
        requestUrl();
    }

    public void connect(String url) {
        closed = false;
        open(url);
    }

    public void close() {
        closed = true;
        mainHandler.removeCallbacks(retry);
        if (urlRequest != null) {
            urlRequest.dispose();
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    private void requestUrl() {
        if (closed || urlProvider == null) {
            return;
        }
        if (urlRequest != null) {
            urlRequest.dispose();
        }
        urlRequest = urlProvider.getUrl().subscribe(this::open, e -> {
            Logger.d("socket address not had: " + e.getMessage());
            retryLater();
        });
    }

    private void retryLater() {
        if (!closed) {
            mainHandler.removeCallbacks(retry);
            mainHandler.postDelayed(retry, RETRY_DELAY_MS);
        }
    }

    private void open(String url) {
        if (closed) {
            return;
        }
        if (socket != null) {
            socket.close();
        }
        try {
            socket = new Socket(URI.create(url));
        } catch (IllegalArgumentException e) {
            Logger.d("socket address not read: " + url);
            retryLater();
            return;
        }
        socket.connect();
    }

    /** One socket; frames from a socket that was replaced or closed are dropped. */
    private final class Socket extends WebSocketClient {

        Socket(URI uri) {
            super(uri);
        }

        private boolean current() {
            return socket == this && !closed;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            mainHandler.post(() -> {
                if (current() && socketListener != null) {
                    socketListener.onConnected();
                }
            });
        }

        @Override
        public void onMessage(String message) {
            mainHandler.post(() -> {
                if (current() && messageReceiver != null) {
                    messageReceiver.onMessage(message);
                }
            });
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            mainHandler.post(() -> {
                if (current()) {
                    if (socketListener != null) {
                        socketListener.onDisconnected();
                    }
                    retryLater();
                }
            });
        }

        @Override
        public void onError(Exception ex) {
            Logger.d("socket error: " + ex);
        }
    }
}
