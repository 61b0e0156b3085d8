/*
 * Renders coupons grouped by merchant. Each outer row shows the merchant logo, name and an
 * optional badge, and nests a vertical list of that merchant's coupons with price, title,
 * description, validity range and a status action. On every bind, convert builds a fresh
 * non-scrolling layout manager and inner adapter, reading the coupon list from the merchant item.
 * It then sets the card's margins from the row's position.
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
import com.telvario.magic.mine.entity.MallUserCouponListBean;

public class MallUserCouponListAdapter extends BaseQuickAdapter<MallUserCouponListBean.UserCouponRspDTOsBean, BaseViewHolder> {

    /**
     * Converted from 16dp once per adapter. The row margins use the full value at the list's outer
     * edges and half of it between cards.
     */
    public final int margin = SizeUtils.dp2px(16.0F);

    public MallUserCouponListAdapter() {
        super(R.layout.item_mall_user_coupon);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MallUserCouponListBean.UserCouponRspDTOsBean item) {
        CardView cardView = helper.getView(R.id.card_view);
        ImageView imageViewStoreIcon = helper.getView(R.id.iv_store_icon);
        ImageView ivDownloadStateIcon = helper.getView(R.id.iv_download_state_icon);
        TextView textViewName = helper.getView(R.id.textView_shop_name);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        ImageLoader2.loadDefault(imageViewStoreIcon.getContext(), imageViewStoreIcon, item.getChantLogo());
        // The badge is hidden whenever isV is not 1, so a recycled row never keeps a badge from
        // another merchant.
        if (item.isV == 1) {
            ivDownloadStateIcon.setVisibility(View.VISIBLE);
            ImageLoader2.loadPng(ivDownloadStateIcon.getContext(), ivDownloadStateIcon, item.vLogo);
        } else {
            ivDownloadStateIcon.setVisibility(View.GONE);
        }
        textViewName.setText(item.getChantName());
        // Vertical scrolling is turned off so the inner list does not scroll on its own inside the
        // outer list.
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(new BaseModelAdapter<MallUserCouponListBean.UserCouponRspDTOsBean.CouponListBean>(item.getCouponList(), R.layout.item_mall_user_coupon_item) {
            @Override
            public void bindItem(@NonNull BaseHolder holder, int position) {
                MallUserCouponListBean.UserCouponRspDTOsBean.CouponListBean data = items.get(position);
                TextView textViewPrice = holder.findView(R.id.textView_price);
                TextView textViewTitle = holder.findView(R.id.textView_title);
                TextView textViewContent = holder.findView(R.id.textView_content);
                TextView textViewTime = holder.findView(R.id.textView_time);
                TextView textViewStatus = holder.findView(R.id.textView_status);

                // %.2f always prints two decimals, so an amount of 5 shows as ￥5.00. String.format
                // uses the default locale for the decimal separator.
                String money = "￥" + String.format("%.2f", data.getAmount());
                textViewPrice.setText(money);
                textViewTitle.setText(data.getName());
                textViewContent.setText(data.getCouponDesc());
                String startTime = data.getStartTime();
                String endTime = data.getEndTime();
                // Keeps the first ten characters of each time string and replaces '-' with '/'.
                // Both strings need at least ten characters, or substring throws
                // StringIndexOutOfBoundsException.
                String result = "有效期至：" + startTime.substring(0, 10).replace("-", "/") + "-" + endTime.substring(0, 10).replace("-", "/");
                textViewTime.setText(result);
                // Status 1 gets a "去使用" action. It opens the coupon's goods when goodsId is set,
                // opens the merchant's shop when only chantId is set, and adds no listener when
                // both are empty.
                if (data.getStatus() == 1) { // 未使用
                    textViewStatus.setText("去使用");
                    if (!TextUtils.isEmpty(data.getGoodsId())) {
                        textViewStatus.setOnClickListener(v -> {
                            AppRouter.openGoodsDetail(data.getGoodsId());
                        });
                    } else if (!TextUtils.isEmpty(item.getChantId())) {
                        textViewStatus.setOnClickListener(v -> {
                            AppRouter.openShop(item.getChantId());
                        });
                    }

                } else if (data.getStatus() == 3) { // 已使用
                    textViewStatus.setText("已使用");

                } else {
                    textViewStatus.setText("已过期");
                }
            }
        });

        // The first card gets a full top margin and a half bottom margin, the last card a half top
        // and a full bottom margin, and the others half on both sides. Two neighbouring cards
        // therefore add up to one full margin between them. A one-item list takes the first
        // branch.
        int position = helper.getAdapterPosition();
        // The cast holds only while card_view is the row's root view, because only direct
        // RecyclerView children carry RecyclerView.LayoutParams.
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
