package listener;

/**
 * Click on a banner, card or ad: the jump type (or link) and its target id (or parameters).
 */
public interface OnAdClickListener {
    void onAdClick(String skipType, String target);
}
