package adlistener;

/**
 * Told whether a provider's reward video could be loaded (onSuccess, after which it can be shown)
 * or not (onFailure), with the provider's result code.
 */
public interface RewardVideoLoadListener {
    void onSuccess(int resultCode);

    void onFailure(int resultCode);
}
