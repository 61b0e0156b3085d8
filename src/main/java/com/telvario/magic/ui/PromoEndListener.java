/*
 * Fires when the type "1" countdown reaches zero: shows a toast saying the activity has ended and
 * finishes the detail screen. It reaches the screen through the PopulateViewsRunnable that
 * installed this listener.
 */
package com.telvario.magic.ui;

import cn.iwgang.countdownview.CountdownView;

import app.util2.ToastUtil;

public class PromoEndListener implements CountdownView.OnCountdownEndListener {

    private final PopulateViewsRunnable runnable;

    PromoEndListener(PopulateViewsRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onEnd(CountdownView countdownView) {
        ToastUtil.show(MallGoodDetailActivity.contextForPromoEnd(runnable.callback.detailActivity), "砍价活动已结束！");
        runnable.callback.detailActivity.finish();
    }
}
