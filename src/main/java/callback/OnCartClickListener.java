package callback;

/**
 * Tap on a row's add-to-cart button; hands on the goods id.
 */
public interface OnCartClickListener {
    void onCartClick(String goodsId);
}
