/*
 * A player event carrying two ints, built with type code 3011. setPair writes both values in one
 * call and returns the message for chaining; reset sets both back to 0 after the superclass reset.
 */
package player.message;

import event.PlayerEvent;

import org.jetbrains.annotations.NotNull;

public final class PairMessage extends PlayerEvent {

    public int first;
    public int second;

    public PairMessage() {
        super(3011);
    }

    @Override
    public void reset() {
        super.reset();
        first = 0;
        second = 0;
    }

    public final int getFirst() {
        return first;
    }

    public final int getSecond() {
        return second;
    }

    @NotNull
    public final PairMessage setPair(int first, int second) {
        this.first = first;
        this.second = second;
        return this;
    }
}
