/*
 * An ad container that first applies the request's background. It then asks the provider
 * registered for the ad type to load an express ad into itself, at a width reduced by the stroke
 * on both sides.
 */
package com.telvario.magic.adv.view;

import android.content.Context;
import android.util.AttributeSet;

import listener.AdActionListener;

import com.telvario.magic.adv.base.BaseView;
import com.telvario.magic.adv.entity.AdvData;

import provider.AdvProviderRegistry;
import app.context.AppContext;

public class ExpressAdView extends BaseView {

    public void loadAd(AdvData data, AdActionListener listener) {
        setBackgroundParam(data.getBackgroundParam());
        // Must come after setBackgroundParam, which sets strokeWidth; for example, width 300 with
        // stroke "2" gives 296.
        float expressViewWidth = data.getWidth() - 2 * strokeWidth;
        AdvProviderRegistry.getInstance().getProvider(data.getAdvType())
                .loadAd(AppContext.Companion.getContext(), data.getAdvId(), this, expressViewWidth, listener);
    }

    public ExpressAdView(Context context) {
        super(context);
    }

    public ExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpressAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
