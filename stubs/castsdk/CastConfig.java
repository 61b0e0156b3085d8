/*
 * Stand-in for the TV cast SDK's settings (the SDK, a device protocol stack, is not rebuilt).
 */
package castsdk;

public final class CastConfig {

    private static boolean debug;

    private CastConfig() {
    }

    public static void setDebug(boolean debug) {
        CastConfig.debug = debug;
    }
}
