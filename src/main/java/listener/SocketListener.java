package listener;

/**
 * Hears a socket open and close.
 */
public interface SocketListener {

    void onConnected();

    void onDisconnected();
}
