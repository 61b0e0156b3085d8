/*
 * Stand-in for the danmaku engine's default item store.
 */
package config;

import model.RenderResult;

public class DefaultRenderResult extends RenderResult {
}
