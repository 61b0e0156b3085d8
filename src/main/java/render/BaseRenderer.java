/*
 * Base for renderers that bind to a RenderView and a RenderConfig session and build one
 * RenderResult on first request. setSession must come before attachView or getResult, because both
 * wrap their work in calls to session.renderer begin and end. attachView records the view size,
 * prepares and attaches the view, and then resizes the session renderer using getScale, which
 * defaults to 2.
 */
package render;

import model.RenderResult;
import model.RenderTarget;
import model.RenderView;

import config.RenderConfig;

public abstract class BaseRenderer {
    public RenderView viewport;
    public RenderTarget owner;
    public int width, height;
    public RenderConfig session;

    public RenderResult cachedResult;

    // 首次调用时创建结果并缓存
    public RenderResult getResult() {
        // Later calls return the cached result without touching the renderer; nothing in this
        // class clears the cache.
        if (cachedResult != null) return cachedResult;
        session.renderer.begin();
        cachedResult = createResult();
        session.renderer.end();
        return cachedResult;
    }

    public abstract RenderResult createResult();

    public RenderView getViewport() {
        return viewport;
    }

    public RenderTarget getOwner() {
        return owner;
    }

    public BaseRenderer setSession(RenderConfig session) {
        this.session = session;
        return this;
    }

    public BaseRenderer attachView(RenderView view) {
        viewport = view;
        width = view.getWidth();
        height = view.getHeight();
        view.prepare();
        view.attach();
        float scale = getScale();
        session.renderer.begin();
        session.renderer.resize(width, height, scale);
        session.renderer.end();
        return this;
    }

    public BaseRenderer setOwner(RenderTarget owner) {
        this.owner = owner;
        return this;
    }

    /**
     * The listener is not stored; this only returns the renderer for chaining.
     */
    public BaseRenderer setListener(Listener listener) {
        return this;
    }

    public float getScale() {
        return 2;
    }

    public interface Listener {
    }

    public void release() {
    }
}
