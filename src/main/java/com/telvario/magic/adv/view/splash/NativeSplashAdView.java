/*
 * Shows the app's own splash ad as a GIF, a still image or a video, and ends it through
 * SplashFinishListener. bindData chooses the media. The image paths start the countdown once
 * loading succeeds, while the video path only sets its length and the video's onStart callback
 * starts it. SkipHandler ticks once a second, updates the skip label and calls finishAdv at zero.
 * onPause and onResume freeze and restart both the video position and the countdown.
 */
package com.telvario.magic.adv.view.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.SplashFinishListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.telvario.magic.adv.R;
import com.telvario.magic.adv.base.BaseView;
import com.telvario.magic.adv.entity.SplashNativeAdvData;
import com.telvario.magic.adv.view.CustomVideoView;

import app.image.GifLoader;

import app.util.ScreenUtils;

import java.lang.ref.WeakReference;

import listener.DebouncedClickListener;

import pl.droidsonroids.gif.GifImageView;

import app.router2.AppRouter;
import pl.droidsonroids.gif.GifDrawable;

public class NativeSplashAdView extends BaseView {

    public GifImageView gifImage;
    public CustomVideoView videoView;
    public TextView skipText;
    public TextView jumpText;
    public ImageView muteIcon;

    /**
     * Holds the view only weakly, so queued ticks do not keep a detached view alive. Every
     * countdown message goes through this one handler, so clearing its messages stops the timer.
     */
    public SkipHandler handler = new SkipHandler(NativeSplashAdView.this);
    /**
     * Seconds left. It is set from the ad's duration before the first tick, then overwritten by
     * each tick with the value shown, and onResume restarts from that value.
     */
    public int countDown = 0;
    /**
     * Playback position saved by onPause; zero means onResume neither seeks nor restarts the
     * video.
     */
    public int pausePosition = 0;

    public SplashNativeAdvData advData;
    public SplashFinishListener advListener;

    public NativeSplashAdView(Context context) {
        super(context);
        initViews();
    }

    public NativeSplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NativeSplashAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // The layout is inflated without attaching it, then handed to BaseView.setContent. The
        // findViewById lookups below only find views once that call has put the layout under this
        // view.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.layout_own_adv_view, this, false);
        setContent(content);

        gifImage = findViewById(R.id.iv_adv);
        videoView = findViewById(R.id.vv_adv);
        skipText = findViewById(R.id.tv_skip);
        jumpText = findViewById(R.id.tv_jump);
        muteIcon = findViewById(R.id.iv_mute);

        skipText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                finishAdv();
            }
        });
        // Routes to eventTarget only when eventType is appRouter, but finishes the ad either way.
        // With no bound data the click does nothing.
        jumpText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (advData == null)
                    return;

                if ("appRouter".equals(advData.eventType)) {
                    AppRouter.route(advData.eventTarget);
                }
                if (advListener != null) {
                    advListener.finish();
                }
            }
        });
        videoView.setOnVideoListener(new CustomVideoView.VideoListener() {
            @Override
            public void onError() {
                finishAdv();
            }

            // Playback has begun, so the skip and mute controls appear and the countdown starts
            // from the length playVideoAd set, 10 seconds by default.
            @Override
            public void onStart() {
                skipText.setVisibility(View.VISIBLE);
                muteIcon.setVisibility(View.VISIBLE);
                updateSubtitle();

                handler.sendEmptyMessage(countDown);
            }
        });
    }


    public final void finishAdv() {
        if (advListener != null) {
            advListener.finish();
        }
    }

    public void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void onPause() {
        // Only a playing video records its position. The countdown stops whatever the media, and
        // countDown keeps the last second shown.
        if (videoView.isPlaying()) {
            videoView.pause();
            pausePosition = videoView.getCurrentPosition();
        }

        handler.removeCallbacksAndMessages(null);
    }

    public void onResume() {
        // For example, pausing while the label reads 5 leaves countDown at 5, so resuming shows 5
        // again and finishes about five seconds later. If countDown is 0, as before any ad is
        // bound, no tick is posted.
        if (pausePosition != 0){
            videoView.seekTo(pausePosition);
            videoView.start();
        }

        if (countDown > 0) {
            handler.sendEmptyMessage(countDown);
        }
    }

    //每秒倒计时一次，到0时关闭广告
    public static class SkipHandler extends Handler {

        public WeakReference<NativeSplashAdView> viewRef;

        public SkipHandler(NativeSplashAdView view) {
            viewRef = new WeakReference<>(view);
        }

        /**
         * A message whose what is n > 0 shows n and posts n - 1 one second later; what 0 finishes
         * the ad. With a duration of 3 the label shows 3, 2 and 1 at 0, 1 and 2 seconds, and
         * finishAdv runs at about 3 seconds.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            NativeSplashAdView view = viewRef.get();
            if (view == null)
                return;

            if (msg.what > 0) {
                view.setCountDownText(msg.what);

                int newCount = msg.what - 1;

                Message next = Message.obtain();
                next.what = newCount;
                // Posts through the view's handler field, which is this same handler, so
                // removeCallbacksAndMessages on it also cancels this next tick.
                view.handler.sendMessageDelayed(next, 1000);
            } else {
                view.finishAdv();
            }
        }
    }

    public void setAdvListener(SplashFinishListener advListener) {
        this.advListener = advListener;
    }

    private void setCountDownText(int countDown) {
        this.countDown = countDown;

        skipText.setText(countDown + " 跳过");
    }

    public final void updateSubtitle() {
        if (advData == null || TextUtils.isEmpty(advData.subTitle)) {
            jumpText.setVisibility(View.GONE);
        } else {
            jumpText.setText(advData.subTitle);
            jumpText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Video takes priority over image. An image URL ending in .gif, matched case-sensitively, goes
     * to the GIF loader. Null data, or data with neither a video nor an image, ends the ad at
     * once.
     */
    public void bindData(SplashNativeAdvData nativeAdvData) {
        if (nativeAdvData == null) {
            finishAdv();
            return;
        }

        this.advData = nativeAdvData;
        setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(advData.video)) {
            if (!TextUtils.isEmpty(advData.image)) {
                //图片
                if (advData.image.endsWith(".gif")) {
                    showGifAd();
                } else {
                    showImageAd();
                }
            } else {
                finishAdv();
            }
        } else {
            //视频
            playVideoAd();
        }
    }

    public final void showGifAd() {
        if (advData == null)
            return;

        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int screenHeight = ScreenUtils.getScreenHeight(getContext());

        GifLoader.load(gifImage, advData.image, screenWidth, screenHeight, false, new GifLoader.LoadCallback() {
            @Override
            public void onFailure() {
                finishAdv();
            }

            @Override
            public void onSuccess(GifDrawable gifDrawable) {
                gifImage.setVisibility(View.VISIBLE);
                skipText.setVisibility(View.VISIBLE);
                updateSubtitle();

                // An empty duration means 3 seconds. Otherwise it must parse as a whole number;
                // for example, "5" gives a 5-second countdown.
                if (TextUtils.isEmpty(advData.duration)) {
                    countDown = 3;
                } else {
                    countDown = Integer.parseInt(advData.duration);
                }

                handler.sendEmptyMessage(countDown);
            }
        });
    }

    public final void showImageAd() {
        if (advData == null)
            return;

        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        //保持长宽比例裁剪
        String imageUrl = advData.image + "?x-oss-process=image/resize,m_fill,w_" + screenWidth + ",h_" + screenHeight + ",limit_0";

        Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Glide calls this when the request is released, so the loaded bitmap is
                        // swapped for the placeholder instead of staying in use.
                        gifImage.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        finishAdv();
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        gifImage.setVisibility(View.VISIBLE);
                        gifImage.setImageBitmap(resource);
                        skipText.setVisibility(View.VISIBLE);
                        updateSubtitle();

                        if (TextUtils.isEmpty(advData.duration)) {
                            countDown = 3;
                        } else {
                            countDown = Integer.parseInt(advData.duration);
                        }

                        handler.sendEmptyMessage(countDown);
                    }
                });
    }

    /**
     * Unlike the image paths, no tick is posted here. The countdown waits for the video listener's
     * onStart, and lasts 10 seconds when no duration is given.
     */
    public final void playVideoAd() {
        if (advData == null)
            return;

        videoView.setVisibility(View.VISIBLE);
        videoView.setKeepScreenOn(true);
        videoView.setVideoURI(Uri.parse(advData.video));
        videoView.start();

        if (TextUtils.isEmpty(advData.duration)) {
            countDown = 10;
        } else {
            countDown = Integer.parseInt(advData.duration);
        }
    }
}
