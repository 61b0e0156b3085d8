/*
 * Builds a store activity page from at most two kinds of row: a coupon block (type 0) and an
 * activity goods block (type 1). The itemTypes list is the only source of the row count and row
 * types. setActivityData and setCoupons each append a type when they get non-empty data, so the
 * order of those calls sets the row order. Calling either one again adds another row. The coupon
 * row shows three coupons with an expand toggle, and its nested adapter is kept so
 * markCouponChecked can refresh one coupon. The activity row shows a title, a countdown and a
 * three-column goods grid.
 */
package com.telvario.magic.ui.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.CouponBean;
import com.telvario.magic.bean.MallActivityBean;

import java.util.ArrayList;
import java.util.List;

import callback.GoodsClickListener;

import listener.OnItemClickListener;

import skin.SkinManager;

public class StoreActivityAdapter extends BaseLoadAdapter {

    /**
     * Activity time as a decimal string of seconds, parsed on bind; empty means no header is
     * shown.
     */
    public String endTime;
    public List<CouponBean> coupons;
    public List<MallActivityBean.MallActivityGoodsBean> goods;
    /**
     * The nested adapter of the most recently bound coupon row, and null until that row is first
     * bound.
     */
    public CouponListAdapter couponAdapter;

    /**
     * One entry per row, in insertion order, each 0 or 1.
     */
    public List<Integer> itemTypes = new ArrayList<>();
    public GoodsClickListener goodsClickListener;
    public CouponClickListener couponClickListener;
    public String activityTag;
    public String activityDesc;

    public interface CouponClickListener {
        void onCouponClick(String couponId, int position);
    }

    @Override
    public int getItemCount() {
        // The count ignores the coupon and goods lists and depends only on what the setters
        // appended.
        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes.get(position);
    }

    /**
     * The bean itself is changed. The holder's couponList holds the same objects and is a prefix
     * of coupons, so the index here matches the nested adapter's index. Before any coupon row is
     * bound, only the model changes.
     */
    public void markCouponChecked(int position) {
        coupons.get(position).haveFlag = 1;
        if (couponAdapter != null) {
            couponAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Returns this so calls can be chained. A null argument changes nothing; a non-empty goods
     * list appends one activity row.
     */
    public StoreActivityAdapter setActivityData(MallActivityBean.ActivityData activityData) {
        if (activityData == null) {
            return this;
        }
        endTime = activityData.totalTime;
        activityTag = activityData.activityTag;
        activityDesc = activityData.activityDesc;
        List<MallActivityBean.MallActivityGoodsBean> data = activityData.list;
        if (data != null && data.size() > 0) {
            goods = data;
            itemTypes.add(1);
        }
        return this;
    }

    /**
     * Appends one coupon row only for a non-empty list; null or empty leaves the rows unchanged.
     */
    public StoreActivityAdapter setCoupons(List<CouponBean> data) {
        if (data != null && data.size() > 0) {
            coupons = data;
            itemTypes.add(0);
        }
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        int size;
        /**
         * 0：优惠券
         * 1：活动专区
         */
        if (itemViewType == 0) {
            CouponViewHolder couponVh = (CouponViewHolder) holder;
            // Remembered for markCouponChecked, which refreshes a single coupon without rebinding
            // this row.
            couponAdapter = couponVh.couponAdapter;
            couponVh.couponList.clear();
            size = coupons.size();
            // With three or more coupons only the first three are shown, and the expand control
            // appears. For example, five coupons show three, and tapping expand shows all five.
            // With fewer than three, all are shown and both toggles stay hidden.
            if (size >= 3) {
                couponVh.couponList.addAll(coupons.subList(0, 3));
                couponVh.collapseLayout.setVisibility(View.GONE);
                couponVh.expandLayout.setVisibility(View.VISIBLE);
            } else {
                couponVh.couponList.addAll(coupons);
                couponVh.collapseLayout.setVisibility(View.GONE);
                couponVh.expandLayout.setVisibility(View.GONE);
            }
            couponVh.couponAdapter.notifyDataSetChanged();
            // The nested position indexes coupons directly, which works because the displayed list
            // always starts at coupons' first element.
            couponVh.couponAdapter.setOnCheckListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    CouponBean couponBean = coupons.get(position);
                    String couponId = couponBean.couponId;
                    if (couponClickListener != null) {
                        couponClickListener.onCouponClick(couponId, position);
                    }
                }
            });
        } else {
            ActivityViewHolder activityVh = (ActivityViewHolder) holder;
            // No end time hides the title, description and countdown together.
            if (TextUtils.isEmpty(endTime)) {
                activityVh.titleText.setVisibility(View.GONE);
                activityVh.descText.setVisibility(View.GONE);
                activityVh.countdownLayout.setVisibility(View.GONE);
            } else {
                activityVh.titleText.setText(activityTag);
                activityVh.descText.setText(activityDesc);
                // Seconds become milliseconds for the countdown; for example "3600" starts it at
                // 3,600,000 ms, shown as 0 days 1 hour 0 minutes.
                long endSecond = Long.valueOf(endTime);
                activityVh.countdown.start(endSecond * 1000);
            }
            // The goods grid is refilled only when goods exist; otherwise the holder keeps what it
            // showed before.
            if (goods != null && goods.size() > 0) {
                activityVh.goodsList.clear();
                activityVh.goodsList.addAll(goods);
                activityVh.goodsAdapter.notifyDataSetChanged();
            }
            // Set on every bind so a listener assigned after creation still reaches the grid.
            activityVh.goodsAdapter.setOnGoodsClickListener(goodsClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type matches the itemTypes entry: 0 gives a coupon holder, and any other value
        // gives an activity holder.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_layout, parent, false);
            SkinManager.getInstance().applySkin(view);
            return new CouponViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_store_activity, parent, false);
            SkinManager.getInstance().applySkin(view);
            return new ActivityViewHolder(view);
        }
    }

    /**
     * Inner class so it can read the outer coupons list and context. Its couponList is the list
     * its nested adapter displays, and the expand and collapse handlers swap that list between all
     * coupons and the first three.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout expandLayout;
        public LinearLayout collapseLayout;
        public RecyclerView couponRecycler;
        public List<CouponBean> couponList = new ArrayList<>();
        public CouponListAdapter couponAdapter;

        public CouponViewHolder(View itemView) {
            super(itemView);
            expandLayout = itemView.findViewById(R.id.layout_expand);
            collapseLayout = itemView.findViewById(R.id.layout_collapse);
            couponRecycler = itemView.findViewById(R.id.rv_coupon_list);
            couponAdapter = new CouponListAdapter(couponList);
            couponRecycler.setLayoutManager(new LinearLayoutManager(context));
            couponRecycler.setAdapter(couponAdapter);

            // Expanding copies every coupon into the displayed list and swaps which toggle is
            // visible.
            expandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (coupons != null && coupons.size() > 0) {
                        collapseLayout.setVisibility(View.VISIBLE);
                        expandLayout.setVisibility(View.GONE);
                        couponList.clear();
                        couponList.addAll(coupons);
                        couponAdapter.notifyDataSetChanged();
                    }
                }
            });
            // Collapsing takes the first three coupons again. This toggle is only shown after
            // expanding, which only appears when there are three or more coupons.
            collapseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (coupons != null && coupons.size() > 0) {
                        collapseLayout.setVisibility(View.GONE);
                        expandLayout.setVisibility(View.VISIBLE);
                        couponList.clear();
                        couponList.addAll(coupons.subList(0, 3));
                        couponAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Inner class for the activity block. The goods grid is backed by goodsList, which
     * onBindViewHolder refills.
     */
    public class ActivityViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView goodsRecycler;
        public ActivityGoodsListAdapter goodsAdapter;
        public List<MallActivityBean.MallActivityGoodsBean> goodsList = new ArrayList<>();
        public LinearLayout countdownLayout;
        public TextView titleText;
        public TextView descText;
        public CountdownView countdown;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            goodsRecycler = itemView.findViewById(R.id.rv_activity_goods);
            countdownLayout = itemView.findViewById(R.id.layout_countdown);
            titleText = itemView.findViewById(R.id.text_activity_title);
            descText = itemView.findViewById(R.id.text_activity_desc);
            countdown = itemView.findViewById(R.id.countdown_view);
            goodsAdapter = new ActivityGoodsListAdapter(goodsList);
            // Goods are laid out three per row.
            goodsRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            goodsRecycler.setAdapter(goodsAdapter);
            setupCountdown();
        }

        /**
         * The countdown shows days, hours and minutes with unit suffixes and hides seconds and
         * milliseconds. Numbers are white at text size 22, and suffixes are white at size 16.
         */
        public final void setupCountdown() {
            DynamicConfig.Builder dynamicShow = new DynamicConfig.Builder()
                    .setTimeTextSize(22)
                    .setTimeTextColor(0xFFFFFFFF)
                    .setTimeTextBold(false)
                    .setSuffixTextColor(0xFFFFFFFF)
                    .setSuffixTextSize(16)
                    .setSuffixTextBold(false)
                    .setSuffixDay("天")
                    .setSuffixHour("小时")
                    .setSuffixMinute("分钟")
                    .setSuffixGravity(1)
                    .setShowDay(true)
                    .setShowHour(true)
                    .setShowMinute(true)
                    .setShowSecond(false)
                    .setShowMillisecond(false);
            countdown.dynamicShow(dynamicShow.build());
        }
    }


    public void setOnCouponClickListener(CouponClickListener listener) {
        this.couponClickListener = listener;
    }

    public void setOnGoodsClickListener(GoodsClickListener listener) {
        this.goodsClickListener = listener;
    }
}
