/*
 * Binds SectionItemBean entries to show cards with a cover, title, description and up to three
 * work thumbnails taken from the bean's actWorkRspDTOList. The list comes in through the
 * constructor and may be null. The context is captured in onAttachedToRecyclerView and then used
 * by onCreateViewHolder and by every image load in onBindViewHolder. A tap on the whole card or on
 * its action icon makes the same OnAdClickListener call with the bean's skipType and detailId.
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

import com.telvario.common.entity.ActWorkBean;
import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;

import app.image.ImageLoader2;

import java.util.List;

import listener.DebouncedClickListener;
import listener.OnAdClickListener;
import skin.SkinManager;

public class ArtItemShowAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<SectionItemBean> items;

    public ArtItemShowAdapter(List<SectionItemBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor reports zero rows instead of failing.
        return items == null ? 0 : items.size();
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.context=recyclerView.getContext();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder=(ItemViewHolder)holder;
        SectionItemBean bean=items.get(position);
        ImageLoader2.loadDefault(context,itemViewHolder.coverImage,bean.imgUrl);
        // Title and description are set on every bind, so recycled rows never keep stale text.
        itemViewHolder.titleView.setText(bean.itemTitle);
        itemViewHolder.descView.setText(bean.itemDesc);
        List<ActWorkBean> list=bean.actWorkRspDTOList;
        // A null list loads none of the three thumbnails. Each slot loads only if the list reaches
        // its index. With two works, first and second load and thirdImage is left empty. Works
        // past the third are never shown.
        itemViewHolder.firstImage.setImageDrawable(null);
        itemViewHolder.secondImage.setImageDrawable(null);
        itemViewHolder.thirdImage.setImageDrawable(null);
        if(list!=null){
            if(list.size()>2){
                ImageLoader2.loadFit(context,itemViewHolder.thirdImage,list.get(2).resourceUrl,250,382);
            }
            if(list.size()>1){
                ImageLoader2.loadFit(context,itemViewHolder.secondImage,list.get(1).resourceUrl,250,382);
            }
            if(list.size()>0){
                ImageLoader2.loadFit(context,itemViewHolder.firstImage,list.get(0).resourceUrl,250,382);
            }
        }

        // The action icon and the whole card produce the same callback with the same skipType and
        // detailId.
        itemViewHolder.actionImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps,
                // and a null one makes the tap do nothing.
                if(listener!=null) {
                    listener.onAdClick(bean.skipType, bean.detailId);
                }
            }
        });
        itemViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if(listener!=null) {
                    listener.onAdClick(bean.skipType, bean.detailId);
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the captured context, so onAttachedToRecyclerView must have run first;
        // the skin is applied once per new holder, not on each bind.
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_show,parent,false);
        SkinManager.getInstance().apply(itemView);
        ItemViewHolder itemViewHolder=new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    /**
     * Being a non-static inner class, each holder keeps a reference to the adapter that created
     * it.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView firstImage,secondImage,thirdImage,coverImage,actionImage;
        public TextView titleView,descView;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            firstImage=itemView.findViewById(R.id.im_first);
            secondImage=itemView.findViewById(R.id.im_second);
            thirdImage=itemView.findViewById(R.id.im_third);
            coverImage=itemView.findViewById(R.id.im_cover);
            actionImage=itemView.findViewById(R.id.im_action);
            titleView=itemView.findViewById(R.id.tv_show_title);
            descView=itemView.findViewById(R.id.tv_show_desc);

        }
    }

    /**
     * All rows share this field, so replacing it changes the target of every later tap, including
     * taps on rows already bound.
     */
    public OnAdClickListener listener;
    public void setOnMainItemClickListener(OnAdClickListener listener){
        this.listener=listener;
    }
}
