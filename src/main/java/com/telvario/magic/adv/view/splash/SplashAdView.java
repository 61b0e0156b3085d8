/*
 * Chooses between a provider splash ad and the app's own native splash, and shows the chosen one
 * as its only child. A supported ad type that is not native-only goes to OtherSplashAdView, whose
 * failure falls back to the native data. Otherwise the native view is shown directly. onPause,
 * onResume and release forward to whichever child views are held.
 */
package com.telvario.magic.adv.view.splash;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import listener.AdActionListener;
import listener.SplashFinishListener;

import com.telvario.magic.adv.entity.AdvData;
import com.telvario.magic.adv.entity.SplashNativeAdvData;

import common.AdTracker;

import helper.CollectionUtils;

public class SplashAdView extends FrameLayout {

    public NativeSplashAdView nativeAdView;
    public OtherSplashAdView otherAdView;

    public SplashFinishListener advListener;

    public SplashAdView(Context context) {
        super(context);
    }

    public SplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps exactly one child.
     */
    public final void showView(View view) {
        removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(view, params);
    }

    public View show(Activity activity, AdvData advData, SplashFinishListener listener) {

        advListener = listener;

        // Success and failure are both reported to AdTracker on the splash page, under an event id
        // built from a fixed prefix and the ad id.
        if (CollectionUtils.isSupported(advData.getAdvType()) && !advData.isOnlyShowNative()){
            otherAdView = new OtherSplashAdView(getContext());
            otherAdView.showAd(activity, advData, new AdActionListener() {
                @Override
                public void onSuccess() {

                    AdTracker.create().setEventId("5332490_" + advData.getAdvId())
                            .setPage("splash")
                            .reportSuccess();
                }

                @Override
                public void onClose() {
                    if (advListener != null){
                        advListener.onClose();
                    }
                }

                @Override
                public void onFailure() {

                    // The native view replaces the provider view as the only child. otherAdView
                    // stays referenced, so later pause and resume calls still reach it.
                    showNativeAd(advData.getNativeAdvData());

                    AdTracker.create().setEventId("5332490_" + advData.getAdvId())
                            .setPage("splash")
                            .reportFailure();
                }
            });
            showView(otherAdView);


        } else {
            showNativeAd(advData.getNativeAdvData());
        }

        // Returns this container for the caller to attach.
        return this;
    }

    public final void showNativeAd(SplashNativeAdvData nativeAdvData) {

        // With null native data nothing is shown and the listener is not called.
        if (nativeAdvData != null) {
            nativeAdView = new NativeSplashAdView(getContext());
            nativeAdView.setAdvListener(advListener);
            nativeAdView.bindData(nativeAdvData);
            showView(nativeAdView);
        }
    }

    /**
     * Stops both countdowns and drops every reference, the listener included, so the provider
     * listener's onClose no longer reaches the caller. A native view keeps its own copy, set by
     * setAdvListener.
     */
    public void release() {
        if (nativeAdView != null) {
            nativeAdView.releaseHandler();
        }

        if (otherAdView != null) {
            otherAdView.pauseCountDown();
        }

        nativeAdView = null;
        otherAdView = null;
        advListener = null;
    }

    public void onPause() {
        if (nativeAdView != null) {
            nativeAdView.onPause();
        }

        if (otherAdView != null) {
            otherAdView.pauseCountDown();
        }
    }

    public void onResume() {
        if (nativeAdView != null) {
            nativeAdView.onResume();
        }

        if (otherAdView != null) {
            otherAdView.resumeCountDown();
        }
    }

}
