/*
 * Stand-in for the TV cast SDK's service connection callback.
 */
package castlistener;

public interface ConnectListener {

    void onConnected();

    void onDisconnected();
}
