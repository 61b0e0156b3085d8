/*
 * Stand-in for the danmaku engine's display settings (builder style, as the app sets them).
 */
package config;

import java.util.HashMap;
import java.util.Map;

public class RenderConfig {

    /**
     * The size a renderer draws at; begin and end bracket a change of it.
     */
    public static class Renderer {
        public int width;
        public int height;
        public float scale = 1f;
        public boolean drawing;

        public void begin() {
            drawing = true;
        }

        public void end() {
            drawing = false;
        }

        public void resize(int width, int height, float scale) {
            this.width = width;
            this.height = height;
            this.scale = scale;
        }
    }

    public final TimelineConfig timelineConfig = new TimelineConfig();
    public final Renderer renderer = new Renderer();
    public int style;
    public float styleValue;
    public boolean duplicateMerging;
    public float textScale = 1f;
    public float scrollSpeedFactor = 1f;
    public int maxVisibleCount;
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public final Map<Integer, Boolean> overlapping = new HashMap<>();

    public static RenderConfig create() {
        return new RenderConfig();
    }

    public RenderConfig setStyle(int style, float value) {
        this.style = style;
        this.styleValue = value;
        return this;
    }

    public RenderConfig setDuplicateMergingEnabled(boolean enabled) {
        this.duplicateMerging = enabled;
        return this;
    }

    public RenderConfig setTextScale(float scale) {
        this.textScale = scale;
        return this;
    }

    public RenderConfig setScrollSpeedFactor(float factor) {
        this.scrollSpeedFactor = factor;
        return this;
    }

    public RenderConfig setMaximumLines(Map<Integer, Integer> lines) {
        maximumLines.clear();
        if (lines != null) {
            maximumLines.putAll(lines);
        }
        return this;
    }

    public RenderConfig setOverlapping(Map<Integer, Boolean> pairs) {
        overlapping.clear();
        if (pairs != null) {
            overlapping.putAll(pairs);
        }
        return this;
    }

    public RenderConfig setMaxVisibleCount(int count) {
        this.maxVisibleCount = count;
        return this;
    }
}
