/*
 * Binds SectionItemBean entries to recommendation cards with an image, title and description, and
 * forwards taps to an OnAdClickListener. The constructor takes the item list, and attaching to a
 * RecyclerView supplies the context used for inflation and image loading. Each bind resets every
 * view, so recycled holders never carry an earlier card's content. Empty fields fall back to a
 * bundled placeholder image or hide the matching text view.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;

import app.image.ImageLoader2;

import java.util.List;

import listener.OnAdClickListener;
import listener.DebouncedClickListener;
import skin.SkinManager;

public class ArtRecommendAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<SectionItemBean> items;

    public ArtRecommendAdapter(List<SectionItemBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null items list means zero rows.
        return items == null ? 0 : items.size();
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.context=recyclerView.getContext();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecommendViewHolder recommendViewHolder=(RecommendViewHolder)holder;
        SectionItemBean bean=items.get(position);
        // An empty URL shows the bundled placeholder instead of a blank image.
        if(!TextUtils.isEmpty(bean.imgUrl)){
            ImageLoader2.loadDefault(context,recommendViewHolder.imageView,bean.imgUrl);
        }else {
            recommendViewHolder.imageView.setImageResource(R.mipmap.artlist_playlistcard_icon);
        }
        // GONE collapses the title's space, and the else branch must set VISIBLE again because a
        // recycled holder may have been hidden by an earlier empty title.
        if(TextUtils.isEmpty(bean.itemTitle)){
            recommendViewHolder.titleView.setVisibility(View.GONE);
        }else {
            recommendViewHolder.titleView.setVisibility(View.VISIBLE);
            recommendViewHolder.titleView.setText(bean.itemTitle);
        }
        // The same rule as the title: an empty description hides the view, and a non-empty one
        // makes it visible and sets the text.
        if(TextUtils.isEmpty(bean.itemDesc)){
            recommendViewHolder.descView.setVisibility(View.GONE);
        }else {
            recommendViewHolder.descView.setVisibility(View.VISIBLE);
            recommendViewHolder.descView.setText(bean.itemDesc);
        }

        recommendViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Every tap sends skipType with detailId, whatever the route type; unlike the
                // navigation adapter there is no web-route branch.
                if(listener!=null){
                    listener.onAdClick(bean.skipType,bean.detailId);
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_recommend,parent,false);
        SkinManager.getInstance().apply(itemView);
        RecommendViewHolder recommendViewHolder=new RecommendViewHolder(itemView);
        return recommendViewHolder;
    }

    /**
     * A static holder, so it keeps no reference to the adapter; it only caches the three views
     * looked up by id.
     */
    public static class RecommendViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView titleView,descView;


        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.iv_agent_iamge);
            titleView=itemView.findViewById(R.id.tv_subject_title);
            descView=itemView.findViewById(R.id.tv_agent_desc);

        }
    }
    public OnAdClickListener listener;
    public void setOnMainItemClickListener(OnAdClickListener listener){
        this.listener=listener;
    }
}
