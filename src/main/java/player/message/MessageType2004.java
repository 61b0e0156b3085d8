/*
 * A player event with no payload, carrying only type code 2004.
 */
package player.message;

import event.PlayerEvent;

public final class MessageType2004 extends PlayerEvent {

    public MessageType2004() {
        super(2004);
    }
}
