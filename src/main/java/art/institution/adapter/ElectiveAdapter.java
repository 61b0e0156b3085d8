/*
 * Binds the elective-course section of an institution detail list for CourseListItem entries. Each
 * bind empties the ll_elective container and inflates one child row per course, filling in cover,
 * title, label, current and original price, and yearly sales. Both the row and its buy button open
 * that course's detail screen. A footer view opens the full course list for the item's
 * organisation. All taps go through DebouncedClickListener.
 */
package art.institution.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.image.ImageLoader2;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InsDetailCourse;
import com.telvario.magic.art.entity.InstitutionDetailItem;
import com.telvario.magic.art.ui.course.CourseDetailActivity;
import com.telvario.magic.art.ui.course.CourseListActivity;

import artitem.CourseListItem;

import listener.DebouncedClickListener;

import mvvm.base.SimpleItemProvider;

import java.util.List;

public class ElectiveAdapter extends SimpleItemProvider<InstitutionDetailItem, BaseViewHolder> {
    @Override
    public int viewType() {
        return InstitutionDetailItem.TYPE_ELECTIVE;
    }

    @Override
    public int layout() {
        return R.layout.art_item_ins_detail_elective;
    }

    /**
     * SetTextI18n is suppressed because the price texts are built by joining a currency sign to
     * the raw price value.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NonNull BaseViewHolder helper, InstitutionDetailItem data, int position) {
        if (data instanceof CourseListItem) {
            final CourseListItem electiveItem = (CourseListItem) data;
            LinearLayout llChildContainer = helper.getView(R.id.ll_elective);
            // Removing the old children first keeps a recycled row from showing the courses of the
            // item it was last bound to.
            llChildContainer.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View itemView;
            ImageView ivCover;
            ImageView ivRecommend;
            TextView tvTitle;
            TextView tvTag;
            TextView tvSellNum;
            TextView tvBuy;
            TextView tvPrice;
            TextView tvOrigPrice;
            final List<InsDetailCourse> electiveCourse = electiveItem.getCourses();
            for (int i = 0; i < electiveCourse.size(); i++) {
                // Each course is captured as a final local, so every row's listeners open their
                // own course id rather than the id from the last loop pass.
                final InsDetailCourse insDetailCourse = electiveCourse.get(i);
                itemView = inflater.inflate(R.layout.art_item_ins_detail_elective_child, llChildContainer, false);

                ivCover = itemView.findViewById(R.id.iv_cover);
                ivRecommend = itemView.findViewById(R.id.iv_recommend);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvTag = itemView.findViewById(R.id.tv_tag);
                tvPrice = itemView.findViewById(R.id.tv_price);
                tvOrigPrice = itemView.findViewById(R.id.tv_ori_price);
                tvSellNum = itemView.findViewById(R.id.tv_sell_num);
                tvBuy = itemView.findViewById(R.id.tv_buy);

                // The cover is loaded at a fixed 150 by 150 size through ImageLoader2.loadFit.
                ImageLoader2.loadFit(ivCover.getContext(), ivCover, insDetailCourse.cover, 150, 150);
                tvTitle.setText(insDetailCourse.title);
                tvTag.setText(insDetailCourse.courseLabel);
                // Prices are shown as given after a currency sign; for example, a price of 99
                // becomes "¥ 99".
                tvPrice.setText("¥ " + insDetailCourse.price);
                tvOrigPrice.setText("¥ " + insDetailCourse.originPrice);
                // isShowSell is true when yearSoldCount is null or empty; in that case the sales
                // text is cleared and hidden, and any other value is shown as it is.
                boolean isShowSell = TextUtils.isEmpty(insDetailCourse.yearSoldCount);
                tvSellNum.setText(isShowSell ? "" : insDetailCourse.yearSoldCount);
                tvSellNum.setVisibility(isShowSell ? View.GONE : View.VISIBLE);
                tvBuy.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        CourseDetailActivity.start(mContext, insDetailCourse.id);
                    }
                });

                // INVISIBLE rather than GONE keeps the badge's layout space, so the row's other
                // views stay in place whether or not the course is recommended.
                ivRecommend.setVisibility(insDetailCourse.isRecommend() ? View.VISIBLE : View.INVISIBLE);
                // OR-ing in the strike-through flag keeps the text's existing paint flags while
                // crossing out the original price.
                tvOrigPrice.setPaintFlags(tvOrigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // The whole row leads to the same course detail screen as its buy button.
                itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        CourseDetailActivity.start(mContext, insDetailCourse.id);
                    }
                });
                llChildContainer.addView(itemView);
            }

            // The footer link uses the section item's organisation id, not any single course's id.
            helper.getView(R.id.tv_buy_more).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    CourseListActivity.start(mContext, electiveItem.getOrgId());
                }
            });
        }
    }
}
