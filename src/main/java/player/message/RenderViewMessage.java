/*
 * A player event carrying an IRenderView, built with type code 3014. The view is null until
 * setRenderView is called, and null again after reset, which first runs the superclass reset.
 * setRenderView returns the message so calls can chain.
 */
package player.message;

import com.telvario.lib_player.render.IRenderView;

import event.PlayerEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RenderViewMessage extends PlayerEvent {

    @Nullable
    public IRenderView renderView;

    public RenderViewMessage() {
        super(3014);
    }

    @Override
    public void reset() {
        super.reset();
        renderView = null;
    }

    @Nullable
    public final IRenderView getRenderView() {
        return renderView;
    }

    @NotNull
    public final RenderViewMessage setRenderView(@NotNull IRenderView renderView) {
        this.renderView = renderView;
        return this;
    }
}
