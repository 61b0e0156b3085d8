package callback;

/**
 * Receives each text frame of a socket.
 */
public interface MessageReceiver {

    void onMessage(String message);
}
