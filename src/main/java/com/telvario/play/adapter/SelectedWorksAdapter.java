/*
 * Shows a horizontal strip of video works as fixed-size cover tiles and tracks which one is
 * selected. Each bind stores the position in the item view's tag, and the click handler reads it
 * back to change the selection and notify the click listener. Selection lives in selectedPosition:
 * setSelectedPosition refreshes the old and new rows, and bind recolours the title and shows the
 * play icon for the matching row. Holder creation and binding use the context captured in
 * onAttachedToRecyclerView, so the adapter must be attached before any holder is created.
 */
package com.telvario.play.adapter;

import android.content.Context;
import android.content.res.Configuration;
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

import java.util.List;

import listener.OnItemClickListener;

public class SelectedWorksAdapter extends RecyclerView.Adapter {

    public List<VideoDetailBean> works;
    public Context context;

    /**
     * -1 matches no bound position, so no row is highlighted until a selection is made.
     */
    public int selectedPosition = -1;

    public OnItemClickListener itemClickListener;

    public SelectedWorksAdapter(List<VideoDetailBean> works) {
        this.works = works;
    }

    /**
     * Both the previous and the new row are refreshed so that bind can clear the old highlight and
     * draw the new one in a single pass.
     */
    public void setSelectedPosition(int position) {
        int lastPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(lastPosition);
        notifyItemChanged(selectedPosition);

    }

    @Override
    public int getItemCount() {
        return works == null ? 0 : works.size();
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This is the only place the context is set; onCreateViewHolder, the holder constructor
        // and bind all read it.
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof WorkViewHolder) {
            ((WorkViewHolder) holder).bind(works.get(position), position);
            // The position is saved in the tag because the click lambda is created once per holder
            // and cannot capture the position of later binds.
            holder.itemView.setTag(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_selected_works_video,
                parent, false);
        return new WorkViewHolder(layout);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class WorkViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public TextView episodeText;
        public ImageView playIcon;
        public TextView titleText;
        public ImageView tagImage;
        public ConstraintLayout container;

        public WorkViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_image);
            episodeText = itemView.findViewById(R.id.tv_episode);
            playIcon = itemView.findViewById(R.id.iv_play_icon);
            titleText = itemView.findViewById(R.id.tv_title);
            tagImage = itemView.findViewById(R.id.iv_tag);
            container = itemView.findViewById(R.id.item_container);


            int spanCount = 3;
            int totalSpacing = DensityUtils.dp2px(31);

            int screenWidth;
            // In landscape the screen height is read instead of the width, so tile size comes from
            // that side.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                screenWidth = ScreenUtils.getScreenWidth(context);
            } else {
                screenWidth = ScreenUtils.getScreenHeight(context);
            }
            // Three tiles share the screen side minus 31dp of spacing, for example (1080 - 93) / 3
            // = 329px when 31dp is 93px.
            int imageWidth = (screenWidth - totalSpacing) / spanCount;
            // The int product is divided before the cast, giving a 60:37 ratio, for example 329 *
            // 37 / 60 = 202px high.
            int imageHeight = (int) (imageWidth * 37 / 60);
            // 设置封面图的尺寸
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) coverImage.getLayoutParams();
            params.width = imageWidth;
            params.height = imageHeight;
            int imageWidthDp = (int) DensityUtils.px2dp(imageWidth);
            // Only the horizontal margins are set, 4dp on each side, so the layout's vertical
            // placement is kept.
            params.setMargins(DensityUtils.dp2px(4), 0, DensityUtils.dp2px(4), 0);

            coverImage.setLayoutParams(params);


            itemView.setOnClickListener(view -> onItemClicked(itemView, view));
        }

        private void onItemClicked(View itemView, View view) {
            int position = (int) itemView.getTag();
            // Tapping the row that is already selected does nothing, and the listener is not
            // called again.
            if (selectedPosition == position) {
                return;
            }
            setSelectedPosition(position);

            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }

        public void bind(VideoDetailBean videoDetail, int position) {
            container.setVisibility(View.VISIBLE);
            titleText.setText(videoDetail.title);
            // The episode label takes no space at all when the mark is empty or null.
            if (TextUtils.isEmpty(videoDetail.episodeMark)) {
                episodeText.setVisibility(View.GONE);
            } else {
                episodeText.setVisibility(View.VISIBLE);
                episodeText.setText(videoDetail.episodeMark);
            }

            ImageLoader2.loadFit(context, coverImage, videoDetail.coverUrl, 360, 222);

            // Show play icon and change text color for selected item
            if (selectedPosition == position) {
                titleText.setTextColor(context.getResources().getColor(R.color.theme_main_blue));
                playIcon.setVisibility(View.VISIBLE);
            } else {
                titleText.setTextColor(context.getResources().getColor(R.color.se_333333));
                playIcon.setVisibility(View.GONE);
            }

            // Show video tag icon

            int newIconByCode = VideoTypeIcons.getNewIconByCode(videoDetail.videoTag);
            // A resource id of 0 from the icon lookup means the tag has no icon, so the view is
            // hidden rather than given an empty image.
            if (newIconByCode == 0) {
                tagImage.setVisibility(View.GONE);
            } else {
                tagImage.setVisibility(View.VISIBLE);
                tagImage.setImageResource(newIconByCode);
            }
        }
    }
}
