/*
 * Builds the same VIP plan rows as BuyVipAdapter, from the same layout and with the same price
 * formatting, plus one switch that can hide every discount tag. setData, setSelectedPosition and
 * setShowDiscountTag each store their value and rebind all rows through notifyDataSetChanged. A
 * tap passes only the row position to ItemClickListener, leaving any change of selection to the
 * caller.
 */
package com.telvario.magic.ui.adapters;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.UserRechargeBean;
import com.telvario.magic.R;

import java.util.ArrayList;
import java.util.List;

public class BuyVipForOtherAdapter extends RecyclerView.Adapter<BuyVipForOtherAdapter.OtherVipViewHolder>{

    private List<UserRechargeBean.UserRechargeItemBean> data = new ArrayList<>();
    private int selectedPosition;
    private ItemClickListener itemClickListener;
    /**
     * On by default; when false, every row hides its tag whatever discountTips holds.
     */
    private boolean showDiscountTag = true;

    @NonNull
    @Override
    public OtherVipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mjtv_item_vip_layout, null);
        return new OtherVipViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherVipViewHolder holder, int position) {
        UserRechargeBean.UserRechargeItemBean mjtvVipProductData = data.get(position);
        holder.getTitleView().setText(mjtvVipProductData.chargeName);
        String currentPriceStr;
        float currentPrice = mjtvVipProductData.chargePrice;
        // Whole prices drop the decimal: 12.0 leaves 0 and prints as "12", while 12.5 leaves 0.5
        // and prints as "12.5".
        float floatValue = currentPrice - (int) currentPrice;
        if (floatValue > 0.000001f) {
            currentPriceStr = String.valueOf(currentPrice);
        } else {
            currentPriceStr = String.valueOf((int) currentPrice);
        }

        holder.getPriceView().setText("￥" + currentPriceStr);
        String originalPriceStr;
        float originalPrice = mjtvVipProductData.chargeOriginPrice;
        float floatValue1 = originalPrice - (int) originalPrice;
        if (floatValue1 > 0.000001f) {//大于0
            originalPriceStr = String.valueOf(originalPrice);
        } else {
            originalPriceStr = String.valueOf((int) originalPrice);
        }
        holder.getOriginalPriceView().setText("￥" + originalPriceStr);
        //删除线
        holder.getOriginalPriceView().getPaint().setAntiAlias(true);
        // ORing with the current flags adds the strike-through without clearing the paint's other
        // settings.
        holder.getOriginalPriceView().getPaint().setFlags(holder.getOriginalPriceView().getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        String discountTipStr = mjtvVipProductData.discountTips;
        // Either an empty tip or the switch turned off hides the tag; INVISIBLE keeps its space in
        // the row.
        if (TextUtils.isEmpty(discountTipStr) || !showDiscountTag) {
            holder.getDiscountTagView().setVisibility(View.INVISIBLE);
        } else {
            holder.getDiscountTagView().setVisibility(View.VISIBLE);
            holder.getDiscountTagView().setText(discountTipStr);
        }
        // Compared as formatted text, so prices that print identically, such as 12 and 12.0, hide
        // the struck-through original.
        if(currentPriceStr.equals(originalPriceStr)){
            holder.getOriginalPriceView().setVisibility(View.GONE);
        }else {
            holder.getOriginalPriceView().setVisibility(View.VISIBLE);
        }
        // Set both ways on each bind because a reused holder may carry the previous position's
        // selection.
        if(selectedPosition == position){
            holder.getRoot().setSelected(true);
        }else {
            holder.getRoot().setSelected(false);
        }
        // The listener receives the position captured at bind time and is looked up only when
        // tapped.
        holder.getRoot().setOnClickListener(v -> notifyItemClick(position,v));
    }

    private void notifyItemClick(int position, View v) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(position);
    }

    public void setData(List<UserRechargeBean.UserRechargeItemBean> data) {
        // The list is dereferenced here, so callers must pass a non-null list; a non-empty one is
        // kept by reference and an empty one is replaced with a fresh list.
        if (!data.isEmpty()) {
            this.data = data;
        } else {
            this.data = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row applies the new setting to rows already on screen.
     */
    public void setShowDiscountTag(boolean showDiscountTag) {
        this.showDiscountTag = showDiscountTag;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the row's views once at creation so binding goes through the getters without repeated
     * lookups.
     */
    public class OtherVipViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout root;
        private TextView discountTagView;
        private TextView titleView;
        private TextView originalPriceView;
        private TextView priceView;

        public OtherVipViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            discountTagView = itemView.findViewById(R.id.vip_discount_tag);
            titleView = itemView.findViewById(R.id.vip_title);
            originalPriceView = itemView.findViewById(R.id.vip_original_price);
            priceView = itemView.findViewById(R.id.vip_price);
        }

        public LinearLayout getRoot() {
            return root;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getOriginalPriceView() {
            return originalPriceView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public TextView getDiscountTagView() {
            return discountTagView;
        }
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.itemClickListener =listener;
    }
    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
