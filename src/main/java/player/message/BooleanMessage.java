/*
 * A player event carrying one boolean flag, built with type code 3012; reset runs the superclass
 * reset, then sets the flag back to false.
 */
package player.message;

import event.PlayerEvent;

import org.jetbrains.annotations.NotNull;

public final class BooleanMessage extends PlayerEvent {

    public boolean flag;

    public BooleanMessage() {
        super(3012);
    }

    @Override
    public void reset() {
        super.reset();
        flag = false;
    }

    @NotNull
    public final BooleanMessage setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public final boolean isFlag() {
        return flag;
    }
}
