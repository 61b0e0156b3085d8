/*
 * Loads a patch ad from the registry's patch-ad provider into the patch_content container, passing
 * the full screen width as the width, and keeps the path the provider reports once the ad has
 * loaded.
 */
package com.telvario.magic.adv.test;

import android.os.Bundle;
import android.widget.RelativeLayout;

import app.util.ScreenUtils;

import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.adv.R;

import adlistener.PatchAdListener;

import provider.AdvProviderRegistry;

public class PatchAdvActivity extends BaseViewActivity {

    /**
     * Written only from onAdLoaded, so it stays null until a patch ad reports a loaded path.
     */
    public String patchPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_path_adv;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // The container must be a RelativeLayout in the layout for the cast to succeed; the
        // finish, tick and error callbacks are ignored.
        AdvProviderRegistry.getInstance().getPatchAdProvider().loadPatchAd(this,
                "",
                (RelativeLayout) findViewById(R.id.patch_content),
                ScreenUtils.getScreenWidth(this),
                0,
                new PatchAdListener() {
                    @Override
                    public void onAdFinish() {

                    }

                    @Override
                    public void onAdTick(long code) {

                    }

                    @Override
                    public void onAdError() {

                    }

                    @Override
                    public void onAdLoaded(String path) {
                        patchPath = path;
                    }
                }
        );
    }
}
