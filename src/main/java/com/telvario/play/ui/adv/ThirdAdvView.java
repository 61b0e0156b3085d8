/*
 * Hosts a third-party video ad inside an inflated panel with a back icon, a skip or membership
 * button and a countdown label. setSource stores the ad. show sets up the skip row for start ads
 * and asks the registered video provider for an ad at the view's width in dp, and a size change
 * reloads at the new width. The panel stays hidden until an ad view is ready. Failure, completion,
 * skip and back each clear the container and report onNext or onClose to the listener.
 */
package com.telvario.play.ui.adv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import user.UserSession;

import listener.VideoAdListener;

import com.telvario.lib_player.adv.BaseAdvView;
import com.telvario.lib_player.source.AdvSource;
import com.telvario.play.R;

import provider.AdvProviderRegistry;

import app.util.DensityUtils;

import app.context.AppContext;

import advlistener.AdvViewListener;

import app.router2.AppRouter;

/**
 * 视频相关的第三方广告
 */

public class ThirdAdvView extends BaseAdvView {


    public LinearLayout skipLayout;
    public TextView countText;
    public TextView operateText;
    /**
     * Holds only the provider's ad view; hide and every end path empty it.
     */
    public FrameLayout adContainer;

    /**
     * The whole inflated panel, whose visibility gates everything drawn here.
     */
    public View containerView;

    public AdvViewListener listener;
    public AdvSource source;

    public ThirdAdvView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ThirdAdvView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ThirdAdvView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void hide() {
        adContainer.removeAllViews();
    }

    @Override
    public int getPlatformType() {
        return source.getPlatform();
    }

    public final void initViews(Context context) {
        //container
        View containerPanel = LayoutInflater.from(context).inflate(R.layout.layout_third_ad_container, this, false);
        skipLayout = containerPanel.findViewById(R.id.ll_adv_skip);
        countText = containerPanel.findViewById(R.id.tv_adv_count);
        operateText = containerPanel.findViewById(R.id.tv_adv_operate);
        adContainer = containerPanel.findViewById(R.id.adv_container);

        containerPanel.findViewById(R.id.iv_back_icon).setOnClickListener(this::onBackClick);
        // The empty listener makes the ad area clickable, so taps on it are consumed there instead
        // of reaching views beneath.
        containerPanel.findViewById(R.id.ad_layout).setOnClickListener(v -> {

        });
        skipLayout.setOnClickListener(this::onSkipClick);

        addView(containerPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        this.containerView = containerPanel;

        // Hidden until onAdReady, so no back or skip button shows before an ad exists.
        containerPanel.setVisibility(GONE);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reloads at the new pixel width. Nothing is reloaded while no source is set.
        if (source == null) {
            return;
        }
        adContainer.removeAllViews();
        loadAd(source.getId(), w);

    }

    private void onBackClick(View view) {
        adContainer.removeAllViews();
        if (listener != null) {
            listener.onClose();
        }
    }

    private void onSkipClick(View view) {
        // Skipping is allowed when the source permits it or the user is VIP, the same test show
        // uses to pick the label. Otherwise the tap only opens the VIP purchase route, once
        // checkLogin(true) returns true, and the ad is left in place.
        if (source.getCanSkip() || UserSession.isVip()) {
            adContainer.removeAllViews();
            if (listener != null) {
                listener.onNext();
            }
        } else {
            if (UserSession.checkLogin(true)) {
                AppRouter.route("/mine/vipBuy");
            }
        }
    }

    @Override
    public void setCountTime(int seconds) {
        // For example, 5 becomes "5s".
        countText.setText(seconds + "s");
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

        // Only start ads show the skip row; its label is the skip text when skipping is allowed
        // and a membership offer otherwise.
        if (source.getAdvType() == AdvSource.AdvType.Start) {
            skipLayout.setVisibility(VISIBLE);
            if (source.getCanSkip() || UserSession.isVip()) {//允许跳过，或者 是vip，需要处理一下跳过状态
                operateText.setText("跳过");
            } else {
                operateText.setText("开通会员免广告");
            }
        } else {
            skipLayout.setVisibility(GONE);
        }


        loadAd(source.getId(), getViewWidth());
    }


    /**
     * The width arrives in pixels and is converted to dp before the request. The provider gets the
     * application context from AppContext rather than this view's context.
     */
    public final void loadAd(String id, int width) {
        //width和height是以像素为单位的。而我们做布局的时候，一般都使用dp为单位，所以这就存在一个dp与px的换算
        int realWidth = (int) DensityUtils.px2dp(width);

        AdvProviderRegistry.getInstance()
                .getVideoProvider()
                .loadVideoAd(AppContext.Companion.getContext(), id, realWidth, new VideoAdListener() {
                    @Override
                    public void onAdFailed() {
                        //发生异常，所有的都走完成事件
                        if (listener != null) {
                            listener.onNext();
                        }
                    }

                    @Override
                    public void onAdReady(View adView) {
                        // The ad view gets a black background and fills the container; only then
                        // is the panel made visible and onShow reported.
                        adView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
                        adContainer.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                        containerView.setVisibility(VISIBLE);
                        if (listener != null) {
                            listener.onShow();
                        }
                    }

                    @Override
                    public void onVideoAdComplete() {
                        // Completion clears the container and moves on in the same way as a skip.
                        adContainer.removeAllViews();
                        if (listener != null) {
                            listener.onNext();
                        }
                    }
                });
    }

}
