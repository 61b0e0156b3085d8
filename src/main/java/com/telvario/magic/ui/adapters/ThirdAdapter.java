/*
 * Shows a list of TvNewBean items as rows with a title, an image and a date, and reports a row tap
 * to one optional EventListener along with the tapped item and its position. onCreateViewHolder
 * inflates each row and passes it through SkinManager, and ThirdViewHolder keeps the child views.
 * onBindViewHolder fills those views from the item at that position and routes a throttled click
 * stream from the row root to onTick.
 */
package com.telvario.magic.ui.adapters;

import com.jakewharton.rxbinding2.view.RxView;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.network.bean.TvNewBean;

import app.image.ImageLoader2;

import callback.EventListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import skin.SkinManager;

public class ThirdAdapter extends RecyclerView.Adapter {
    private List<TvNewBean> items;
    private Context context;
    private EventListener itemClickListener;

    public ThirdAdapter(Context context, List<TvNewBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Called from the click subscription set up in onBindViewHolder, and the event argument is not
     * used. It looks the item up again by the position captured at bind time, so the list must
     * still hold that index when the tap arrives. Nothing happens when no listener has been set.
     */
    private void onTick(int position, Object event) throws Exception {
        if (itemClickListener != null) {
            itemClickListener.onEvent(items.get(position), position);
        }
    }

    public void setOnItemClickListener(EventListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThirdViewHolder viewHolder = (ThirdViewHolder) holder;
        viewHolder.titleView.setText(items.get(position).getTitle());
        // A null or empty image URL skips the image loader and shows the bundled drawable instead.
        if (!TextUtils.isEmpty(items.get(position).getAlyUrl())) {
            ImageLoader2.loadPlaceholder(context, viewHolder.iconView, items.get(position).getAlyUrl());
        } else {
            viewHolder.iconView.setImageResource(R.drawable.player_vip_140C40);
        }
        viewHolder.dateView.setText(items.get(position).getLimitDate());

        // Item clicks are throttled to one per second
        RxView.clicks(viewHolder.rootView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(event -> onTick(position, event));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the XML layout attributes of the row root are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_layout_third, null, false);
        SkinManager.getInstance().applySkin(view);
        return new ThirdViewHolder(view);
    }

    public class ThirdViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, dateView;
        ImageView iconView;
        View rootView;

        public ThirdViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            iconView = itemView.findViewById(R.id.iv_live);
            dateView = itemView.findViewById(R.id.tv_date);
            rootView = itemView;
        }
    }
}
