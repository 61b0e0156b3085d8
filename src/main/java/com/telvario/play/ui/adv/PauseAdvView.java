/*
 * Shows an express ad over paused playback. setSource stores what to load. show, or a size change,
 * builds a request from the source id, the platform and the view size in dp, and hands it to the
 * one ExpressAdView made in the constructor. That view is attached only when the ad reports
 * success, and failure and close reach the listener as onNext and onClose. release clears the
 * source, so later show and size-change calls load nothing.
 */
package com.telvario.play.ui.adv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvario.lib_player.adv.BaseAdvView;
import com.telvario.lib_player.source.AdvSource;
import com.telvario.magic.adv.entity.AdvData;
import com.telvario.magic.adv.view.ExpressAdView;

import listener.AdActionListener;

import app.util.DensityUtils;

import advlistener.AdvViewListener;

/**
 * 暂停广告
 */

public class PauseAdvView extends BaseAdvView {


    public AdvViewListener listener;
    public ExpressAdView adView;
    public AdvSource source;


    public PauseAdvView(@NonNull Context context) {
        super(context);
        createAdView(context);
    }

    public PauseAdvView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        createAdView(context);
    }

    public PauseAdvView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createAdView(context);
    }

    @Override
    public void hide() {
        // Detaches the ad view but keeps the source, so a later show loads again.
        removeView(adView);
    }

    @Override
    public int getPlatformType() {
        // Reads source directly, so a source must be set first.
        return source.getPlatform();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any shown ad is dropped and reloaded at the new size on every size change. loadAd()
        // reads source without a check, so it is only reloaded while a source is set.
        removeAllViews();
        if (source != null) {
            loadAd();
        }
    }

    @Override
    public void setCountTime(int seconds) {

    }

    @Override
    public void release() {
        source = null;
    }

    @Override
    public void setListener(@NonNull AdvViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSource(@Nullable AdvSource source) {
        this.source = source;
    }

    @Override
    public void show() {
        if (source == null) {
            return;
        }
        loadAd();

    }

    /**
     * Needs a non-null source, which both callers check first. The single adView from the
     * constructor is reused for every load.
     */
    public final void loadAd() {
        //width和height是以像素为单位的。而我们做布局的时候，一般都使用dp为单位，所以这就存在一个dp与px的换算
        int realWidth = (int) DensityUtils.px2dp(getViewWidth());
        int realHeight = (int) DensityUtils.px2dp(getViewHeight());
        AdvData data = new AdvData.Builder()
                .setAdvId(source.getId())
                .setAdvSize(realWidth, realHeight)
                .setAdvType(source.getPlatform())
                .build();


        adView.loadAd(data, new AdActionListener() {
            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onNext();
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void onSuccess() {
                // Removing before adding keeps a repeated success from adding the same view twice;
                // addView would reject a view that already has a parent.
                removeView(adView);
                addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
        });
    }

    public final void createAdView(Context context) {
        adView = new ExpressAdView(context);
    }
}
