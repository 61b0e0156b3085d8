/*
 * Lists related videos as rows with a cover image, a duration, a title and a subtitle, and
 * highlights the selected row in the theme blue. Tapping an unselected row moves the highlight
 * through setSelectedPosition and then reports the row position to OnItemClickListener. Tapping
 * the selected row does nothing. The Context captured in onAttachedToRecyclerView is used to
 * inflate rows, size covers from the screen width and load images, so attachment must come before
 * any row is created.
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

import app.image.ImageLoader2;

import app.util.DensityUtils;
import app.util.ScreenUtils;

import com.telvario.play.R;
import com.telvario.play.entity.VipRecommendBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import listener.OnItemClickListener;

public class EducationRelatedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public OnItemClickListener onItemClickListener;
    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;
    public List<VipRecommendBean> videos;

    public EducationRelatedVideoAdapter(List<VipRecommendBean> videos) {
        this.videos = videos;
    }

    /**
     * A repeat call with the current position returns early without notifying. Otherwise the
     * previous and new rows are both rebound so the highlight moves; with no previous selection,
     * the old position is -1.
     */
    public void setSelectedPosition(int position) {
        if(selectedPosition == position) {
            return;
        }
        int lastSelectPos = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(lastSelectPos);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is type 1, so onBindViewHolder always takes the bind path.
        return 1;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return videos.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if(type == 1) {
            VipRecommendBean bean = videos.get(position);
            ItemHolder itemHolder = (ItemHolder)holder;
            itemHolder.bind(bean, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_related_video, parent, false);
        return new ItemHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public ImageView coverView;
        public TextView durationView;
        public TextView titleView;
        public TextView descView;

        public ItemHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_image);
            durationView = itemView.findViewById(R.id.tv_duration);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
            // Cover width is 40% of the screen width less 31dp, and the height keeps a 16:9 ratio.
            // For example, on a 1080px screen where dp2px(31.0F) returns 93, (1080 - 93) * 0.4 =
            // 394.8 is truncated to 394, and the height is 394 * 9 / 16 = 221 after integer
            // division.
            int coverWidth = (int)((ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(31.0F)) * 0.4);
            int coverHeight = coverWidth * 9 / 16;
            ConstraintLayout.LayoutParams coverParams = (ConstraintLayout.LayoutParams)coverView.getLayoutParams();
            coverParams.width = coverWidth;
            coverParams.height = coverHeight;
            // Adds a 15dp margin on the left and bottom only.
            coverParams.setMargins(DensityUtils.dp2px(15.0F), 0, 0, DensityUtils.dp2px(15.0F));
            coverView.setLayoutParams(coverParams);
            itemView.setOnClickListener(v -> {
                // 处理点击事件
                int position = (int)itemView.getTag();
                if(selectedPosition == position) {
                    return;
                }
                setSelectedPosition(position);
                if(onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }

        public void bind(VipRecommendBean bean, int position) {
            titleView.setText(bean.title);
            descView.setText(bean.subTitle);

            // With a UTC time zone, the clock fields read as hours, minutes and seconds of elapsed
            // time rather than a local time of day. For example, a duration of 3725 becomes
            // 3725000 ms and is formatted as 01:02:05.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            // 格式化时长为时:分:秒
            String formattedDuration = formatter.format(((int)bean.duration * 1000));
            durationView.setText(formattedDuration);

            // The 480 and 270 passed to the loader keep the same 16:9 ratio as the cover view.
            ImageLoader2.loadFit(context, coverView, bean.coverUrl, 480, 270);

            // Colors are set in both branches, so a recycled row loses any earlier highlight.
            if(selectedPosition == position) {
                durationView.setTextColor(context.getResources().getColor(R.color.theme_main_blue));
                titleView.setTextColor(context.getResources().getColor(R.color.theme_main_blue));
                descView.setTextColor(context.getResources().getColor(R.color.theme_main_blue));
            } else {
                durationView.setTextColor(context.getResources().getColor(R.color.font_666));
                titleView.setTextColor(context.getResources().getColor(R.color.font_333));
                descView.setTextColor(context.getResources().getColor(R.color.font_999));
            }
            // Stored on each bind so the click handler reads the position of the most recent bind.
            itemView.setTag(position);
        }
    }
}
