/*
 * A player event carrying a PlayerException, built with type code 2009. reset runs the superclass
 * reset and then drops the exception, so getEvent returns null until setEvent is called again.
 * setEvent returns the message for chaining.
 */
package player.message;

import player.PlayerException;

import event.PlayerEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventMessage2 extends PlayerEvent {

    @Nullable
    public PlayerException event;

    public EventMessage2() {
        super(2009);
    }

    @Override
    public void reset() {
        super.reset();
        event = null;
    }

    @Nullable
    public final PlayerException getEvent() {
        return event;
    }

    @NotNull
    public final EventMessage2 setEvent(@NotNull PlayerException e) {
        this.event = e;
        return this;
    }
}
