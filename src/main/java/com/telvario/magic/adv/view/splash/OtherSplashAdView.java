/*
 * Hosts a splash ad loaded by the provider registered for the ad type. showAd stores the listener
 * and passes this view to loadSplash. addAdView places an ad view full-size in adContainer and
 * reveals the logo area. A skip label counts down once per second through CountDownHandler. At
 * zero or on a click, dismissAd stops the ticks, removes the children and reports onClose.
 */
package com.telvario.magic.adv.view.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import listener.AdActionListener;

import com.telvario.magic.adv.R;
import com.telvario.magic.adv.base.BaseView;
import com.telvario.magic.adv.entity.AdvData;

import provider.AdvProviderRegistry;

import java.lang.ref.WeakReference;

public class OtherSplashAdView extends BaseView {

    public TextView skipText;
    public FrameLayout adContainer;
    public ConstraintLayout logoContainer;

    public AdActionListener closeListener;

    /**
     * Holds the view weakly. All ticks go through this handler, so clearing its messages pauses
     * the countdown.
     */
    public CountDownHandler handler = new CountDownHandler(OtherSplashAdView.this);
    /**
     * Seconds left: 3 unless showSkipButton sets 8, and overwritten by each tick with the value
     * shown.
     */
    public int countDown = 3;

    public OtherSplashAdView(Context context) {
        super(context);
        initViews();
    }

    public OtherSplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OtherSplashAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    //每秒倒计时一次，到0时关闭广告
    public static class CountDownHandler extends Handler {

        public WeakReference<OtherSplashAdView> viewRef;
        /**
         * Set on the first positive tick and cleared only at zero, so it stays true while paused.
         * pauseCountDown and resumeCountDown depend on this so they act only on a countdown that
         * has started.
         */
        public boolean running = false;

        public CountDownHandler(OtherSplashAdView view){
            viewRef = new WeakReference<>(view);
        }

        public boolean isRunning() {
            return running;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            OtherSplashAdView view = viewRef.get();
            if (view == null) {
                return;
            }

            // For example, starting at 3 shows 3, 2 and 1 one second apart and dismisses the ad at
            // about 3 seconds.
            if (msg.what > 0) {

                running = true;
                view.setCountDownText(msg.what);

                Message next = Message.obtain();
                next.what = msg.what - 1;
                view.handler.sendMessageDelayed(next, 1000);
            } else {

                running = false;
                view.dismissAd();
            }
        }
    }

    private void onSkipClick(View view) {
        dismissAd();
    }

    private void onJumpClick(View view) {
        dismissAd();
    }

    private void setCountDownText(int countDown) {
        this.countDown = countDown;

        skipText.setText(countDown + " 跳过");
    }

    public void showSkipButton() {
        skipText.setVisibility(View.VISIBLE);
        skipText.setOnClickListener(view -> OtherSplashAdView.this.onSkipClick(view));

        // This path always counts from 8 seconds, whereas startCountDown keeps the current value,
        // 3 unless it has been changed.
        countDown = 8;
        handler.sendEmptyMessage(countDown);
    }

    public void startCountDown() {
        skipText.setVisibility(View.VISIBLE);
        skipText.setOnClickListener(view -> OtherSplashAdView.this.onJumpClick(view));
        handler.sendEmptyMessage(countDown);
    }

    public void addAdView(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        adContainer.addView(view, params);
        logoContainer.setVisibility(View.VISIBLE);
    }

    public final void dismissAd() {
        handler.removeCallbacksAndMessages(null);
        // Ticks are removed first so no queued message calls dismissAd a second time. The listener
        // is told only after the children are gone.
        removeAllViews();

        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_adv_view, this, false);
        setContent(view);

        skipText = findViewById(R.id.tv_skip);
        adContainer = findViewById(R.id.adv_container);
        logoContainer = findViewById(R.id.logo_container);

    }

    public void pauseCountDown() {
        if (handler.isRunning()) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void resumeCountDown() {
        // Resumes from the last second shown. Before any tick, or after reaching zero, nothing is
        // posted.
        if (countDown > 0 && handler.isRunning()) {
            handler.sendEmptyMessage(countDown);
        }
    }

    public void showAd(Activity activity, AdvData advData, AdActionListener listener) {
        closeListener = listener;

        AdvProviderRegistry.getInstance()
                .getProvider(advData.getAdvType())
                .loadSplash(activity, advData.getAdvId(), this, listener);
    }
}
