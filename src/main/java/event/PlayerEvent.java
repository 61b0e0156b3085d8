package event;

import org.jetbrains.annotations.Nullable;

/**
 * Base of the player's messages. A message is taken from a bus with
 * {@link PlayerEvents#obtain(Class)}, filled through its setters and handed to the bus's
 * listeners by {@link #send()}; the bus then resets it and keeps it for the next obtain.
 */
public class PlayerEvent {

    private final int type;

    @Nullable
    PlayerEvents owner;

    public PlayerEvent(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public final int getCode() {
        return type;
    }

    /**
     * Clears the payload before the message is reused; subclasses clear their own fields.
     */
    public void reset() {
    }

    public final void send() {
        PlayerEvents bus = owner;
        if (bus != null) {
            bus.send(this);
        }
    }
}
