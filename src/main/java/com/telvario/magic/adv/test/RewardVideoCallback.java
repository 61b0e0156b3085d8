/*
 * Chains loading and showing a reward-video ad: after a successful load it asks provider 5 of
 * AdvProviderRegistry to show the ad on the stored test activity.
 */
package com.telvario.magic.adv.test;

import adlistener.RewardVideoListener;
import adlistener.RewardVideoLoadListener;

import provider.AdvProviderRegistry;

public class RewardVideoCallback implements RewardVideoLoadListener {

    /**
     * Host activity the loaded ad is shown on.
     */
    private final AdvTestActivity activity;

    public RewardVideoCallback(AdvTestActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(int resultCode) {
        // The show request happens only inside this success callback, so a failed load shows
        // nothing; every show-phase event is ignored.
        AdvProviderRegistry.getInstance().getProvider(5).showRewardVideoAd(activity, new RewardVideoListener() {
            @Override
            public void onAdShow(int resultCode) {

            }

            @Override
            public void onAdClick(int resultCode) {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int resultCode) {

            }

            @Override
            public void onAdClose(int resultCode) {

            }
        });
    }

    @Override
    public void onFailure(int resultCode) {

    }
}
