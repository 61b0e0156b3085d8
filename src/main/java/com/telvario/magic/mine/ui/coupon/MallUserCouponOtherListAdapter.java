/*
 * Renders coupon data grouped by merchant, using the same row layouts as
 * MallUserCouponListAdapter. Each outer row shows the merchant logo, name and an optional badge,
 * and nests a non-scrolling list of that merchant's coupons. Each inner coupon shows either its
 * name or a formatted value depending on its type, hides the description, and gets no status text
 * from this code. Card margins are set from the row position after the inner adapter is attached.
 */
package com.telvario.magic.mine.ui.coupon;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;
import app.router2.AppRouter;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelAdapter;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.MallUserCouponOtherListBean;

public class MallUserCouponOtherListAdapter extends BaseQuickAdapter<MallUserCouponOtherListBean.CouponChantListBean, BaseViewHolder> {

    public final int margin = SizeUtils.dp2px(16.0F);

    public MallUserCouponOtherListAdapter() {
        super(R.layout.item_mall_user_coupon);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MallUserCouponOtherListBean.CouponChantListBean item) {
        CardView cardView = helper.getView(R.id.card_view);
        ImageView imageViewStoreIcon = helper.getView(R.id.iv_store_icon);
        ImageView ivDownloadStateIcon = helper.getView(R.id.iv_download_state_icon);
        TextView textViewName = helper.getView(R.id.textView_shop_name);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        ImageLoader2.loadDefault(imageViewStoreIcon.getContext(), imageViewStoreIcon, item.getChantLogo());
        // A getIsV() of 1 shows the badge from getVLogo(). Any other value hides it, which also
        // clears a badge left on a recycled row.
        if (item.getIsV() == 1) {
            ivDownloadStateIcon.setVisibility(View.VISIBLE);
            ImageLoader2.loadPng(ivDownloadStateIcon.getContext(), ivDownloadStateIcon, item.getVLogo());
        } else {
            ivDownloadStateIcon.setVisibility(View.GONE);
        }
        textViewName.setText(item.getChantName());
        // Vertical scrolling is disabled so the nested coupon list does not scroll inside the
        // outer list.
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(new BaseModelAdapter<MallUserCouponOtherListBean.CouponChantListBean.CouponListBean>(item.getCouponList(), R.layout.item_mall_user_coupon_item) {
            @Override
            public void bindItem(@NonNull BaseHolder holder, int position) {
                MallUserCouponOtherListBean.CouponChantListBean.CouponListBean data = items.get(position);
                TextView textViewPrice = holder.findView(R.id.textView_price);
                TextView textViewTitle = holder.findView(R.id.textView_title);
                TextView textViewContent = holder.findView(R.id.textView_content);
                TextView textViewTime = holder.findView(R.id.textView_time);
                TextView textViewStatus = holder.findView(R.id.textView_status);

                // Type 1 puts the coupon name in the price slot, with "互斥券" as the title. Every
                // other type formats getValue() to two decimals with "同享券" as the title, so 12.5
                // shows as ￥12.50.
                if (data.getType() == 1) {
                    textViewPrice.setText(data.getName());
                    textViewTitle.setText("互斥券");
                } else {
                    String money = "￥" + String.format("%.2f", data.getValue());
                    textViewPrice.setText(money);
                    textViewTitle.setText("同享券");
                }
                // INVISIBLE rather than GONE, so the description still takes up its space in the
                // shared item_mall_user_coupon_item layout.
                textViewContent.setVisibility(View.INVISIBLE);
                String startTime = data.getStartTime();
                String endTime = data.getEndTime();
                // Takes the first ten characters of each time string and replaces '-' with '/'.
                // Both strings need at least ten characters, or substring throws.
                String result = "有效期至：" + startTime.substring(0, 10).replace("-", "/") + "-" + endTime.substring(0, 10).replace("-", "/");
                textViewTime.setText(result);
                // The status view gets a shop listener only when chantId is non-empty, and its
                // text is not set anywhere in this adapter.
                if (!TextUtils.isEmpty(item.getChantId())) {
                    textViewStatus.setOnClickListener(v -> {
                        AppRouter.openShop(item.getChantId());
                    });
                }
            }
        });

        // Same spacing as MallUserCouponListAdapter: a full margin at the list's outer edges and
        // half a margin on each side between cards.
        int position = helper.getAdapterPosition();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
        if (position == 0) {
            layoutParams.setMargins(margin, margin, margin, margin / 2);
        } else if (position == getItemCount() - 1) {
            layoutParams.setMargins(margin, margin / 2, margin, margin);
        } else {
            layoutParams.setMargins(margin, margin/2, margin, margin/2);
        }
    }
}
