/*
 * A player event holding one int value, built with type code 3009. reset returns the value to 0,
 * and setValue returns the message so calls can chain.
 */
package player.message;

import event.PlayerEvent;

import org.jetbrains.annotations.NotNull;

public final class IntMessage extends PlayerEvent {

    public int value;

    public IntMessage() {
        super(3009);
    }

    @Override
    public void reset() {
        super.reset();
        value = 0;
    }

    public final int getValue() {
        return value;
    }

    @NotNull
    public final IntMessage setValue(int value) {
        this.value = value;
        return this;
    }
}
