/*
 * Shows one tab per MemberItemBenefitsBean, labelled with its privilege name. The tab at
 * selectedPosition gets a scale-up animation and bold text. A tap moves the selection, redraws
 * every tab and passes the position to an optional OnItemClickListener. context is set only in
 * onAttachedToRecyclerView, so the adapter must be attached before onCreateViewHolder or
 * onBindViewHolder runs.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.MemberItemBenefitsBean;

import java.util.List;

import listener.DebouncedClickListener;

import listener.OnItemClickListener;

import skin.SkinManager;

public class VipClubTabAdapter extends RecyclerView.Adapter {
    /**
     * Index of the highlighted tab, starting at the first. It is not range-checked, so a value
     * past the end highlights no tab.
     */
    private int selectedPosition =0;

    /**
     * Redraws every tab so the old tab loses its highlight. Unlike a tap, it does not notify the
     * listener.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
     private  OnItemClickListener listener;
    class TabViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TabViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tabTextView);
        }
    }

    private List<MemberItemBenefitsBean> items;
    private Context context;

    public VipClubTabAdapter(List<MemberItemBenefitsBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        tabViewHolder.titleView.setText(items.get(position).getPrivilegeName());

        // Both colours come from the same resource, so selected and unselected tabs differ only in
        // weight and scale.
        int highLightColor = ContextCompat.getColor(context, R.color.color_262626);
        int color= ContextCompat.getColor(context, R.color.color_262626);
        if (selectedPosition == position) {
            // Scales the text to 1.2 times its size around its centre over 100 ms. setFillAfter
            // keeps that size after the animation ends, and clearAnimation in the other branch
            // returns a recycled view to normal size.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(100);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setRepeatCount(0);
            tabViewHolder.titleView.startAnimation(scaleAnimation);
            tabViewHolder.titleView.setTextColor(highLightColor);
            tabViewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tabViewHolder.titleView.clearAnimation();
            tabViewHolder.titleView.setTextColor(color);
            tabViewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }


        tabViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The selection is updated before notifying so that the rebind draws the new
                // highlight. The listener then receives the same bind-time position.
                selectedPosition = position;
                notifyDataSetChanged();
                if (listener!=null){
                    listener.onItemClick(position);
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the context captured on attach, inflating against parent without attaching, and
        // applies the skin to each tab view.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_layout_tab, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new TabViewHolder(view);
    }

    public void setOnAdapterItemClickListener(  OnItemClickListener itemClickListener) {
        this.listener=itemClickListener;
    }
}
