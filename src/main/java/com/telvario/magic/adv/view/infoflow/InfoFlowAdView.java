/*
 * Loads an information-flow ad into this view through the provider registered for the ad's type,
 * at the width from the ad data minus the inherited stroke width on both sides.
 */
package com.telvario.magic.adv.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;

import listener.AdActionListener;

import com.telvario.magic.adv.base.BaseView;
import com.telvario.magic.adv.entity.AdvData;

import provider.AdvProviderRegistry;

import com.blankj.utilcode.util.Utils;

public class InfoFlowAdView extends BaseView {

    public InfoFlowAdView(Context context) {
        super(context);
    }

    public InfoFlowAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoFlowAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //显示信息流广告
    public void showInfoFlow(AdvData advData, AdActionListener listener) {
        setBackgroundParam(advData.getBackgroundParam());

        float adWidth = advData.getWidth() - (2 * strokeWidth);

        AdvProviderRegistry.getInstance()
                .getProvider(advData.getAdvType())
                .loadAd(Utils.getApp(), advData.getAdvId(), this, adWidth, listener);
    }
}
