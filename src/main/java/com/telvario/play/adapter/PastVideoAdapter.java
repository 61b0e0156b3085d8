/*
 * A horizontal list of past video episodes that highlights one chosen row. Each row shows a cover
 * scaled to the screen width, a title taken from the item's seriesIndex, and a play icon. The
 * row's position is stored in its view tag when it is bound, and the shared click listener reads
 * it back. A click on a different row moves the selection through setSelectedPosition, so the old
 * and new rows rebind with the right colours, and then the outside OnItemClickListener is told.
 */
package com.telvario.play.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.play.R;
import com.telvario.play.entity.VideoDetailBean;

import app.image.ImageLoader2;

import app.util.DensityUtils;
import app.util.ScreenUtils;

import java.util.List;

import listener.OnItemClickListener;

public class PastVideoAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case getItemCount reports 0 rows and nothing is bound.
     */
    public List<VideoDetailBean> items;
    /**
     * Set only in onAttachedToRecyclerView. onCreateViewHolder, the holder constructor and bind
     * all read it, so the adapter must be attached to a RecyclerView before any row is created.
     */
    public Context context;
    public OnItemClickListener itemClickListener;
    /**
     * -1 means no row is selected; bind compares each row's position against this value to choose
     * the highlight.
     */
    public int selectedPosition = -1;



    public PastVideoAdapter(List<VideoDetailBean> items) {
        this.items = items;
    }


    /**
     * Both the old and the new position are notified so that both rows rebind: the old one drops
     * the blue title and play icon, and the new one gains them.
     */
    public void setSelectedPosition(int selectedPosition) {
        int previousPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(previousPosition);
        notifyItemChanged(this.selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof  PastVideoViewHolder){
            PastVideoViewHolder recommendVideoViewHolder = (PastVideoViewHolder) holder;
            recommendVideoViewHolder.bind(items.get(position), position);
            // The click listener reads this tag to learn which row was tapped; bind sets the same
            // tag, so it stays current when a recycled holder is reused.
            recommendVideoViewHolder.itemView.setTag(Integer.valueOf(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_past_video, parent, false);
        return new PastVideoViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public class PastVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public ImageView playIcon;
        public ConstraintLayout itemContainer;
        public TextView titleView;

        public PastVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_image);
            playIcon = itemView.findViewById(R.id.iv_play_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            itemContainer = itemView.findViewById(R.id.item_container);

            // Cover width: screen width minus side spacing, about 2.2 covers per screen
            int width = (int) ((ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(31f)) / 2.2);
            int height = width * 92 / 165;
            DensityUtils.px2dp(width);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) coverImage.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            // 4dp on each side of the cover keeps neighbouring covers apart.
            layoutParams.setMargins(DensityUtils.dp2px(4f), 0, DensityUtils.dp2px(4f), 0);
            coverImage.setLayoutParams(layoutParams);



            // One listener per holder; it gets the position from the tag rather than capturing it,
            // because the holder is reused for other positions.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    // A tap on the row that is already selected does nothing, so the listener is
                    // not told twice for the same episode.
                    if (selectedPosition == position) {
                        return;
                    }
                    setSelectedPosition(position);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }

        /**
         * Rebuilds every visual property of the row on each call, including the colour and icon in
         * both branches, so a recycled view carries no state from its previous item.
         */
        public void bind(VideoDetailBean item, int position) {
            itemContainer.setVisibility(View.VISIBLE);
            titleView.setText(item.seriesIndex);
            // The image is fitted to the fixed target size passed here, whatever pixel size the
            // cover view was given in the constructor.
            ImageLoader2.loadFit(context, coverImage, item.logoUrl, 495, 276);
            itemView.setTag(Integer.valueOf(position));
            if (selectedPosition == position) {
                titleView.setTextColor(context.getResources().getColor(R.color.theme_main_blue));
                playIcon.setVisibility(View.VISIBLE);
            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.se_333333));
                playIcon.setVisibility(View.GONE);
            }
        }
    }
}
