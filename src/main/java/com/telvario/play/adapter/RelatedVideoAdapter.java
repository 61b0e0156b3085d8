/*
 * A vertical list of related videos with a single highlighted row. Each row shows a cover sized
 * from the screen width, a title, a subtitle, an optional episode mark, the duration as HH:mm:ss
 * and an optional type icon. bind stores the row's position in the view tag. A click reads the tag
 * back, ignores the row that is already selected, moves the selection through setSelectedPosition
 * so the affected rows rebind, and then tells the outside OnItemClickListener.
 */
package com.telvario.play.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import app.util2.VideoTypeIcons;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import listener.OnItemClickListener;

public class RelatedVideoAdapter extends RecyclerView.Adapter {
    /**
     * Must not be null, because getItemCount reads its size without a check.
     */
    public List<VideoDetailBean> videos;
    public Context context;
    public OnItemClickListener itemClickListener;
    public int selectedPosition = -1;
    /**
     * Every row reports type 1, so onBindViewHolder always takes the cast branch and every holder
     * is a RelatedVideoViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }


    public RelatedVideoAdapter(List<VideoDetailBean> videos) {
        this.videos = videos;
    }


    /**
     * Notifies both the old and the new position, so the old row returns to grey text and the new
     * row turns blue.
     */
    public void setSelectedPosition(int selectedPosition) {
        int previousPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(previousPosition);
        notifyItemChanged(this.selectedPosition);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if(viewType == 1){
            VideoDetailBean scoreVideo = videos.get(position);
            RelatedVideoViewHolder recommendVideoViewHolder = (RelatedVideoViewHolder) holder;
            recommendVideoViewHolder.bind(scoreVideo, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_related_video, parent, false);
        return new RelatedVideoViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public class RelatedVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public ImageView tagIcon;
        public TextView episodeView;
        public TextView durationView;
        public TextView titleView;
        public TextView subtitleView;

        public RelatedVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_image);
            episodeView = itemView.findViewById(R.id.tv_episode2);
            durationView = itemView.findViewById(R.id.tv_duration);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_desc);
            tagIcon = itemView.findViewById(R.id.iv_tag2);

            // Cover takes 40% of the usable width, 16:9
            int width = (int) ((ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(31f)) * 0.4);
            int height = width *9 / 16;

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) coverImage.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            // Left and bottom margins of 15dp; there is no top or right margin.
            layoutParams.setMargins(DensityUtils.dp2px(15f), 0, 0, DensityUtils.dp2px(15f));
            coverImage.setLayoutParams(layoutParams);

            itemView.setOnClickListener(view -> {
                onItemClick(view, view);
            });
        }

        private void onItemClick(View clickedView, View v) {
            // The position comes from the tag set in bind, not from a captured value, because the
            // holder is recycled across positions.
            int position = (int) clickedView.getTag();
            VideoDetailBean video = videos.get(position);
            // A repeated tap on the selected row returns early, so the listener fires only when
            // the selection changes.
            if (selectedPosition == position) {
                return;
            }
            setSelectedPosition(position);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }


        public void bind(VideoDetailBean video, int position) {
            titleView.setText(video.title);
            subtitleView.setText(video.subtitle);
            // An empty or null episode mark hides the view. The other branch shows it again, which
            // matters for recycled rows.
            if(TextUtils.isEmpty(video.episodeMark)){
                episodeView.setVisibility(View.GONE);
            }else{
                episodeView.setVisibility(View.VISIBLE);
                episodeView.setText(video.episodeMark);
            }
            // duration is taken as seconds and turned into milliseconds. With the GMT zone no
            // local offset is added, so 3725 seconds shows as 01:02:05.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            String timeString = sdf.format(video.duration * 1000);
            durationView.setText(timeString);
            ImageLoader2.loadFit(context, coverImage, video.coverUrl, 480, 270);
            // Both branches set all three text colours, so a recycled row always matches the
            // current selection.
            if (selectedPosition == position) {
                durationView.setTextColor(context.getResources().getColor(R.color.theme_main_blue));
                titleView.setTextColor(context.getResources().getColor(R.color.theme_main_blue));
                subtitleView.setTextColor(context.getResources().getColor(R.color.theme_main_blue));
            } else {
                durationView.setTextColor(context.getResources().getColor(R.color.font_666));
                titleView.setTextColor(context.getResources().getColor(R.color.font_333));
                subtitleView.setTextColor(context.getResources().getColor(R.color.font_999));
            }
            // The click handler reads this position back from the tag.
            itemView.setTag(Integer.valueOf(position));
            int iconResId = VideoTypeIcons.getNewIconByCode(video.videoTag);
            // A resource id of 0 from getNewIconByCode means no icon is available for the tag, so
            // the icon view is hidden.
            if (iconResId == 0) {
                tagIcon.setVisibility(View.GONE);
            } else {
                tagIcon.setVisibility(View.VISIBLE);
                tagIcon.setImageResource(iconResId);
            }
        }
    }
}
