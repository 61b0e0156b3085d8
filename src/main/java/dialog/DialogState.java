package dialog;

/**
 * The shared mark of a notice dialog being up: a notice dialog sets {@link #state} while it shows
 * and resets it when it is dismissed.
 */
public final class DialogState {

    public static int state;

    private DialogState() {
    }

    public static void reset() {
        state = 0;
    }
}
