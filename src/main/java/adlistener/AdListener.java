package adlistener;

/**
 * What an ad SDK reports about an interstitial advert it shows.
 */
public interface AdListener {
    void onShown();

    void onSuccess();

    void onClose();
}
