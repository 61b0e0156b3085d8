/*
 * A player event with no payload, carrying only type code 1004.
 */
package player.message;

import event.PlayerEvent;

public final class MessageType1004 extends PlayerEvent {

    public MessageType1004() {
        super(1004);
    }
}
