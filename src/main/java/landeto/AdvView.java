/*
 * Contract for a custom ad view that can be shown, hidden and released.
 */
package landeto;

/**
 * 自定义广告view接口
 */
public interface AdvView {

    void show();

    void hide();

    void release();
}
