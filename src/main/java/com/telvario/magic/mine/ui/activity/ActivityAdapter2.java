/*
 * Binds the same activity card as ActivityAdapter, but on BaseQuickAdapter, so convert receives
 * the item directly and reads its position from the holder. Participant counts go through the
 * local formatPeopleCount, colours come from ColorUtils, and the end-date label is made visible
 * first and hidden if the countdown throws. daysBetween uses the same arithmetic, and card taps
 * also pass the act id to AppRouter.openActDetail.
 */
package com.telvario.magic.mine.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.ActivityBean;

import app.util.BigDecimalUtils;

import app.image.ImageLoader2;
import app.router2.AppRouter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ActivityAdapter2 extends BaseQuickAdapter<ActivityBean.ListBean, BaseViewHolder> {
    /**
     * Used both to format today in convert and to parse in daysBetween; as a SimpleDateFormat it
     * must not be shared across threads at once.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Converted to pixels once when the adapter is built and reused for every margin below.
     */
    public int marginDp = SizeUtils.dp2px(16);

    public ActivityAdapter2(int layoutOrientation) {
        super(R.layout.item_activity);
    }

    public static void openActivity(ActivityBean.ListBean item, View view) {
        AppRouter.openActDetail(item.getActId());
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ActivityBean.ListBean item) {
        CardView cardView = holder.getView(R.id.card_view);
        AppCompatImageView imageView = holder.getView(R.id.imageView);
        TextView textView_type = holder.getView(R.id.text_type);
        TextView textView_people = holder.getView(R.id.text_add_number);
        TextView textView_time = holder.getView(R.id.text_add_time);
        TextView textView_join = holder.getView(R.id.textView_join);
        TextView textView_info = holder.getView(R.id.textView_title);
        AppCompatTextView textView_over = holder.getView(R.id.textView_time);
        ImageLoader2.loadDefault(imageView.getContext(), imageView, item.getImgUrl());
        textView_info.setText(item.getName());
        if (item.getSelectedNum() > 0) {
            textView_join.setVisibility(View.VISIBLE);
            textView_join.setText("该活动已有" + item.getSelectedNum() + "名小伙伴入选啦！快点进来看一下！");
        } else {
            textView_join.setVisibility(View.GONE);
        }
        // Counts of 10000 and up appear in units of 万 through formatPeopleCount; smaller ones
        // appear as plain digits.
        textView_people.setText(formatPeopleCount(item.getPeople()) + "人参与");
        textView_time.setText(item.getBeginDate());
        if (item.getType() == 1) {
            textView_type.setText("线上活动");
        } else {
            textView_type.setText("线下活动");
        }
        try {
            // Made visible before computing, because a recycled card may still be hidden from an
            // earlier item whose computation threw.
            textView_over.setVisibility(View.VISIBLE);
            String today = dateFormat.format(Calendar.getInstance().getTime());
            // There is no null check here: a null end date makes parse throw a
            // NullPointerException that daysBetween does not catch, so the catch below hides the
            // label.
            long days = daysBetween(today, item.getEndDate());
            // Example: an end date two days ahead gives 2 and shows 剩余2天; today gives 1; an
            // earlier or malformed date gives 0 and shows 已结束 in white on grey.
            if (days > 0) {
                textView_over.setText("剩余" + days + "天");
                textView_over.setBackgroundColor(Color.parseColor("#ffcd00"));
                textView_over.setTextColor(ColorUtils.getColor(R.color.contents_text));
            } else {
                textView_over.setText("已结束");
                textView_over.setBackgroundColor(ColorUtils.getColor(R.color.color_999999));
                textView_over.setTextColor(Color.WHITE);
            }
        } catch (Exception e) {
            textView_over.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> openActivity(item, v));
        RecyclerView.LayoutParams marginParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
        // convert gets no index, so the holder's adapter position drives the margins: 16dp outer
        // edge on the first and last cards, 8dp between neighbours, and a single item takes the
        // first branch.
        int position = holder.getAdapterPosition();
        if (position == 0) {
            marginParams.setMargins(marginDp, marginDp, marginDp, marginDp / 2);
        } else if (position == getItemCount() - 1) {
            marginParams.setMargins(marginDp, marginDp / 2, marginDp, marginDp);
        } else {
            marginParams.setMargins(marginDp, marginDp / 2, marginDp, marginDp / 2);
        }
    }

    // Whole days from the first date to the second; the same day counts as 1, a past date as 0
    public final long daysBetween(String date_01, String date_02) {
        try {
            Long startTime = dateFormat.parse(date_01).getTime();
            Long endTime = dateFormat.parse(date_02).getTime();
            // Both dates parse to midnight, so dividing by 86,400,000 ms gives whole days; the
            // next line turns 0 into 1 and negatives into 0.
            long day = (endTime - startTime) / (24 * 60 * 60 * 1000);
            return day < 1 ? (day == 0 ? 1 : 0) : day;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, so a malformed date counts as ended.
        return 0;
    }

    public String formatPeopleCount(int people) {
        // From 10000 up, the count is divided by 10000 through BigDecimalUtils and passed to
        // formatTwoDecimals before " 万" is appended; 12345 becomes 1.2345 before formatting.
        // Anything below, including 0 and negatives, returns plain digits, so 9999 gives "9999".
        if (people >= 10000) {
            double tenThousands = BigDecimalUtils.divide(String.valueOf(people),"10000");
            String formatString = BigDecimalUtils.formatTwoDecimals(tenThousands);
            return formatString + " 万";
        } else {
            return String.valueOf(people);
        }
    }

}
