package callback;

/**
 * A tap on a goods item's add-to-cart button.
 */
public interface OnCartClickListener {
    void onCartClick(String goodsId);
}
