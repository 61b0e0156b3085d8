/*
 * A GLSurfaceView used for recording and editing, which also keeps the renderer it is given in a
 * field and logs each setRenderer call.
 */
package com.telvario.magic.shortvideo.record;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

/**
 * 录制编辑用SurfaceView
 */
public class AliyunSVideoGlSurfaceView extends GLSurfaceView {
    private static final String TAG = AliyunSVideoGlSurfaceView.class.getName();
    private Renderer renderer;

    public AliyunSVideoGlSurfaceView(Context context) {
        super(context);
    }

    public AliyunSVideoGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The superclass call runs first, so if GLSurfaceView rejects the renderer by throwing, the
     * field is left unchanged.
     */
    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        this.renderer = renderer;
        Log.i(TAG, "setRender");
    }


}
