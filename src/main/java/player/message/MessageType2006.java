/*
 * A player event with no payload, carrying only type code 2006.
 */
package player.message;

import event.PlayerEvent;

public final class MessageType2006 extends PlayerEvent {

    public MessageType2006() {
        super(2006);
    }
}
