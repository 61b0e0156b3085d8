/*
 * Stand-in for the danmaku engine's view contract: the surface a renderer draws danmaku on.
 */
package model;

public interface RenderView {

    int getWidth();

    int getHeight();

    float getDensity();

    void prepare();

    void attach();
}
