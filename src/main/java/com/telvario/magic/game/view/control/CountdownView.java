/*
 * Shows a six-frame start countdown, one image per second, on the main thread. start posts a
 * message; each handled message shows imageIds[counter], advances counter and schedules the next
 * one a second later. Once counter passes 5, the view marks itself finished and drops pending
 * messages.
 */
package com.telvario.magic.game.view.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvario.magic.game.R;

public class CountdownView extends FrameLayout {
    public final ImageView countdownImage;
    public Handler handler;
    public int counter = 0;
    public boolean finished;
    /**
     * Frames indexed by counter 0 to 5; the handler's counter <= 5 guard keeps the index within
     * this array.
     */
    public final int[] imageIds = {
            R.drawable.game_start_cd_5,
            R.drawable.game_start_cd_4,
            R.drawable.game_start_cd_3,
            R.drawable.game_start_cd_2,
            R.drawable.game_start_cd_1,
            R.drawable.game_ic_start
    };

    public CountdownView(@NonNull Context context) {
        this(context, null);
    }

    public CountdownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching and then added explicitly, so countdownImage is found inside
        // the inflated root.
        View view = LayoutInflater.from(context).inflate(R.layout.game_float_magee_festival_start_cd, this, false);
        addView(view);
        countdownImage = findViewById(R.id.iv_countdown);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                try {
                    if (counter <= 5) {
                        countdownImage.setImageResource(imageIds[counter]);
                        // Pre-increment ties the delay to the next frame: starting from 0, frames
                        // 0 to 5 appear at 0 to 5 seconds, and at 6 seconds counter is 6 and the
                        // else branch ends it.
                        handler.sendEmptyMessageDelayed(++counter, 1000);
                    } else {
                        finished = true;
                        handler.removeCallbacksAndMessages(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public void start() {
        // counter is not reset, so start after stop resumes at the current counter rather than
        // from the first frame.
        handler.sendEmptyMessage(counter);
    }

    /**
     * 获取当前播放到哪一秒
     */
    public int getCurrentTime() {
        // Gives the index of the frame on screen, equal to whole seconds since start: -1 before
        // start, 2 once the third frame shows.
        return counter - 1;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
