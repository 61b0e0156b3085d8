/*
 * A Handler subclass that adds only an empty nested callback interface.
 */
package danmaku.render;

import android.os.Handler;

public class DanmakuHandler extends Handler {
    public interface HandlerCallback {
    }
}
