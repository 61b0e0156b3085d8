/*
 * Binds ActivityBean.ListBean items into the item_activity card within a BaseModelLoadAdapter:
 * image, name, an optional selected-count line, participant count, begin date, an online or
 * offline tag and a countdown label. The countdown comes from daysBetween, which compares today's
 * date string with the item's end date through the shared dateFormat. A card tap passes the item's
 * act id to AppRouter.openActDetail, and margins depend on whether the position is first, last or
 * in between.
 */
package com.telvario.magic.mine.ui.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelLoadAdapter;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.ActivityBean;

import app.image.ImageLoader2;
import app.router2.AppRouter;
import app.util2.StringFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ActivityAdapter extends BaseModelLoadAdapter<ActivityBean.ListBean> {
    /**
     * One SimpleDateFormat serves both formatting today in bindItem and parsing in daysBetween; it
     * keeps mutable state, so calls must not run on several threads at once.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public ActivityAdapter(int layoutOrientation) {
        super(R.layout.item_activity);
    }

    public static void openActivity(ActivityBean.ListBean item, View view) {
        AppRouter.openActDetail(item.getActId());
    }

    @Override
    public void bindItem(@NonNull BaseHolder holder, int position) {
        // The item comes from the inherited items list by position, so position must be a valid
        // index into it.
        final ActivityBean.ListBean item = items.get(position);
        CardView cardView = holder.findView(R.id.card_view);
        AppCompatImageView imageView = holder.findView(R.id.imageView);
        TextView textView_type = holder.findView(R.id.text_type);
        TextView textView_people = holder.findView(R.id.text_add_number);
        TextView textView_time = holder.findView(R.id.text_add_time);
        TextView textView_join = holder.findView(R.id.textView_join);
        TextView textView_info = holder.findView(R.id.textView_title);
        AppCompatTextView textView_over = holder.findView(R.id.textView_time);
        ImageLoader2.loadDefault(context, imageView, item.getImgUrl());
        textView_info.setText(item.getName());
        // Setting GONE when the count is 0 or less keeps a recycled card from showing the previous
        // item's count.
        if (item.getSelectedNum() > 0) {
            textView_join.setVisibility(View.VISIBLE);
            textView_join.setText("该活动已有" + item.getSelectedNum() + "名小伙伴入选啦！快点进来看一下！");
        } else {
            textView_join.setVisibility(View.GONE);
        }
        textView_people.setText(StringFormatUtils.formatCount(item.getPeople()) + "人参与");
        textView_time.setText(item.getBeginDate());
        // Only type 1 shows the online label 线上活动; every other value, 0 or unknown included, shows
        // the offline label 线下活动.
        if (item.getType() == 1) {
            textView_type.setText("线上活动");
        } else {
            textView_type.setText("线下活动");
        }
        try {
            // Formatting now as yyyy-MM-dd and parsing it back in daysBetween drops the time of
            // day, so both sides sit at midnight and the difference counts calendar days.
            String today = dateFormat.format(Calendar.getInstance().getTime());
            // A null end date skips parsing and yields 0, landing in the ended branch below.
            long days = item.getEndDate() == null ? 0 : daysBetween(today, item.getEndDate());
            // Example: an end date three days ahead gives 3 and shows 剩余3天; today's date gives 1;
            // yesterday gives 0 and shows 已结束 in white on grey.
            if (days > 0) {
                textView_over.setText("剩余" + days + "天");
                textView_over.setBackgroundColor(Color.parseColor("#ffcd00"));
                textView_over.setTextColor(ContextCompat.getColor(context, R.color.contents_text));
            } else {
                textView_over.setText("已结束");
                textView_over.setBackgroundColor(ContextCompat.getColor(context, R.color.color_999999));
                textView_over.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        } catch (Exception e) {

        }
        holder.itemView.setOnClickListener(v -> openActivity(item, v));
        // The cast requires card_view's params to be RecyclerView.LayoutParams, and they are
        // edited in place.
        RecyclerView.LayoutParams marginParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
        int offset16dp = SizeUtils.dp2px(16);
        // First card: 16dp top, 8dp bottom; last: 8dp top, 16dp bottom; middle cards 8dp each, so
        // neighbours sit 16dp apart. A single item is both first and last, and the first branch
        // wins.
        if (position == 0) {
            marginParams.setMargins(offset16dp, offset16dp, offset16dp, offset16dp / 2);
        } else if (position == getItemCount() - 1) {
            marginParams.setMargins(offset16dp, offset16dp / 2, offset16dp, offset16dp);
        } else {
            marginParams.setMargins(offset16dp, offset16dp / 2, offset16dp, offset16dp / 2);
        }
    }

    // Whole days from the first date to the second; the same day counts as 1, a past date as 0
    public final long daysBetween(String date_01, String date_02) {
        try {
            Long startTime = dateFormat.parse(date_01).getTime();
            Long endTime = dateFormat.parse(date_02).getTime();
            // 24*60*60*1000 is 86,400,000 ms, which fits in an int; integer division drops any
            // partial day.
            long day = (endTime - startTime) / (24 * 60 * 60 * 1000);
            // A difference of 0 maps to 1, any negative to 0, and positives pass unchanged, e.g. 5
            // stays 5.
            return day < 1 ? (day == 0 ? 1 : 0) : day;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A malformed date is printed and falls through to 0, which the caller shows as ended; a
        // null argument throws from parse and is not caught here.
        return 0;
    }

    @Override
    public BaseHolder createEmptyHolder(@NonNull ViewGroup parent, int viewType) {
        // Builds the holder view in code: a full-size, centred TextView reading 没有活动哦 at 16sp in
        // #333333, wrapped in a BaseHolder.
        TextView textView = new TextView(context);
        textView.setText("没有活动哦");
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseHolder(textView);
    }
}
