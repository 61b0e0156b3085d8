/*
 * Shows a list of text options with at most one row marked as selected: that row shows its check
 * icon and the _FD2727 text colour, and the others hide the icon and use _333333. Tapping a row
 * makes it the selection, rebinds every row, then reports the tapped position to the listener
 * given to setOnAdapterItemClickListener. Colours are resolved through the context captured when
 * the adapter is attached to its RecyclerView.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;

import listener.OnItemClickListener;

import skin.SkinManager;

public class StoreGoodsSheetAdapter extends RecyclerView.Adapter {


    private String[] items;
    private Context context;
    /**
     * Index of the highlighted row. It starts at 0, so the first item shows as selected before any
     * tap, and a value past the last item highlights nothing.
     */
    private int selectedPosition = 0;


    private OnItemClickListener onItemClickListener;
    public StoreGoodsSheetAdapter(String[] items) {
        this.items = items;
    }


    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.length;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept because onBindViewHolder needs it to resolve colours. RecyclerView calls this when
        // the adapter is set, before any row is bound.
        this.context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsSheetViewHolder vh = (GoodsSheetViewHolder)holder;
        vh.titleText.setText(items[position]);
        if (selectedPosition == position) {
            vh.checkIcon.setVisibility(View.VISIBLE);
            vh.titleText.setTextColor(context.getResources().getColor(R.color._FD2727));
        } else {
            vh.checkIcon.setVisibility(View.GONE);
            vh.titleText.setTextColor(context.getResources().getColor(R.color._333333));
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole list is refreshed rather than a single row, so the previously selected
                // row also loses its check icon and colour.
                selectedPosition = position;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_mall_goodsheet, parent, false);
        SkinManager.getInstance().applySkin(rootView);
        return new GoodsSheetViewHolder(rootView);
    }

    public class GoodsSheetViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        ImageView checkIcon;

        public GoodsSheetViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            checkIcon = itemView.findViewById(R.id.check);
        }
    }


    public void setOnAdapterItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
