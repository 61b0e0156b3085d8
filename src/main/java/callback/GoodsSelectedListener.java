package callback;

/**
 * Told when a goods row's check box changes, so the screen can recount its selection.
 */
public interface GoodsSelectedListener {
    void onGoodsSelected();
}
