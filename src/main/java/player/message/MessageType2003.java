/*
 * A player event with no payload, carrying only type code 2003.
 */
package player.message;

import event.PlayerEvent;

public final class MessageType2003 extends PlayerEvent {

    public MessageType2003() {
        super(2003);
    }
}
