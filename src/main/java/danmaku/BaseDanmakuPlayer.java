/*
 * Abstract danmaku player base that leaves the shown-listener setter to subclasses.
 */
package danmaku;

public abstract class BaseDanmakuPlayer implements DanmakuPlayer {
    // 设置弹幕展示监听器
    // 当弹幕在屏幕中显示时，将触发此监听器的回调方法
    @Override
    public abstract void setOnDanmakuShownListener(DanmakuPlayer.OnDanmakuShownListener listener);
}
