/*
 * Extends BaseResult with three long playback measures and defines five String key constants for
 * loading end, total length, current length, loading progress and play completion. The measures
 * are plain mutable fields that start at zero.
 */
package com.telvario.magic.services.entity;

import com.telvario.common.entity.BaseResult;

/**
 * 视频播放结果
 */

public class VideoPlayResult extends BaseResult {
    /**
     * 加载结束
     */
    public static final String LOADING_END = "loadingEnd";
    /**
     * 视频总长度
     */
    public static final String TOTAL_LENGTH = "totalLength";
    /**
     * 当前播放长度
     */
    public static final String CURRENT_LENGTH = "currentLength";

    /**
     * 加载进度
     */
    public static final String LOADING_PROGRESS = "loadingProgress";
    /**
     * 播放结束
     */
    public static final String PLAY_COMPLETE = "playComplete";
    /**
     * All three values read 0 until their setters are called, so a 0 total cannot be told apart
     * from one never set.
     */
    private long totalLength = 0l;
    private long currentLength = 0l;
    private long loadingProgress = 0l;

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
    }

    public long getLoadingProgress() {
        return loadingProgress;
    }

    public void setLoadingProgress(long loadingProgress) {
        this.loadingProgress = loadingProgress;
    }
}
