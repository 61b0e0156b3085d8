/*
 * Stand-in for the danmaku engine's item cache; the argument is the engine's cache kind.
 */
package cache;

import model.RenderResult;

public class DanmakuCache extends RenderResult {

    public final int kind;

    public DanmakuCache(int kind) {
        this.kind = kind;
    }
}
