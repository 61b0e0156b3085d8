package com.telvario.lib_player.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import org.jetbrains.annotations.Nullable;

public final class RenderView$TextureRenderView$TextureSurface extends Surface {

    @Nullable
    public SurfaceTexture surfaceTexture;

    public RenderView$TextureRenderView$TextureSurface(SurfaceTexture surfaceTexture) {
        super(surfaceTexture);
        this.surfaceTexture = surfaceTexture;
    }

    /**
     * Valid only if the surface is valid and the surface texture is still held.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && surfaceTexture != null;
    }

    /**
     * Releases the surface only while the surface texture is still held,
     * then drops the surface texture.
     */
    @Override
    public void release() {
        // Calling release again, or after surfaceTexture was cleared, does nothing, and isValid
        // then reports false even if the base surface remains.
        if (surfaceTexture != null) {
            super.release();
            surfaceTexture = null;
        }
    }
}
