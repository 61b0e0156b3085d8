/*
 * Binds search-result activity entries to cards and opens the activity detail screen on tap. Each
 * card shows a cover image, a title, a formatted participant count, a begin-end date range, a
 * status tag and an optional selected-count line. setActivities replaces the backing list and
 * triggers a full rebind. onCreateViewHolder stores the parent's context, and onBindViewHolder
 * uses it for image loading, colors, strings and navigation, so binding relies on a holder having
 * been created first. The status tag comes from remainingDays, which compares the end timestamp
 * with the device clock at bind time.
 */
package com.telvario.magic.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchActivityBean;
import com.telvario.magic.ui.activityCenter.ActivityDetailActivity;

import app.image.ImageLoader2;

import app.util2.StringFormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;

/**
 * 搜索结果-活动列表 adapter
 */
public class ActivityListAdapter extends BaseLoadAdapter {

    /**
     * Backing list for getItemCount and binding; setActivities copies the caller's items into it
     * rather than keeping the caller's list.
     */
    public List<SearchActivityBean> activities = new ArrayList<>();

    public Context context;

    /**
     * Formats epoch-millisecond values into year.month.day strings; one instance is shared by
     * every bind call, and RecyclerView runs those on the main thread.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    @Override
    public int getItemCount() {
        return activities == null ? 0 : activities.size();
    }

    public void setActivities(List<SearchActivityBean> activities) {
        // A null or empty list returns early, so the current items stay on screen; only a
        // non-empty list replaces them and refreshes every row.
        if (activities == null || activities.size() <= 0){
            return;
        }

        this.activities.clear();
        this.activities.addAll(activities);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActivityViewHolder viewHolder = (ActivityViewHolder) holder;
        final SearchActivityBean activity = activities.get(position);

        if (TextUtils.isEmpty(activity.getImgUrl())) {
            // Rows without an image URL get the default drawable, so a recycled holder never keeps
            // another activity's cover.
            viewHolder.coverImage.setImageResource(R.drawable.ic_default_image);

        }else {
            ImageLoader2.loadFit(context, viewHolder.coverImage, activity.getImgUrl(), 750, 312);
        }

        viewHolder.titleText.setText(activity.getName());
        viewHolder.peopleText.setText(StringFormatUtils.formatCount(activity.getPeople()));

        // Begin and end dates must be decimal strings of epoch milliseconds, because parseLong
        // throws NumberFormatException on anything else; DateFormat.format accepts the resulting
        // Long as a Number.
        String begin = dateFormat.format(Long.parseLong(activity.getBeginDate()));
        String end = dateFormat.format(Long.parseLong(activity.getEndDate()));
        viewHolder.dateText.setText(begin + "-" + end);

        // 设置已结束tag，剩余天数tag
        long remaining = remainingDays(activity.getEndDate());
        // Any positive day count gets the active colors and a countdown label. remainingDays
        // returns 0 once the end time has passed, and that gets the ended label and colors. Both
        // branches set text, background and text color, so a recycled holder is fully reset.
        if (remaining > 0){
            viewHolder.statusText.setText("剩余" + remaining + "天");
            viewHolder.statusText.setBackgroundColor(ContextCompat.getColor(context, R.color.activity_status_active_bg));
            viewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.search_sort_normal));

        }else {
            viewHolder.statusText.setText("已结束");
            viewHolder.statusText.setBackgroundColor(ContextCompat.getColor(context, R.color.activity_status_ended_bg));
            viewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.activity_status_ended_text));
        }

        // 已选的数量
        if (activity.getSelectedCount() > 0){
            // The count is inserted into a format string resource; a count of 0 or less removes
            // the line from layout with GONE.
            viewHolder.selectedText.setVisibility(View.VISIBLE);
            viewHolder.selectedText.setText(context.getResources().getString(R.string.activity_selected_count, activity.getSelectedCount()));

        }else {
            viewHolder.selectedText.setVisibility(View.GONE);
        }

        // 设置点击事件
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The bound item is captured as final, so each click opens the activity this row
                // was last bound to.
                ActivityDetailActivity.startActivity(context, activity.getId());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which has no parent view to read a context from.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_list, parent, false);
        return new ActivityViewHolder(view);
    }

    public class ActivityViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public TextView titleText;
        public TextView dateText;
        public TextView peopleText;
        public TextView selectedText;
        public TextView statusText;

        public ActivityViewHolder(View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.iv_activity_image);
            titleText = itemView.findViewById(R.id.tv_title);
            dateText = itemView.findViewById(R.id.tv_date);
            peopleText = itemView.findViewById(R.id.tv_people);
            selectedText = itemView.findViewById(R.id.tv_selected);
            statusText = itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * 计算活动的剩余天数
     *
     * 已结束返回 0；不足一天按 1 天计算，否则为整天数加 1
     */
    public final long remainingDays(String end){
        // Example: an end 36 hours ahead gives diff / 86,400,000 = 1 whole day, returned as 2. An
        // end 10 hours ahead gives 0 whole days, returned as 1. An end exactly at the current time
        // gives diff 0, which also returns 1.
        long endMills = Long.parseLong(end);
        long currentMills = System.currentTimeMillis();

        long diff = endMills - currentMills;
        if (diff < 0){
            return 0;
        }

        long days = diff / (24 * 60 * 60 * 1000);
        if (days >= 1){
            return days + 1;

        }else {
            return 1;
        }
    }
}
