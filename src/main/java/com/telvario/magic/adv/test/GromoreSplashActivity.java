/*
 * Loads one splash ad from provider 5 of AdvProviderRegistry into its layout and does nothing
 * else; the load starts in initData, while init does no setup.
 */
package com.telvario.magic.adv.test;

import android.os.Bundle;

import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.adv.R;
import com.telvario.magic.adv.view.splash.OtherSplashAdView;

import provider.AdvProviderRegistry;

import listener.AdActionListener;

public class GromoreSplashActivity extends BaseViewActivity {

    @Override
    public int getLayoutId() {
        return R.layout.gromore_splash_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // The content view is cast to OtherSplashAdView, so the layout must declare that view type
        // or this throws ClassCastException; the listener ignores success, failure and close.
        AdvProviderRegistry.getInstance().getProvider(5).loadSplash(this,
                "8851936",
                (OtherSplashAdView) findViewById(R.id.content),
                new AdActionListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onClose() {

                    }
                });
    }
}
