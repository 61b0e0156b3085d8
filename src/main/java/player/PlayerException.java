/*
 * Checked exception that keeps an int code and folds the code and message into its text; for
 * example, code 1 with message "start" gives "code 1 ; message start". PlayerImpl raises it with
 * CODE_ERROR_ACTION when start, pause or stop throws IllegalStateException, and with the engine's
 * own code on error callbacks.
 */
package player;

import org.jetbrains.annotations.NotNull;

/**
 * 播放器相关异常
 */
public final class PlayerException extends Exception {
    public static final int CODE_ERROR_ACTION = 1;

    public static final Companion Companion = new Companion();
    private final int code;

    public PlayerException(int code, @NotNull String message) {
        super("code " + code + " ; message " + message);
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public PlayerException(int code, @NotNull String message, @NotNull Throwable cause) {
        super("code " + code + " ; message " + message, cause);
        this.code = code;
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
