/*
 * Offers one button per ad format for trying ad loading by hand. Splash, info-flow and patch ads
 * open their own activities, which load the ad themselves. Reward-video and CCP ads load straight
 * from this screen through provider 5 of AdvProviderRegistry, with callbacks built around this
 * activity.
 */
package com.telvario.magic.adv.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.adv.R;

import provider.AdvProviderRegistry;

public class AdvTestActivity extends BaseViewActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_adv_test;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The tools button is bound to a static handler with an empty body, so tapping it does
        // nothing.
        findViewById(R.id.btn_tools).setOnClickListener(AdvTestActivity::onToolsClick);
        findViewById(R.id.btn_splash_ad).setOnClickListener(this::openSplashAd);
        findViewById(R.id.btn_reward_video_ad).setOnClickListener(this::openRewardVideoAd);
        findViewById(R.id.btn_info_flow_ad).setOnClickListener(this::openInfoFlowAd);
        findViewById(R.id.btn_ccp_ad).setOnClickListener(this::openCcpAd);
        findViewById(R.id.btn_patch_ad).setOnClickListener(this::openPatchAd);
    }

    public static void onToolsClick(View view) {
    }

    private void openSplashAd(View view) {
        startActivity(new Intent(this, GromoreSplashActivity.class));
    }

    private void openRewardVideoAd(View view) {
        // This only loads the ad; RewardVideoCallback shows it once loading succeeds.
        AdvProviderRegistry.getInstance().getProvider(5).loadRewardVideoAd(this, "", "", new RewardVideoCallback(this));
    }

    private void openInfoFlowAd(View view) {
        startActivity(new Intent(this, GromoreInfoFlowActivity.class));
    }

    private void openCcpAd(View view) {
        AdvProviderRegistry.getInstance().getProvider(5).loadCcpAd(this, "8852025", new CcpAdCallback(this));
    }

    private void openPatchAd(View view) {
        startActivity(new Intent(this, PatchAdvActivity.class));
    }
    @Override
    public void initData() {

    }
}
