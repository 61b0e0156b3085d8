package callback;

/**
 * A tap on a goods item (or a programme/actor intro link) that hands on its id.
 */
public interface GoodsClickListener {
    void onGoodsClick(String goodsId);
}
