package player.render;

/**
 * Listener a render view takes through setRenderListener; MgtvRenderView calls none of it.
 */
public interface RenderListener {
}
