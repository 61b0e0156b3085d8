/*
 * Binds order rows into item_user_course views and supplies an empty-state holder. Each row reads
 * only the first goods entry of its order for the title, description, refund status and detail
 * navigation. The price line comes from the order-level total amount. Tapping a row opens the
 * knowledge detail page for that first entry's goods id.
 */
package com.telvario.magic.mine.ui.course;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelLoadAdapter;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.UserCourseListBean;

import app.router2.AppRouter;

import java.util.List;

@Deprecated
public class UserCourseListAdapter extends BaseModelLoadAdapter<UserCourseListBean.MyOrderRspDTOsBean> {
    public UserCourseListAdapter(List<UserCourseListBean.MyOrderRspDTOsBean> items) {
        super(items, R.layout.item_user_course);
    }

    @Override
    public void bindItem(@NonNull BaseHolder holder, int position) {
        // Every lookup below uses get(0), so each order must carry at least one goods entry, or
        // the list access throws IndexOutOfBoundsException.
        UserCourseListBean.MyOrderRspDTOsBean item = items.get(position);
        TextView textView_title = holder.findView(R.id.textView_title);
        TextView textView_status = holder.findView(R.id.textView_status);
        TextView textView_content = holder.findView(R.id.textView_content);
        TextView textView_price = holder.findView(R.id.textView_price);
        // The order title and the goods name are joined with no separator, so "A" and "B" give
        // "AB".
        textView_title.setText(item.getMyOrderGoodsRspDTOs().get(0).getOrderTitle() +item.getMyOrderGoodsRspDTOs().get(0).getName());
        textView_content.setText(item.getMyOrderGoodsRspDTOs().get(0).getGoodsDepict());
        textView_price.setText("麦咭币：" + item.getAllGoodsAmt() + "个");
        // Only an enable value of exactly "2" shows the red refunded label. Any other value,
        // including null, hides the status view entirely.
        if (TextUtils.equals(item.getMyOrderGoodsRspDTOs().get(0).getEnable(), "2")) {
            textView_status.setText("已退款");
            textView_status.setVisibility(View.VISIBLE);
            textView_status.setTextColor(Color.parseColor("#ff3955"));
        } else {
            textView_status.setText("未知");
            textView_status.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> openCourseDetail(item, v));
    }

    @Override
    public BaseHolder createEmptyHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty state is a full-size, centered text view built in code rather than inflated,
        // showing the no-courses message at 17sp.
        TextView empty = new TextView(context);
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        empty.setGravity(Gravity.CENTER);
        empty.setTextColor(ContextCompat.getColor(context, R.color.contents_text));
        empty.setTextSize(17);
        empty.setText("没有课程哦");
        return new BaseHolder(empty);
    }

    /**
     * Static, so it needs no adapter instance; the view argument is not read.
     */
    public static void openCourseDetail(UserCourseListBean.MyOrderRspDTOsBean item, View view) {
        AppRouter.openKnowledgeDetail(item.getMyOrderGoodsRspDTOs().get(0).getGoodsId());
    }

}
