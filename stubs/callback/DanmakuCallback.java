/*
 * Stand-in for the danmaku engine's view callbacks.
 */
package callback;

import model.RenderTarget;
import model.TimelineItem;

public interface DanmakuCallback {

    void onPrepared();

    void onRender(RenderTarget target);

    void onIdle();

    void onItemReady(TimelineItem item);

    abstract class SimpleCallback implements DanmakuCallback {
        @Override
        public void onPrepared() {
        }

        @Override
        public void onRender(RenderTarget target) {
        }

        @Override
        public void onIdle() {
        }

        @Override
        public void onItemReady(TimelineItem item) {
        }
    }
}
