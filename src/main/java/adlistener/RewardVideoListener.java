package adlistener;

/**
 * Told how a shown reward video went: on screen, tapped, whether the reward was earned, closed;
 * each with the provider's result code.
 */
public interface RewardVideoListener {
    void onAdShow(int resultCode);

    void onAdClick(int resultCode);

    void onRewardVerify(boolean rewardVerify, int resultCode);

    void onAdClose(int resultCode);
}
