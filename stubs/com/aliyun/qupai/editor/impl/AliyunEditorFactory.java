package com.aliyun.qupai.editor.impl;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;

import com.aliyun.editor.EditorCallBack;
import com.aliyun.editor.EffectType;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.AliyunPasterManager;
import com.aliyun.qupai.editor.OnAnimationFilterRestored;
import com.aliyun.struct.common.VideoDisplayMode;
import com.aliyun.struct.effect.EffectBean;
import com.aliyun.struct.effect.EffectFilter;

/**
 * Stand-in for the Aliyun short-video SDK's editor factory (the SDK is not served). The editor's
 * decoder and GL renderer are not rebuilt: the editor it makes shows nothing and has no media (no
 * length, no size, never playing); binding it to its view reports {@link #ERROR_NO_ENGINE} to the
 * callback's onError.
 */
public final class AliyunEditorFactory {
    /** The error the editor reports: there is no video engine. */
    public static final int ERROR_NO_ENGINE = -20001;

    private AliyunEditorFactory() {
    }

    public static AliyunIEditor creatAliyunEditor(Uri project, final EditorCallBack callback) {
        return new AliyunIEditor() {
            private int nextMusicId = 1;

            @Override
            public int init(SurfaceView view, Context context) {
                callback.onError(ERROR_NO_ENGINE);
                return ERROR_NO_ENGINE;
            }

            @Override public AliyunPasterManager createPasterManager() { return new AliyunPasterManager(); }
            @Override public void setAnimationRestoredListener(OnAnimationFilterRestored listener) { }
            @Override public void setDisplayMode(VideoDisplayMode mode) { }
            @Override public int play() { return ERROR_NO_ENGINE; }
            @Override public int pause() { return 0; }
            @Override public int resume() { return ERROR_NO_ENGINE; }
            @Override public int stop() { return 0; }
            @Override public boolean isPlaying() { return false; }
            @Override public int seek(long time) { return 0; }
            @Override public long getDuration() { return 0; }
            @Override public long getCurrentPlayPosition() { return 0; }
            @Override public int getVideoWidth() { return 0; }
            @Override public int getVideoHeight() { return 0; }
            @Override public int getRotation() { return 0; }
            @Override public int applyFilter(EffectBean effect) { return 0; }

            @Override public int addAnimationFilter(EffectFilter filter) { return 0; }
            @Override public int removeAnimationFilter(EffectFilter filter) { return 0; }

            @Override public void resetEffect(EffectType type) { }
            @Override public int applyMusic(EffectBean music) { return nextMusicId++; }
            @Override public int applyMusicMixWeight(int id, int weight) { return 0; }
            @Override public void saveEffectToLocal() { }
            @Override public void onDestroy() { }
        };
    }
}
