/*
 * Posted by RecommendCallback to handler4: shows the recommendation section and tells the grid
 * adapter that recommendGoods has been replaced. It reaches the activity through the chain
 * RecommendCallback → LoadRecommendRunnable → GoodsDetailCallback.
 */
package com.telvario.magic.ui;

import android.view.View;

public class NotifyRecommendRunnable implements Runnable {

    final RecommendCallback recommendCallback;

    NotifyRecommendRunnable(RecommendCallback recommendCallback) {
        this.recommendCallback = recommendCallback;
    }

    @Override
    public void run() {
        recommendCallback.loader.callback.detailActivity.recommendLayout.setVisibility(View.VISIBLE);
        recommendCallback.loader.callback.detailActivity.recommendAdapter.notifyDataSetChanged();
    }
}
