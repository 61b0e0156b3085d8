/*
 * Adds three long progress values to BaseResult, each starting at 0 and passed through its getter
 * and setter unchanged.
 */
package com.telvario.common.entity;

public class VideoPlayResult extends BaseResult {

    /**
     * String keys; the first, second and fourth spell the names of the three long fields, while
     * playComplete and loadingEnd match no field in this class.
     */
    public static final String TOTAL_LENGTH = "totalLength";
    public static final String CURRENT_LENGTH = "currentLength";
    public static final String PLAY_COMPLETE = "playComplete";
    public static final String LOADING_PROGRESS = "loadingProgress";
    public static final String LOADING_END = "loadingEnd";

    private long totalLength = 0;
    private long currentLength = 0;
    private long loadingProgress = 0;

    public long getCurrentLength() {
        return currentLength;
    }

    public long getLoadingProgress() {
        return loadingProgress;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
    }

    public void setLoadingProgress(long loadingProgress) {
        this.loadingProgress = loadingProgress;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }
}
