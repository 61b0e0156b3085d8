package callback;

/**
 * Steps of a VIP-or-advert check (VipAdManager.checkVipOrAd); message is the check's code.
 */
public interface VipCheckCallback {

    void onStart(int message);

    void onResult(boolean vipUser, int message);

    void onComplete(int message);

    void onDismiss(int message);
}
