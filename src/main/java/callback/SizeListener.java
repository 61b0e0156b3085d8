/*
 * Callback that receives a new width and height after a size change.
 */
package callback;

public interface SizeListener {

    void onSizeChanged(int width, int height);

}
