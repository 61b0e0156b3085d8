/*
 * Fires when a countdown for a seckill that is not type "1" reaches zero: shows a toast saying the
 * seckill has ended and finishes the detail screen, reached through the PopulateViewsRunnable that
 * installed this listener.
 */
package com.telvario.magic.ui;

import cn.iwgang.countdownview.CountdownView;

import app.util2.ToastUtil;

public class SeckillEndListener implements CountdownView.OnCountdownEndListener {

    private final PopulateViewsRunnable runnable;

    SeckillEndListener(PopulateViewsRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onEnd(CountdownView countdownView) {
        ToastUtil.show(MallGoodDetailActivity.contextForSeckillEnd(runnable.callback.detailActivity), "秒杀活动已结束！");
        runnable.callback.detailActivity.finish();
    }
}
