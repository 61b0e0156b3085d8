package com.aliyun.struct.effect;

/**
 * Stand-in for the Aliyun short-video SDK's animated effect (the SDK is not served): its resource
 * folder and the stretch of the video it covers.
 */
public class EffectFilter {
    private String path;
    private long startTime;
    private long duration;

    public String getPath() {
        return path;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public static class Builder {
        private final EffectFilter filter = new EffectFilter();

        public Builder path(String path) {
            filter.path = path;
            return this;
        }

        public Builder startTime(long startTime) {
            filter.startTime = startTime;
            return this;
        }

        public Builder duration(long duration) {
            filter.duration = duration;
            return this;
        }

        public EffectFilter build() {
            return filter;
        }
    }
}
