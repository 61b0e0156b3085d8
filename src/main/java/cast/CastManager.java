package cast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The player screens' cast session: which programme is being shown on a TV. Finding devices and
 * sending the video are the cast SDK's (castcore.CastManager, used by CastActivity).
 */
public final class CastManager {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private static volatile String castingVideoId;

    private CastManager() {
    }

    public static void runInBackground(Runnable task) {
        WORKER.execute(task);
    }

    /** A TV took the video (CastActivity answered 1). */
    public static void connect(String videoId) {
        castingVideoId = videoId;
    }

    public static void disconnect() {
        castingVideoId = null;
    }

    /** The user left the cast screen of the player: the TV is no longer followed. */
    public static void stopDiscovery() {
        castingVideoId = null;
    }
}
