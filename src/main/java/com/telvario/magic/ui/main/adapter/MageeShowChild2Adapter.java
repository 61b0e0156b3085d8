/*
 * Sizes and creates the work cards for one SectionItemBean: getItemCount counts
 * section.actWorkRspDTOList, onCreateViewHolder inflates item_act_work, and each ActWorkHolder
 * fixes its cover image size once, at construction, from the screen width. The context is captured
 * when the adapter is attached to a RecyclerView. Both inflation and the width calculation need
 * it, so holders can only be created after attachment, which RecyclerView does before it asks for
 * any holder.
 */
package com.telvario.magic.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.common.view.RoundImageView;
import com.telvario.magic.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.DensityUtils;
import app.util.ScreenUtils;

import app.listener2.MJTVModuleSelectListener;

import listener.DebouncedClickListener;

public class MageeShowChild2Adapter extends RecyclerView.Adapter {
    /**
     * Set in onAttachedToRecyclerView and null until then.
     */
    public Context context;
    /**
     * A null section or a null actWorkRspDTOList both give zero items.
     */
    public SectionItemBean section;
    /**
     * Read on each click, so it can be set after holders exist; while it is null, clicks do
     * nothing.
     */
    public MJTVModuleSelectListener clickListener;

    public void setOnHomeMainItemClickListener(MJTVModuleSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return section != null && section.actWorkRspDTOList != null ? section.actWorkRspDTOList.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ActWorkHolder.
        ActWorkHolder workHolder = (ActWorkHolder) holder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the view itself; parent is still passed so
        // the layout's params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_act_work, parent, false);
        return new ActWorkHolder(view);
    }

    public class ActWorkHolder extends RecyclerView.ViewHolder {
        public RoundImageView coverImage;

        public ActWorkHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.coverImage);
            TextView courseName = itemView.findViewById(R.id.courseName);
            TextView tvSeriesName = itemView.findViewById(R.id.tvSeriesName);
            CircleImageView teacherHead = itemView.findViewById(R.id.teacherHead);
            TextView tvCurrentPrice = itemView.findViewById(R.id.tvCurrentPrice);
            ImageView tagImage = itemView.findViewById(R.id.tagImage);
            ConstraintLayout rlOuterLayout = itemView.findViewById(R.id.rlOuterLayout);
            // DebouncedClickListener forwards clicks to onSafeClick, which checks for a listener
            // first.
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (clickListener != null) {

                    }
                }
            });
            int width_pt = ScreenUtils.getScreenWidth(context);
            // Three covers share the screen width after 38dp is taken off; e.g. a 1080px screen
            // where dp2px(38) returns 114 gives (1080 - 114) / 3 = 322px.
            int width = (width_pt - DensityUtils.dp2px(38)) / 3;
            int width_dp = (int) DensityUtils.px2dp(width);
            // Keeps a 155:203 width-to-height ratio with integer division: 322 * 203 / 155 =
            // 421px, the fraction dropped.
            int height = width * 203 / 155;

            // The cast assumes coverImage sits directly in a ConstraintLayout; any other parent
            // makes it throw ClassCastException.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) coverImage.getLayoutParams();
            marginLayoutParams.width = width;
            marginLayoutParams.height = height;
            // Reassigning the params makes the view lay out again with the fixed size.
            coverImage.setLayoutParams(marginLayoutParams);
        }
    }
}
