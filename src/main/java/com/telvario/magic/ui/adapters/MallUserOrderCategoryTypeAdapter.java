/*
 * Shows a row of category names and marks one as selected with an icon, a highlight colour and a
 * 1.1× text scale. A tap on an unselected item stores its position and calls the listener with
 * that item's name and position. It then redraws every item so the previous selection returns to
 * normal. setSelectedPosition changes the highlight from code without calling the listener.
 */
package com.telvario.magic.ui.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelAdapter;
import com.telvario.magic.R;

import java.util.List;

import listener.ItemClickListener;

public class MallUserOrderCategoryTypeAdapter extends BaseModelAdapter<String> {
    /**
     * Starts on the first item. The value is compared against positions without a range check, so
     * a value outside the list simply highlights nothing.
     */
    public int selectedPosition = 0;

    public ItemClickListener<String> listener;

    public MallUserOrderCategoryTypeAdapter(List<String> items, int layoutId) {
        super(items, layoutId);
    }

    public static List<String> itemList(MallUserOrderCategoryTypeAdapter adapter) {
        return adapter.items;
    }

    @Override
    public void bindItem(@NonNull BaseHolder holder, final int position) {
        TextView tvName = holder.findView(R.id.tv_mall_order_category_type_name);
        ImageView ivIcon = holder.findView(R.id.iv_shop_equipment_icon);
        tvName.setText(items.get(position));
        if (position == selectedPosition) {
            ivIcon.setVisibility(View.VISIBLE);
            tvName.setTextColor(Color.parseColor("#ffcd00"));
            tvName.setScaleX(1.1f);
            tvName.setScaleY(1.1f);

        } else {
            ivIcon.setVisibility(View.INVISIBLE);
            tvName.setTextColor(Color.parseColor("#333333"));
            tvName.setScaleX(1.0f);
            tvName.setScaleY(1.0f);
        }
        // The click handler is attached only when a listener is already set at bind time.
        // setOnClickListener must therefore be called before items are bound, or the adapter must
        // be redrawn afterwards.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the selected item again does nothing and does not call the listener.
                    if (selectedPosition == position) {
                        return;
                    }
                    selectedPosition = position;
                    listener.onItemClick(view, itemList(MallUserOrderCategoryTypeAdapter.this).get(position), position);
                    notifyDataSetChanged();
                }
            });
        }


    }

    /**
     * Setting the current value again returns early without a redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition == selectedPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnClickListener(ItemClickListener<String> listener) {
        this.listener = listener;
    }
}
