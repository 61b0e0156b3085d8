/*
 * Result callback that also receives progress as two floats, percent and sumProgress.
 */
package net.jalvovia;

public interface ProgressCallback<T> extends ResultCallback<T> {
    void onProgress(float percent, float sumProgress);
}
