/*
 * Shows a horizontal, scrollable row of tabs, each drawn as a text title or a remote image. When
 * the selected tab has no clicked-state image, its title is enlarged and bolded. A RecyclerView
 * holds the tabs, and its adapter owns the selected index. Every bind colors all titles from the
 * selected tab's styleValue, so the bar takes that tab's palette. Taps and selectTab both change
 * the selection, and selectTab then smooth-scrolls the chosen tab to the center.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;

import app.util.ColorUtils;

import com.telvario.magic.R;
import com.telvario.magic.bean.HomeIndexBean;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HorizontalTabBarView extends RelativeLayout {
    private RecyclerView recyclerView;
    private TabBarAdapter adapter;
    private TabBarLayoutManager layoutManager;

    Context context;
    private List<HomeIndexBean> tabList = new ArrayList<>();
    /**
     * Scratch colors overwritten on every bind from the selected tab's style.
     */
    int selectedTextColor;
    int normalTextColor;
    OnItemClickListener onItemSelectListener;

    public HorizontalTabBarView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Called by each constructor to build the RecyclerView with the centering layout manager and
     * make it fill this view.
     */
    private void initViews() {
        recyclerView = new RecyclerView(context);
        adapter = new TabBarAdapter();
        layoutManager = new TabBarLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(recyclerView, layoutParams);
    }

    /**
     * 设置选中的item坐标为中心
     */
    class TabBarScroller extends LinearSmoothScroller {

        public TabBarScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the box center minus the view center, whatever snapPreference is, so the
            // target ends centered. Example: a box of 0..600 and a view at 20..120 give 300 - 70 =
            // 230.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }

    class TabBarLayoutManager extends LinearLayoutManager {

        public TabBarLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new TabBarScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }

    /**
     * 选中
     *
     * @param position
     */
    public void selectTab(int position) {
        // position must be a valid index into tabList, since each bind reads the selected tab.
        // This path does not call onItemSelectListener.
        adapter.setSelectedPosition(position);

        layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
    }

    class TabBarAdapter extends RecyclerView.Adapter {

        private int selectedPosition = 0;

        /**
         * Notifies even when the index is unchanged. Re-tapping the selected tab therefore rebinds
         * every tab and replays its 1.2x scale.
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return tabList == null ? 0 : tabList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            TabBarViewHolder holder = (TabBarViewHolder) viewHolder;

            if (!TextUtils.isEmpty(tabList.get(position).blockName)) {
                holder.titleView.setText(tabList.get(position).blockName);
            }
            // Reads colors from the selected tab rather than this position, so all titles share
            // its palette.
            String tabColors = tabList.get(selectedPosition).styleValue;

            // Sizes the image slot before any image loads, from the tab's own
            // elementWidth/elementHeight and the bar's height minus 8 px. Example: a 48 px bar and
            // a 200x100 element give 40 x 80 px. An elementHeight of 0 makes the float ratio
            // Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0. The image's
            // parent must be a LinearLayout for the cast.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
            layoutParams.height = getHeight() - 8;
            layoutParams.width = (int) (layoutParams.height * ((float) tabList.get(position).elementWidth / (float) tabList.get(position).elementHeight));

            // styleValue is read as "selected,normal" and needs both entries, or colors[1] throws
            // ArrayIndexOutOfBoundsException. An empty value falls back to the fixed colors below.
            if (!TextUtils.isEmpty(tabColors)) {
                String[] colors = tabColors.split(",");
                selectedTextColor = ColorUtils.parseColor(colors[0]);
                normalTextColor = ColorUtils.parseColor(colors[1]);
            } else {
                selectedTextColor = Color.parseColor("#00adef");
                normalTextColor = Color.parseColor("#333333");
            }


            if (selectedPosition == position) {//选中时

                if (!TextUtils.isEmpty(tabList.get(position).elementClickedUrl)) {
                    ImageLoader2.loadPlaceholder(getContext(), holder.imageView, tabList.get(position).elementClickedUrl);
                    holder.imageView.setVisibility(VISIBLE);
                    holder.titleView.setVisibility(GONE);
                } else {
                    // Scales the title 1.2x around its center over 200 ms, held afterwards by
                    // fillAfter, and bolds it.
                    ScaleAnimation animation = new ScaleAnimation(
                            1f, 1.2f,
                            1f, 1.2f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                    );
                    animation.setDuration(200);
                    animation.setFillAfter(true);
                    animation.setRepeatCount(0);
                    holder.titleView.startAnimation(animation);
                    holder.titleView.setTextColor(selectedTextColor);
                    holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    holder.imageView.setVisibility(GONE);
                    holder.titleView.setVisibility(VISIBLE);
                }
            } else {//未选中时
                if (!TextUtils.isEmpty(tabList.get(position).elementDefaultUrl)) {
                    ImageLoader2.loadPlaceholder(getContext(), holder.imageView, tabList.get(position).elementDefaultUrl);
                    holder.imageView.setVisibility(VISIBLE);
                    holder.titleView.setVisibility(GONE);
                } else {
                    // Drops the held scale and the bold style left from an earlier selection.
                    holder.titleView.clearAnimation();
                    holder.titleView.setTextColor(normalTextColor);
                    holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.imageView.setVisibility(GONE);
                    holder.titleView.setVisibility(VISIBLE);
                }
            }

            // Captures position at bind time, and each position has its own view type. The
            // selection is set first, then the tap is reported to the listener if one is set.
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    setSelectedPosition(position);
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemClick(position);
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_bar_item_layout, parent, false);
            return new TabBarViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            // Uses the position as the view type, so a holder is never recycled into another tab's
            // position.
            return position;
        }

        class TabBarViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView titleView;

            public TabBarViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.iv);
                titleView = itemView.findViewById(R.id.tv_name);
            }
        }
    }

    public void setDataList(List<HomeIndexBean> list) {
        // A null or empty list is ignored and the old tabs remain. Otherwise the selection is kept
        // unless the new list is too short, in which case it resets to the first tab.
        if (list != null && list.size() > 0) {
            tabList.clear();
            tabList.addAll(list);
            if (adapter.selectedPosition >= tabList.size()) {
                adapter.selectedPosition = 0;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The listener gets the tapped position after the selection changes. selectTab does not call
     * it.
     */
    public void setOnItemSelectListener(OnItemClickListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public HorizontalTabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public HorizontalTabBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

}
