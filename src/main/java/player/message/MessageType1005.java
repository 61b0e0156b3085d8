/*
 * A player event with no payload, carrying only type code 1005.
 */
package player.message;

import event.PlayerEvent;

public final class MessageType1005 extends PlayerEvent {

    public MessageType1005() {
        super(1005);
    }
}
