/*
 * Binds each recommended agent into a list row: logo, name, score text, formatted distance,
 * category, an optional rank tag and a star rating. The score text set in the chained call is then
 * overwritten by the scoreValid() branch. That branch chooses between the formatted score with
 * visible stars and a no-ratings message with the rating bar hidden.
 */
package com.telvario.magic.art.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.RecommendAgentBean;

import app.image.ImageLoader2;
import app.util3.DistanceFormatter;

import java.util.List;

public class SortAgentItemAdapter extends BaseQuickAdapter<RecommendAgentBean.AgentBean, BaseViewHolder> {

    public SortAgentItemAdapter(List<RecommendAgentBean.AgentBean> list) {
        super(R.layout.art_sort_main_class_item, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RecommendAgentBean.AgentBean item) {
        ImageView imageView = helper.getView(R.id.iv_class_image);
        // The logo is loaded fit-inside at 200 by 200, with a placeholder drawable.
        ImageLoader2.loadFitInside(imageView.getContext(), imageView, item.orgLogo, 200, 200, R.drawable.placeholder);
        helper
                .setText(R.id.tv_class_title, item.orgName)
                .setText(R.id.tv_score, StringUtils.getString(R.string.agent_score_text, item.orgScore))
                .setText(R.id.tv_distance, DistanceFormatter.formatDistance(item.distance))
                .setText(R.id.tv_category, item.category)
                .setText(R.id.tv_tag, item.rankTag)
                .setGone(R.id.tv_tag, !TextUtils.isEmpty(item.rankTag));

        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        if (item.scoreValid()) {
            helper.setText(R.id.tv_score, StringUtils.getString(R.string.agent_score_text, item.orgScore));
            // Parsed only in the valid branch. For example, an orgScore of "4.5" sets 4.5 on the
            // bar.
            ratingBar.setRating(Float.parseFloat(item.orgScore));
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.tv_score, R.string.art_no_ratings_yet);
            // Cleared so that a reused holder keeps no rating from an earlier row while the bar is
            // hidden.
            ratingBar.setRating(0);
            ratingBar.setVisibility(View.GONE);
        }
    }

}
