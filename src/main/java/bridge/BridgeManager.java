package bridge;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Holds what the app's embedded pages hand back to the native side: the handler that opens a web
 * page they ask for. The splash registers it once the user has agreed to the privacy policy.
 * Also the Flutter engine that a Flutter page runs on, when one is kept warm (none is in this
 * version: the page then makes its own).
 */
public final class BridgeManager {

    /** Opens a web page that an embedded page asks for. */
    public interface JumpHandler {
        void open(String url);
    }

    private static final BridgeManager INSTANCE = new BridgeManager();

    public JumpHandler jumpHandler;
    public FlutterEngine flutterEngine;
    public boolean initialized;

    private BridgeManager() {
    }

    public static BridgeManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public void release() {
        initialized = false;
        jumpHandler = null;
    }
}
