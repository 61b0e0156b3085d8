/*
 * Renderer passed to DanmakuView.prepare whose createResult supplies a fresh DefaultRenderResult
 * on each call.
 */
package app.player.layer;

import org.jetbrains.annotations.NotNull;

import render.BaseRenderer;
import config.DefaultRenderResult;
import model.RenderResult;

public final class DanmakuDrawerFactory extends BaseRenderer {

    @Override
    @NotNull
    public RenderResult createResult() {
        return new DefaultRenderResult();
    }
}
