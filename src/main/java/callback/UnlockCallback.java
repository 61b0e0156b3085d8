package callback;

/**
 * Result of an advert unlock (VipAdManager.unlock).
 */
public interface UnlockCallback {

    void onSuccess(int ret);

    void onFail(int ret);
}
