/*
 * Binds one creation video to a grid cell by loading its resource URL as the thumbnail and showing
 * a review overlay only for works whose status is 0.
 */
package com.telvario.magic.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.common.entity.video.VideoBean;
import com.telvario.magic.R;

import app.image.ImageLoader2;

public class CreationRlvAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    public CreationRlvAdapter() {
        super(R.layout.item_mycreation);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoBean item) {
        ImageView thumbView = helper.getView(R.id.item_mycreation_thumb);
        ImageView statsview = helper.getView(R.id.item_mycreation_stats);
        ImageLoader2.loadPlaceholder(mContext, thumbView, item.getResourceUrl());
        // Status 0 shows the overlay; any other status hides it with GONE, which also clears an
        // overlay left on a recycled cell.
        if (item.getWorksStatus()==0){
            statsview.setVisibility(View.VISIBLE);
            statsview.setImageResource(R.drawable.night_review_bg);
        }else {
            statsview.setVisibility(View.GONE);
        }
    }
}
