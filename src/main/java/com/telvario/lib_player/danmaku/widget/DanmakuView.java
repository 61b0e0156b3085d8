package com.telvario.lib_player.danmaku.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import callback.DanmakuCallback;
import config.RenderConfig;
import model.RenderResult;
import model.RenderTarget;
import model.RenderView;
import model.TimelineItem;
import render.BaseRenderer;

/**
 * Draws danmaku scrolling from right to left over the video. Its clock runs while started and
 * not paused; an item shows from its time for {@link #SHOW_MILLIS} (scaled by the scroll speed).
 */
public class DanmakuView extends View implements RenderView {

    static final long SHOW_MILLIS = 4000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RenderTarget timer = new RenderTarget();
    private final List<TimelineItem> fallback = new ArrayList<>();
    private BaseRenderer renderer;
    private RenderConfig config;
    private DanmakuCallback callback;
    private boolean prepared;
    private boolean running;
    private boolean paused = true;
    private long baseTime;
    private long baseClock;

    public DanmakuView(Context context) {
        super(context);
    }

    @Override
    public float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void attach() {
    }

    /**
     * Binds the renderer and settings; the callback hears onPrepared on the next main-loop turn,
     * so one set right after this call is told too.
     */
    public void prepare(BaseRenderer renderer, RenderConfig config) {
        this.renderer = renderer;
        this.config = config;
        renderer.setSession(config).setOwner(timer);
        renderer.attachView(this);
        prepared = true;
        handler.post(() -> {
            if (prepared && callback != null) {
                callback.onPrepared();
            }
        });
    }

    public void enableDrawingCache(boolean enable) {
        setDrawingCacheEnabled(enable);
    }

    public void setCallback(DanmakuCallback callback) {
        this.callback = callback;
    }

    public boolean isPrepared() {
        return prepared;
    }

    private List<TimelineItem> items() {
        RenderResult result = renderer == null ? null : renderer.getResult();
        return result == null ? fallback : result.getItems();
    }

    public long getCurrentTime() {
        long now = baseTime;
        if (running && !paused) {
            now += SystemClock.uptimeMillis() - baseClock;
        }
        return timer.update(now);
    }

    public void addDanmaku(TimelineItem item) {
        items().add(item);
        if (callback != null) {
            callback.onItemReady(item);
        }
        invalidate();
    }

    public void removeAll(boolean clearCache) {
        items().clear();
        invalidate();
    }

    public void clear() {
        invalidate();
    }

    public void seekTo(long millis) {
        baseTime = millis;
        baseClock = SystemClock.uptimeMillis();
        invalidate();
    }

    public void start() {
        baseTime = getCurrentTime();
        baseClock = SystemClock.uptimeMillis();
        running = true;
        paused = false;
        invalidate();
    }

    public void resume() {
        if (paused) {
            baseTime = getCurrentTime();
            baseClock = SystemClock.uptimeMillis();
            paused = false;
            running = true;
        }
        invalidate();
    }

    public void pause() {
        baseTime = getCurrentTime();
        baseClock = SystemClock.uptimeMillis();
        paused = true;
    }

    public void stop() {
        pause();
        running = false;
        invalidate();
    }

    public void release() {
        stop();
        prepared = false;
        items().clear();
        handler.removeCallbacksAndMessages(null);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void refresh() {
        invalidate();
    }

    /**
     * The items now on screen, at most the configured visible count.
     */
    public List<TimelineItem> getVisibleItems() {
        long now = getCurrentTime();
        long span = (long) (SHOW_MILLIS / (config == null || config.scrollSpeedFactor <= 0 ? 1f : config.scrollSpeedFactor));
        int limit = config == null || config.maxVisibleCount <= 0 ? Integer.MAX_VALUE : config.maxVisibleCount;
        List<TimelineItem> visible = new ArrayList<>();
        for (TimelineItem item : items()) {
            if (item.getTime() <= now && now < item.getTime() + span && visible.size() < limit) {
                visible.add(item);
            }
        }
        return visible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepared) {
            return;
        }
        long now = getCurrentTime();
        long span = (long) (SHOW_MILLIS / (config == null || config.scrollSpeedFactor <= 0 ? 1f : config.scrollSpeedFactor));
        Integer maxLines = config == null ? null : config.maximumLines.get(1);
        int lines = maxLines == null || maxLines <= 0 ? 6 : maxLines;
        float scale = config == null ? 1f : config.textScale;
        for (TimelineItem item : getVisibleItems()) {
            paint.setTextSize(item.textSize * scale);
            paint.setColor(item.textColor);
            String text = String.valueOf(item.text);
            float textWidth = paint.measureText(text);
            float progress = (now - item.getTime()) / (float) span;
            float x = getWidth() - progress * (getWidth() + textWidth);
            float lineHeight = paint.getTextSize() + item.padding * 2;
            float y = (item.index % lines + 1) * lineHeight;
            canvas.drawText(text, x, y, paint);
        }
        if (callback != null) {
            callback.onRender(timer);
        }
        if (running && !paused) {
            postInvalidateOnAnimation();
        }
    }
}
