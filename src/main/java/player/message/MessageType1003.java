/*
 * A player event with no payload, carrying only type code 1003.
 */
package player.message;

import event.PlayerEvent;

public final class MessageType1003 extends PlayerEvent {

    public MessageType1003() {
        super(1003);
    }
}
