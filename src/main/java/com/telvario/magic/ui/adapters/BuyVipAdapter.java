/*
 * Shows recharge items as selectable VIP plan rows, each with a title, the current price, a
 * struck-through original price and an optional discount tag. setData swaps the list and
 * setSelectedPosition moves the highlight; both rebind every row through notifyDataSetChanged. A
 * tap only forwards the row position to ItemClickListener, so the caller decides whether to move
 * the selection.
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

import com.telvario.common.entity.UserRechargeBean.UserRechargeItemBean;
import com.telvario.magic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the VIP plans with one row marked selected. Position 0 is selected until
 * setSelectedPosition is called.
 */
public class BuyVipAdapter extends RecyclerView.Adapter<BuyVipAdapter.VipViewHolder> {
    private List<UserRechargeItemBean> data = new ArrayList<>();
    /**
     * Index of the highlighted row; it is not range-checked, so a value outside the list leaves
     * every row unselected.
     */
    private int selectedPosition;
    private ItemClickListener itemClickListener;

    @NonNull
    @Override
    public VipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mjtv_item_vip_layout, null);
        return new VipViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VipViewHolder holder, int position) {
        UserRechargeItemBean mjtvVipProductData = data.get(position);
        holder.getTitleView().setText(mjtvVipProductData.chargeName);
        String currentPriceStr;
        float currentPrice = mjtvVipProductData.chargePrice;
        // The fractional part decides the format: 30.0 leaves 0 and prints as "30", while 29.9
        // leaves about 0.9 and prints as "29.9"; leftovers at or below 0.000001 count as whole.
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
        // ORing with the current flags keeps the paint's existing settings and only adds the
        // strike-through.
        holder.getOriginalPriceView().getPaint().setFlags(holder.getOriginalPriceView().getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Comparing the formatted strings hides the original price whenever it would read the same
        // as the current one, e.g. 30 and 30.0 both become "30".
        if(currentPriceStr.equals(originalPriceStr)){
            holder.getOriginalPriceView().setVisibility(View.GONE);
        }else {
            holder.getOriginalPriceView().setVisibility(View.VISIBLE);
        }
        String discountTipStr = mjtvVipProductData.discountTips;
        // INVISIBLE rather than GONE keeps the tag's space in the layout when there is no tip.
        if(TextUtils.isEmpty(discountTipStr)){
            holder.getDiscountTagView().setVisibility(View.INVISIBLE);
        }else {
            holder.getDiscountTagView().setText(discountTipStr);
            holder.getDiscountTagView().setVisibility(View.VISIBLE);
        }
        // Selection is set both ways on every bind because holders are reused for other positions.
        if(selectedPosition == position){
            holder.getRoot().setSelected(true);
        }else {
            holder.getRoot().setSelected(false);
        }
        // The position captured at this bind is what the listener receives; the listener itself is
        // looked up when tapped.
        holder.getRoot().setOnClickListener(v -> notifyItemClick(position,v));

    }

    private void notifyItemClick(int position, View v) {
        if(itemClickListener != null)
            itemClickListener.onItemClick(position);
    }

    public void setData(List<UserRechargeItemBean> data) {
        // Null or empty input becomes a fresh empty list, so data is never null for getItemCount;
        // a non-empty list is stored by reference, not copied.
        if(data == null || data.isEmpty()){
            this.data = new ArrayList<>();
        }else {
            this.data = data;

        }
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is rebound so the old and new selected rows both update.
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, the same object passed to setData when that list was
     * non-empty.
     */
    public List<UserRechargeItemBean> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's views at creation so onBindViewHolder can reach them through the getters.
     */
    public class VipViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout root;
        private TextView discountTagView;
        private TextView titleView;
        private TextView originalPriceView;
        private TextView priceView;

        public VipViewHolder(View itemView) {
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
