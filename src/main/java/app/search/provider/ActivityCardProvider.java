/*
 * Binds an activity search result into a card: the cover image or a placeholder, the title, the
 * formatted enrollment count, the date range, a remaining-days badge, optional recommendation
 * text, and a click that opens the activity detail screen. Begin and end dates arrive as
 * epoch-millisecond strings, which are parsed and formatted with one SimpleDateFormat per
 * provider. remainingDays turns the end time into a day count that picks the badge text and
 * colors.
 */
package app.search.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.image.ImageLoader2;
import app.util2.StringFormatUtils;
import listener.DebouncedClickListener;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchActivityBean;
import com.telvario.magic.bean.SearchBaseBean;
import com.telvario.magic.ui.activityCenter.ActivityDetailActivity;

import java.text.SimpleDateFormat;

public class ActivityCardProvider extends BaseItemProvider<SearchBaseBean<SearchActivityBean>, BaseViewHolder> {
    /**
     * Pattern yyyy.MM.dd; SimpleDateFormat is not thread-safe, and this instance is used from
     * convert.
     */
    public SimpleDateFormat dateFormat;

    public ActivityCardProvider() {
        this.dateFormat=new SimpleDateFormat("yyyy.MM.dd");
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchBaseBean<SearchActivityBean> item, int position) {
        final SearchActivityBean activity=item.getT();
        ImageView ivCover=helper.getView(R.id.ivCover);
        if (TextUtils.isEmpty(activity.getImgUrl())){
            ivCover.setImageResource(R.drawable.bg_default_holder);
        }else{
            ImageLoader2.loadFit(mContext,ivCover,activity.getImgUrl(),750,312);
        }
        helper.setText(R.id.tvTitle,activity.getName());
        helper.setText(R.id.tvEnrollCount, StringFormatUtils.formatCount(activity.getPeople()));
        // Both dates must be numeric millisecond strings; a null or non-numeric value throws
        // NumberFormatException out of convert.
        helper.setText(R.id.tvTime,dateFormat.format(Long.parseLong(activity.getBeginDate()))+"-"+dateFormat.format(Long.parseLong(activity.getEndDate())));
        long remainDays=remainingDays(activity.getEndDate());
        TextView tvEndStatus=helper.getView(R.id.tvEndStatus);
        // Any positive count means the end time has not passed; both branches set text and both
        // colors, because recycled rows keep the previous state.
        if(remainDays>0){
            tvEndStatus.setText("剩余"+remainDays + "天");
            tvEndStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorMainYellow));
            tvEndStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorMainDeepBlack));
        }else{
            tvEndStatus.setText("已结束");
            tvEndStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorF9F9F9));
            tvEndStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorC8C8C8));
        }
        //是否显示推荐文案
        TextView tvRecommended = helper.getView(R.id.tvRecommended);
        if (activity.getSelectedCount() > 0) {
            tvRecommended.setVisibility(View.VISIBLE);
            // The selected count fills the string resource's format argument.
            tvRecommended.setText(mContext.getResources().getString(R.string.activity_recommended, activity.getSelectedCount()));
        } else {
            tvRecommended.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, capturing this row's activity.
        helper.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                ActivityDetailActivity.startActivity(mContext, activity.getId());
            }
        });
    }

    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public int layout() {
        return R.layout.search_activity_item;
    }

    /**
     * Rounds partial days up: a negative remainder gives 0. A remainder of at least one full day
     * gives the full days plus one, and anything shorter gives 1. For example, 2.5 days left gives
     * 2 then 3; exactly 2 days gives 3; 10 hours, or an end equal to now, gives 1.
     */
    public final long remainingDays(String endDate){
        long remain=Long.parseLong(endDate)-System.currentTimeMillis();
        if(remain<0){
            return 0;
        }
        long remainDays=remain/(24 * 60 * 60 * 1000);
        if(remainDays>=1){
            return remainDays+1;
        }
        return 1;
    }
}
