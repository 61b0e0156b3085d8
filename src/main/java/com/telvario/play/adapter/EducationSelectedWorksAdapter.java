/*
 * Shows a horizontal strip of episode cards, one per SelectWorksData entry, and tracks which card
 * is selected. The page adapter hands in the list and an EducationBean. For each row, bind picks
 * the lock icon, play icon and title color from the bean's pay flags, the episode's own needPay
 * and whether the row is the selected one. A click reads the position that onBindViewHolder stored
 * in the row's tag, moves the selection, redraws the old and new rows and then reports the
 * position to the listener. onCreateViewHolder must run before a holder is built, because the
 * holder reads the context field it sets.
 */
package com.telvario.play.adapter;

import android.content.Context;
import android.content.res.Configuration;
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
import com.telvario.play.entity.EducationBean;
import com.telvario.play.entity.SelectWorksData;

import listener.OnItemClickListener;

import java.util.List;

public class EducationSelectedWorksAdapter extends RecyclerView.Adapter {
    /**
     * -1 means no episode is highlighted; bind compares each row's position with this value to
     * choose the blue or grey title.
     */
    public int selectedPosition = -1;
    /**
     * Held by reference: the page adapter passes its own selectWorks list, so refilling that list
     * changes what this strip shows without a new adapter.
     */
    public List<SelectWorksData> works;
    public Context context;
    public OnItemClickListener itemClickListener;
    public EducationBean bean;

    public EducationSelectedWorksAdapter(List<SelectWorksData> works) {
        this.works = works;
    }


    public void setSelectedPosition(int position) {
        int previousPosition = selectedPosition;
        selectedPosition = position;
        // The previous value is saved first so that both rows are redrawn; moving from 2 to 5
        // rebinds row 2 in grey and row 5 in blue.
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
    }

    /**
     * Read only in bind, so a new bean shows only after the rows are rebound; the page adapter
     * follows this call with notifyDataSetChanged.
     */
    public void setEducationBean(EducationBean bean) {
        this.bean = bean;
    }

    @Override
    public int getItemCount() {
        if (works == null) return 0;
        return works.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectedWorkViewHolder viewHolder = (SelectedWorkViewHolder) holder;
        SelectWorksData data = works.get(position);
        viewHolder.bind(data, position);
        // The click handler reads this tag to learn the row's current position, so it is refreshed
        // on every bind of a recycled holder.
        viewHolder.itemView.setTag(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored because the holder constructor and bind read resources through this field.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_selected_works_video, parent, false);
        return new SelectedWorkViewHolder(view);
    }

    public class SelectedWorkViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView titleView;
        public ImageView playIcon;
        public ImageView lockIcon;

        public SelectedWorkViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_image);
            TextView selectTv = itemView.findViewById(R.id.tv_episode);
            playIcon = itemView.findViewById(R.id.iv_play_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            lockIcon = itemView.findViewById(R.id.iv_lock);
            ConstraintLayout container = itemView.findViewById(R.id.item_container);
            // Landscape uses the screen height, so cards keep their portrait size when rotated.
            // Example: a 1080 px wide screen where 31 dp is 93 px gives (1080 - 93) / 3 = 329 px
            // wide and 329 * 37 / 60 = 202 px high after integer division.
            int wc = context.getResources().getConfiguration().orientation;
            int screenWidth;
            if (wc == Configuration.ORIENTATION_PORTRAIT) {
                screenWidth = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(31.0f)) / 3;
            } else {
                screenWidth = (ScreenUtils.getScreenHeight(context) - DensityUtils.dp2px(31.0f)) / 3;
            }
            int itemHeight = screenWidth * 37 / 60;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cover.getLayoutParams();
            params.width = screenWidth;
            params.height = itemHeight;
            int ssss = (int) DensityUtils.px2dp(screenWidth);

            params.setMargins(DensityUtils.dp2px(4.0f), 0, DensityUtils.dp2px(4.0f), 0);

            cover.setLayoutParams(params);
            // The position is read from the tag at click time rather than captured here, because
            // the holder is reused for other positions.
            itemView.setOnClickListener(v -> onItemClick(itemView, v));
        }

        /**
         * 视频选集点击事件
         */
        private void onItemClick(View itemView, View v) {
            // Clicking the episode that is already selected returns early, so the listener is not
            // called again for the episode already playing.
            int position = (int) itemView.getTag();
            if (selectedPosition == position) return;
            setSelectedPosition(position);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }

        /**
         * The title shows the 1-based episode number with the episode title, and the cover is
         * loaded with a 360 by 222 target size.
         */
        public void bind(SelectWorksData data, int position) {
            titleView.setText(context.getResources().getString(R.string.education_select_title, position + 1, data.title));
            ImageLoader2.loadFit(context, cover, data.cover, 360, 222);
            // With no bean, the lock icon, play icon and title color keep whatever state the
            // recycled view last had.
            if (bean != null) {
                // The lock shows only when the course needs payment, the episode needs payment and
                // the course is not bought. The play icon is switched only in the free-course
                // branch below.
                if (bean.getNeedPay() == 1) {
                    if (data.needPay()) {
                        if (bean.isAlreadyBuy()) {
                            lockIcon.setVisibility(View.GONE);
                            if (selectedPosition == position) {
                                titleView.setTextColor(context.getResources().getColor(R.color.theme_main_blue));
                            } else {
                                titleView.setTextColor(context.getResources().getColor(R.color.se_333333));
                            }
                        } else {
                            lockIcon.setVisibility(View.VISIBLE);
                            if (selectedPosition == position) {
                                titleView.setTextColor(context.getResources().getColor(R.color.theme_main_blue));
                            } else {
                                titleView.setTextColor(context.getResources().getColor(R.color.se_333333));
                            }
                        }

                    } else {
                        lockIcon.setVisibility(View.GONE);
                        if (selectedPosition == position) {
                            titleView.setTextColor(context.getResources().getColor(R.color.theme_main_blue));
                        } else {
                            titleView.setTextColor(context.getResources().getColor(R.color.se_333333));
                        }
                    }
                } else {
                    lockIcon.setVisibility(View.GONE);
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
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
