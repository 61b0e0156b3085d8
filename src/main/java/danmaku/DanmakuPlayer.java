/*
 * Defines the danmaku engine contract: a player is prepared with a render view, a render result, a
 * start time and a DanmakuState, then takes danmaku, can be paused, hidden, resumed and cleared,
 * and is finally released. DanmakuState is a mutable holder of per-type counters, timestamps,
 * flags and a result cache, shared by whatever code drives the player. OnDanmakuShownListener is
 * handed the timeline item that was reported as shown.
 */
package danmaku;

import model.Danmaku;
import model.RenderResult;
import model.RenderTarget;
import model.RenderView;
import model.TimelineItem;

import cache.DanmakuCache;

/* 弹幕播放器核心接口 - 定义弹幕引擎的基本功能*/
public interface DanmakuPlayer {
    void prepare(RenderView renderView, RenderResult renderResult, long startTime, DanmakuState danmakuState);
    void addDanmaku(Danmaku danmaku);// 发送弹幕
    void release(); // 释放播放器资源
    void clear(); // 清空所有弹幕
    void resume();

    void setOnDanmakuShownListener(OnDanmakuShownListener listener); // 设置弹幕展示监听器
    void setPaused(boolean paused);
    void setVisible(boolean visible);
    // 弹幕状态类，用于管理播放器内部状态、渲染结果和计时信息
    class DanmakuState {
        public RenderTarget timer = new RenderTarget();// 渲染目标计时器
        // 弹幕渲染结果缓存
        public RenderResult cache = new DanmakuCache(4);
        public TimelineItem currentDanmaku;// 当前正在处理的弹幕项
        public int totalCount;// 弹幕总数计数器
        public int lastTotal;// 保存重置前的弹幕总数
        public int scrollCount;// 滚动弹幕计数
        public int specialCount;// 特殊弹幕计数
        public int topCount;// 顶部弹幕计数
        public int bottomCount;// 底部弹幕计数
        public int reverseCount;// 逆序弹幕计数
        public int drawnCount;// 已绘制弹幕计数
        public int droppedCount;// 丢弃的弹幕计数
        public long startTime;// 播放开始时间
        public long lastStartTime; // 上次开始播放的时间
        public long endTime;// 播放结束时间
        public long prepareTime;// 上次准备的时间
        public long syncTime;// 上次同步的时间
        public long drawTime;// 上次绘制的时间
        public boolean paused; // 暂停标志
        public boolean running;// 运行标志
        public boolean released;// 释放标志

        /**
         * Once released is true, items are silently not added, so caching after release is a no-op
         * rather than an error.
         */
        public void cacheDanmaku(TimelineItem timelineItem) {
            if (!this.released) {
                this.cache.add(timelineItem); // 缓存弹幕
            }
        }

        /* 重置计数器并清除缓存 */
        public void reset() {
            // The old total is saved before being zeroed, so after reset lastTotal still holds the
            // previous run's count.
            this.lastTotal = this.totalCount;
            this.totalCount = 0;
            this.reverseCount = 0;
            this.bottomCount = 0;
            this.topCount = 0;
            this.specialCount = 0;
            this.scrollCount = 0;
            // drawnCount, droppedCount, lastStartTime, endTime, running and released are not
            // touched here and keep their values across reset.
            this.syncTime = this.prepareTime = this.drawTime = this.startTime = 0;
            this.paused = false;
            // The cache is cleared while holding this state's monitor, so any code that also
            // synchronizes on this state cannot run at the same time as the clear.
            synchronized (this) {
                this.cache.clear();
            }
        }

        /*从另一个 DanmakuState 实例复制状态值 */
        public void copyFrom(DanmakuState danmakuState) {
            // A null source leaves every field unchanged; cache, currentDanmaku, drawnCount,
            // droppedCount, running and released are never copied.
            if (danmakuState != null) {
                this.lastTotal = danmakuState.lastTotal;
                this.scrollCount = danmakuState.scrollCount;
                this.specialCount = danmakuState.specialCount;
                this.topCount = danmakuState.topCount;
                this.bottomCount = danmakuState.bottomCount;
                this.reverseCount = danmakuState.reverseCount;
                this.totalCount = danmakuState.totalCount;
                this.drawTime = danmakuState.drawTime;
                this.prepareTime = danmakuState.prepareTime;
                this.syncTime = danmakuState.syncTime;
                this.paused = danmakuState.paused;
                this.startTime = danmakuState.startTime;
                this.lastStartTime = danmakuState.lastStartTime;
                this.endTime = danmakuState.endTime;
            }
        }

        /*添加特定类型弹幕计数 */
        public int addByType(int type, int count) {
            // Only type codes 1, 4, 5, 6 and 7 have a counter; e.g. addByType(4, 2) with
            // bottomCount 3 makes it 5 and returns 5, while an unlisted type such as 2 returns 0
            // and changes nothing. totalCount is not updated here; addCount does that separately.
            switch (type) {
                case 1:
                    this.scrollCount += count;
                    return this.scrollCount;
                case 4:
                    this.bottomCount += count;
                    return this.bottomCount;
                case 5:
                    this.topCount += count;
                    return this.topCount;
                case 6:
                    this.specialCount += count;
                    return this.specialCount;
                case 7:
                    this.reverseCount += count;
                    return this.reverseCount;
                default:
                    return 0;
            }
        }
        
        /* 增加弹幕总数计数 */
        public int addCount(int count) {
            this.totalCount += count;
            return this.totalCount;
        }
    }

    // 弹幕展示监听器接口
    // 当弹幕被展示时触发的回调接口
    interface OnDanmakuShownListener {
        void onShown(TimelineItem timelineItem);
    }
}
