/*
 * A player event with no payload, carrying only type code 2005.
 */
package player.message;

import event.PlayerEvent;

public final class MessageType2005 extends PlayerEvent {

    public MessageType2005() {
        super(2005);
    }
}
