/*
 * Seek bar that converts between media positions in milliseconds and its own progress scale, whose
 * maximum setDuration sets to the duration in whole seconds but at least 100. Playback pushes
 * positions in through setCurrentPosition, while the listener each constructor installs turns user
 * drags back into milliseconds and reports start, moves and end to one OnSeekListener. The shared
 * tracking flag links both directions: it is set during a drag and makes setCurrentPosition do
 * nothing. Positions mean nothing until setDuration is called, and the bar stays disabled until
 * setEnable(true).
 */
package com.telvario.lib_player.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.ranges.RangesKt;

/**
 * 进度条。
 */
public final class ProgressSeekBar extends AppCompatSeekBar {

    /**
     * 进度发生改变监听。
     */
    public interface OnSeekListener {

        /**
         * 开始拖动。
         */
        void onSeekStart(int progress);

        /**
         * 进度发生改变。
         */
        void onSeekProgress(int progress);

        /**
         * 结束拖动。
         */
        void onSeekEnd(int start, int stop);
    }

    /**
     * Total media length in milliseconds; while it is 0 every converted position is 0 and
     * setCurrentPosition does nothing.
     */
    public int duration;
    /**
     * True from the start to the end of a user drag; it gates both the listener callbacks and
     * external position updates.
     */
    public boolean tracking;
    /**
     * May stay null; each callback checks it before use.
     */
    @Nullable
    public OnSeekListener onSeekListener;

    public ProgressSeekBar(@NotNull Context context) {
        super(context);
        // Starts disabled; only a later setEnable(true) makes it draggable.
        setEnabled(false);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            // Progress when the current drag began, kept so onSeekEnd can report where the drag
            // started.
            private int lastProgress;

            @Override
            public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made outside a drag, such as those from setCurrentPosition, are never
                // reported.
                if (!tracking) {
                    return;
                }
                // Progress maps back to milliseconds: with duration 600000 and max 600, progress
                // 150 gives 150 / 600 * 600000 = 150000.
                float currentPosition = ((float) progress / (float) getMax()) * duration;
                if (fromUser && onSeekListener != null) {
                    onSeekListener.onSeekProgress((int) currentPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(@Nullable SeekBar seekBar) {
                // Ignores a second start while a drag is already in progress.
                if (tracking) {
                    return;
                }
                tracking = true;
                lastProgress = getProgress();
                float currentPosition = (((float) lastProgress / (float) getMax()) * duration);
                if (onSeekListener != null) {
                    onSeekListener.onSeekStart((int) currentPosition);
                }
            }

            @Override
            public void onStopTrackingTouch(@Nullable SeekBar seekBar) {
                if (!tracking) {
                    return;
                }
                // Clearing the flag lets setCurrentPosition move the bar again after the drag.
                tracking = false;
                // Both ends use the current max and duration, so a setDuration call during the
                // drag rescales the start position too.
                float startPosition = ((float) lastProgress / (float) getMax()) * duration;
                float endPosition = (((float) getProgress() / (float) getMax()) * duration);
                if (onSeekListener != null) {
                    onSeekListener.onSeekEnd((int) startPosition, (int) endPosition);
                }
            }
        });
    }

    /**
     * Same setup as the single-argument constructor, for inflation with layout attributes.
     */
    public ProgressSeekBar(@NotNull Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet);
        setEnabled(false);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            private int lastProgress;

            @Override
            public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
                if (!tracking) {
                    return;
                }
                float currentPosition = ((float) progress / (float) getMax()) * duration;
                if (fromUser && onSeekListener != null) {
                    onSeekListener.onSeekProgress((int) currentPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(@Nullable SeekBar seekBar) {
                if (tracking) {
                    return;
                }
                tracking = true;
                lastProgress = getProgress();
                float currentPosition = (((float) lastProgress / (float) getMax()) * duration);
                if (onSeekListener != null) {
                    onSeekListener.onSeekStart((int) currentPosition);
                }
            }

            @Override
            public void onStopTrackingTouch(@Nullable SeekBar seekBar) {
                if (!tracking) {
                    return;
                }
                tracking = false;
                float startPosition = ((float) lastProgress / (float) getMax()) * duration;
                float endPosition = (((float) getProgress() / (float) getMax()) * duration);
                if (onSeekListener != null) {
                    onSeekListener.onSeekEnd((int) startPosition, (int) endPosition);
                }
            }
        });
    }

    /**
     * Same setup again, with a default style attribute.
     */
    public ProgressSeekBar(@NotNull Context context, @NotNull AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setEnabled(false);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            private int lastProgress;

            @Override
            public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
                if (!tracking) {
                    return;
                }
                float currentPosition = ((float) progress / (float) getMax()) * duration;
                if (fromUser && onSeekListener != null) {
                    onSeekListener.onSeekProgress((int) currentPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(@Nullable SeekBar seekBar) {
                if (tracking) {
                    return;
                }
                tracking = true;
                lastProgress = getProgress();
                float currentPosition = (((float) lastProgress / (float) getMax()) * duration);
                if (onSeekListener != null) {
                    onSeekListener.onSeekStart((int) currentPosition);
                }
            }

            @Override
            public void onStopTrackingTouch(@Nullable SeekBar seekBar) {
                if (!tracking) {
                    return;
                }
                tracking = false;
                float startPosition = ((float) lastProgress / (float) getMax()) * duration;
                float endPosition = (((float) getProgress() / (float) getMax()) * duration);
                if (onSeekListener != null) {
                    onSeekListener.onSeekEnd((int) startPosition, (int) endPosition);
                }
            }
        });
    }

    /**
     * 调整进度值，距结尾不足一秒时视为结尾。
     */
    public final int adjustPosition(int currentPosition) {
        // With no duration known the position passes through unchanged.
        if (duration == 0) {
            return currentPosition;
        }
        // Within the last second, or past the end, the position snaps to duration: with duration
        // 60000, both 59500 and 70000 return 60000.
        if (duration - currentPosition < 1000) {
            return duration;
        }
        return currentPosition;
    }

    public void setEnable(boolean enable) {
        setEnabled(enable);
    }

    /**
     * 设置缓冲值。
     */
    public void setCachePercent(int percent) {
        // The buffered percent scales to the progress range: with max 600, 50 gives 600 / 100 * 50
        // = 300.
        setSecondaryProgress((int) (percent * (getMax() / 100.0f)));
    }

    /**
     * 设置进度值，用于外部进度改变。
     */
    public void setCurrentPosition(int currentPosition) {
        // Skipped during a drag so playback does not pull the thumb from under the finger, and
        // while duration is 0, where the ratio below would be undefined.
        if (tracking || duration == 0) {
            return;
        }
        // With duration 600000 and max 600, position 300000 gives progress 300, while 599500 snaps
        // to 600000 and gives the full 600.
        setProgress((int) (((float) adjustPosition(currentPosition) / (float) duration) * getMax()));
    }

    /**
     * 设置媒体总时长，单位毫秒。
     */
    public void setDuration(int duration) {
        // Max is the duration in whole seconds but at least 100: 600000 ms gives 600, while 30000
        // ms or 1500 ms both give 100, so short media still has 100 steps.
        this.duration = duration;
        // 改为秒之后，区间映射处理
        setMax(RangesKt.coerceAtLeast(duration / 1000, 100));
    }

    /**
     * 拖动监听。
     */
    public void setOnSeekListener(@NotNull OnSeekListener seekListener) {
        // Replaces any earlier listener; only one receives callbacks.
        this.onSeekListener = seekListener;
    }
}
