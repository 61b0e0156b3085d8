/*
 * Shows a list of coupons, one row each, with amount, name, description, a deadline line and a
 * status label. The constructor keeps the caller's list itself, and each row reads from it by
 * position when it is bound. The context used for strings and colours is taken when the adapter is
 * attached to a RecyclerView, so binding depends on that attach having happened first. A tap on a
 * row's status label is passed on as the row position to the listener given through
 * setOnCheckListener, if one is set.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.CouponBean;

import java.util.List;

import listener.OnItemClickListener;

import skin.SkinManager;

public class CouponListAdapter extends RecyclerView.Adapter {

    /**
     * The caller's own list object, not a copy; it may be null, which getItemCount treats as an
     * empty list.
     */
    public List<CouponBean> coupons;
    /**
     * Null until onAttachedToRecyclerView runs; onBindViewHolder and updateStatus both read
     * resources through it.
     */
    public Context context;
    public OnItemClickListener checkListener;

    public CouponListAdapter(List<CouponBean> lists){
        coupons = lists;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
        // The skin is applied once per inflated row, and recycled rows keep it without applying it
        // again on bind.
        SkinManager.getInstance().apply(view);
        return new CouponViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponBean bean = coupons.get(position);
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        couponViewHolder.amountText.setText(bean.amount);
        couponViewHolder.nameText.setText(bean.name);
        couponViewHolder.descText.setText(bean.couponDesc);
        // The deadline string resource is formatted with endTime as its single argument.
        couponViewHolder.endTimeText.setText(context.getResources().getString(R.string.deadline, bean.endTime));
        // A haveFlag of 0 maps to the draw state; any other value, such as 1 or -1, maps to the
        // used state.
        if(bean.haveFlag==0){
            updateStatus(couponViewHolder, false);
        }else {
            updateStatus(couponViewHolder, true);
        }
        couponViewHolder.statusText.setOnClickListener((v)->onItemClick(position, v));
    }

    /**
     * 设置状态
     */
    public final void updateStatus(CouponViewHolder couponViewHolder, boolean status){
        // True shows the used text in the gary colour, false shows the draw text in the theme
        // colour; both branches set text and colour because a recycled holder may still carry the
        // other state.
        if(status) {
            couponViewHolder.statusText.setText(R.string.used);
            couponViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.gary));
        }else {
            couponViewHolder.statusText.setText(R.string.draw);
            couponViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.theme));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return coupons==null? 0 : coupons.size();
    }


    public class CouponViewHolder extends RecyclerView.ViewHolder{

        public TextView amountText;

        public TextView nameText;

        public TextView descText;

        public TextView endTimeText;

        public TextView statusText;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.amount);
            nameText = itemView.findViewById(R.id.couponName);
            descText = itemView.findViewById(R.id.desc);
            endTimeText = itemView.findViewById(R.id.endTime);
            statusText = itemView.findViewById(R.id.statusText);
        }
    }

    /**
     * Drops the tap silently when no listener has been set.
     */
    private void onItemClick(final int position, View view){
        if(checkListener!=null){
            checkListener.onItemClick(position);
        }
    }

    public void setOnCheckListener(OnItemClickListener listener){
        checkListener = listener;
    }
}
