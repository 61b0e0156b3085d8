package app.player.ad;

import app.player.analytics.AnalyticsEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Player lifecycle callbacks, from onPrepared through onDestroy, plus buffering, source-change and
 * data-report events.
 */
public interface PlayerEventListener {
    /**
     * 播放准备
     */
    void onPrepared();

    /**
     * 开始播放
     */
    void onStart();

    /**
     * 播放暂停
     */
    void onPause();

    /**
     * 播放恢复
     */
    void onResume();

    /**
     * 播放结束
     */
    void onComplete();

    /**
     * 播放停止
     */
    void onStop();

    /**
     * 播放退出
     */
    void onFinish();

    /**
     * 播放出错
     */
    void onError();

    /**
     * 重试
     */
    void onRetry();

    /**
     * 播放状态改变
     */
    void onPlayStateChanged(int playState);

    /**
     * 播放缓冲变化
     *
     * @param bufferPercent 缓冲百分比
     * @param speed         缓冲速度
     */
    void onBufferUpdate(int bufferPercent, int speed);

    /**
     * 切换数据源
     *
     * @param event 播放统计事件数据体
     */
    void onPlaySourceChanged(@NotNull AnalyticsEvent event);

    /**
     * 数据报告
     *
     * @param eventName 事件的名称
     * @param eyeJSONObject 事件的数据体
     */
    void onDataReport(@NotNull String eventName, @NotNull String eyeJSONObject);

    /**
     * 播放器销毁
     */
    void onDestroy();

    /**
     * Only onDestroy gets an empty default here. Because the class is abstract, subclasses must
     * still implement every other callback.
     */
    abstract class PlayerEventAdapter implements PlayerEventListener {

        @Override
        public void onDestroy() {

        }
    }
}
