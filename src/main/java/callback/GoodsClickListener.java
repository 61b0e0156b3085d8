package callback;

/**
 * Tap on a goods (or other catalogue item) row; hands on the item's id.
 */
public interface GoodsClickListener {
    void onGoodsClick(String goodsId);
}
