/*
 * Contract for a danmaku view that exposes its visible danmakus, its x and y offsets, and a
 * listener for danmaku clicks, long clicks and plain view clicks.
 */
package danmaku.render;

import danmaku.model.Danmakus;

public interface DanmakuView2 {

    public interface OnDanmakuClickListener {
        boolean onDanmakuClick(Danmakus danmakus);

        boolean onDanmakuLongClick(Danmakus danmakus);

        boolean onViewClick(DanmakuView2 danmakuView2);
    }

    Danmakus getCurrentVisibleDanmakus();

    OnDanmakuClickListener getOnDanmakuClickListener();

    float getXOff();

    float getYOff();

    void setOnDanmakuClickListener(OnDanmakuClickListener onDanmakuClickListener);
}
