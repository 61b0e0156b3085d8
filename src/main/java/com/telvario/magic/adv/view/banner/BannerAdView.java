/*
 * Sizes banner ads and loads them into this view. Each show method applies the ad's background
 * parameters and takes the inherited stroke width off both sides to get an ad width. It then hands
 * this view, that width and the listener to the provider that AdvProviderRegistry returns for the
 * ad type.
 */
package com.telvario.magic.adv.view.banner;

import android.content.Context;
import android.util.AttributeSet;

import listener.AdActionListener;

import com.telvario.magic.adv.base.BaseView;
import com.telvario.magic.adv.entity.AdvData;

import provider.AdvProviderRegistry;

import app.util.DensityUtils;
import app.util.ScreenUtils;

public class BannerAdView extends BaseView {

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showBanner2x1(AdvData advData, AdActionListener listener) {

        setBackgroundParam(advData.getBackgroundParam());
        //广告宽高比 2:1
        float adWidth = DensityUtils.px2dp(ScreenUtils.getScreenWidth(getContext())) - 2 * strokeWidth;
        float adHeight = adWidth / 2;

        AdvProviderRegistry.getInstance().getProvider(advData.getAdvType())
                .loadAd(getContext(), advData.getAdvId(), this, adWidth, listener);
    }

    public void showBanner4x1(AdvData advData, AdActionListener listener) {

        setBackgroundParam(advData.getBackgroundParam());
        //广告宽高比 4:1
        float adWidth = advData.getWidth() - 2 * strokeWidth;
        float adHeight = adWidth / 4;

        AdvProviderRegistry.getInstance().getProvider(advData.getAdvType())
                .loadAd(getContext(), advData.getAdvId(), this, adWidth, listener);
    }

    public void showBanner16x9(AdvData advData, AdActionListener listener) {

        setBackgroundParam(advData.getBackgroundParam());
        //广告宽高比 16:9
        float width = DensityUtils.px2dp(ScreenUtils.getScreenWidth(getContext())) - 2 * strokeWidth;
        float height = width / 16 * 9;

        AdvProviderRegistry.getInstance().getProvider(advData.getAdvType())
                .loadAd(getContext(), advData.getAdvId(), this, width, listener);
    }
}
