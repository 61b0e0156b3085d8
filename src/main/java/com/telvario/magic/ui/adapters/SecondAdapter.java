/*
 * Shows a list of work cover images loaded with Glide and reports a tap on a cover to an
 * EventListener, passing the WorkBean at that position and the position itself. Taps are throttled
 * so only the first in each one-second window is passed on. The listener is read when a tap
 * arrives, so it may be set after binding.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gcssloop.widget.RCImageView;
import com.telvario.magic.R;
import com.telvario.magic.network.bean.WorkBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

import callback.EventListener;

import rxbinding.RxViews;

public class SecondAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<WorkBean> works;
    public EventListener itemClickListener;

    public SecondAdapter(Context context, List<WorkBean> works) {
        this.context = context;
        this.works = works;
    }

    public void setOnItemClickListener(EventListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return works.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerView.ViewHolder workHolder = (WorkViewHolder) holder;
        //设置图片url
        Glide.with(context).load(works.get(position).getResourceUrl()).into(((WorkViewHolder) workHolder).coverImage);
        //事件处理
        RxViews.clicks(((WorkViewHolder) workHolder).coverImage)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> onItemRxClick(position, o));
    }

    /**
     * The item is looked up when the tap arrives, so the listener gets whatever work is at that
     * index then.
     */
    private void onItemRxClick(int position, Object o) throws Exception {
        if (itemClickListener != null) {
            itemClickListener.onEvent(works.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_* attributes of the item's root are not
        // resolved against the RecyclerView.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.second_work_item, null, false);
        return new WorkViewHolder(itemView);
    }

    public class WorkViewHolder extends RecyclerView.ViewHolder {
        public RCImageView coverImage;

        public WorkViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.second_work_cover);
        }
    }
}
