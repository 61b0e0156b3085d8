/*
 * A player event with no payload, carrying only type code 2008.
 */
package player.message;

import event.PlayerEvent;

public final class MessageType2008 extends PlayerEvent {

    public MessageType2008() {
        super(2008);
    }
}
