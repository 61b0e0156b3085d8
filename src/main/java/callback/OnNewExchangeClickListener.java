package callback;

/**
 * The home feed's newer exchange-module listener, handed the exchanged item's id.
 */
public interface OnNewExchangeClickListener {
    void onExchangeClick(String itemId);
}
