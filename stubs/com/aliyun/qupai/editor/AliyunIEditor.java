package com.aliyun.qupai.editor;

import android.content.Context;
import android.view.SurfaceView;

import com.aliyun.editor.EffectType;
import com.aliyun.struct.common.VideoDisplayMode;
import com.aliyun.struct.effect.EffectBean;
import com.aliyun.struct.effect.EffectFilter;

/** Stand-in for the Aliyun short-video SDK's video editor (the SDK is not served). Times are in microseconds. */
public interface AliyunIEditor {
    int init(SurfaceView view, Context context);

    AliyunPasterManager createPasterManager();

    void setAnimationRestoredListener(OnAnimationFilterRestored listener);

    void setDisplayMode(VideoDisplayMode mode);

    int play();

    int pause();

    int resume();

    int stop();

    boolean isPlaying();

    int seek(long time);

    long getDuration();

    long getCurrentPlayPosition();

    int getVideoWidth();

    int getVideoHeight();

    int getRotation();

    int applyFilter(EffectBean effect);

    int addAnimationFilter(EffectFilter filter);

    int removeAnimationFilter(EffectFilter filter);

    void resetEffect(EffectType type);

    /** Adds a music track; gives the id its mix weight is set by. */
    int applyMusic(EffectBean music);

    int applyMusicMixWeight(int id, int weight);

    void saveEffectToLocal();

    void onDestroy();
}
