/*
 * Shows a list of UniversalBean entries as poster cards, each with an image and a title, and
 * reports taps through an OnAdClickListener. The caller fills the public items list and sets the
 * listener. The context used for inflation and image loading is captured when the adapter attaches
 * to its RecyclerView, so onCreateViewHolder depends on that step having run. Holders are
 * recycled, so each bind resets every field instead of setting it only when data is present.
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

import com.telvario.magic.R;
import com.yc.cn.ycbannerlib.banner.entity.UniversalBean;

import app.image.ImageLoader2;

import app.router.RouteNavigator;

import java.util.List;

import listener.OnAdClickListener;
import listener.DebouncedClickListener;
import skin.SkinManager;

public class ArtEventHotAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<UniversalBean> items;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items is assigned.
        return items == null ? 0 : items.size();
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.context=recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HotViewHolder hotViewHolder=(HotViewHolder)holder;
        UniversalBean bean=items.get(position);
        // A recycled holder still shows its previous poster, so an empty URL clears the image
        // instead of leaving it untouched.
        if(!TextUtils.isEmpty(bean.customImgUrl)){
            ImageLoader2.loadFit(context,hotViewHolder.imageView,bean.customImgUrl,373,210);
        }else{
            hotViewHolder.imageView.setImageDrawable(null);
        }
        if(!TextUtils.isEmpty(bean.title)){
            hotViewHolder.titleView.setText(bean.title);
        }else{
            hotViewHolder.titleView.setText("");
        }
        // The click handler is attached only if a listener is already set at bind time; rows bound
        // earlier get it only after they are rebound.
        if(listener!=null) {
            hotViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Web routes pass the bean's tag as the click argument, and other routes pass
                    // its itemId.
                    if(RouteNavigator.isWebRoute(bean.skipType)) {
                        listener.onAdClick(bean.skipType, bean.tag);
                    }else {
                        listener.onAdClick(bean.skipType, bean.itemId);
                    }
                }
            });

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_hot_act,parent,false);
        SkinManager.getInstance().apply(itemView);
        HotViewHolder HotViewHolder=new HotViewHolder(itemView);
        return HotViewHolder;
    }

    public static class HotViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView,tpView;
        public TextView titleView,messageView;


        public HotViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.iv_poster);
            tpView=itemView.findViewById(R.id.im_hot);
            titleView=itemView.findViewById(R.id.tv_poster_title);
            messageView=itemView.findViewById(R.id.tv_message);
            // The hot badge and message views are hidden here and never shown again by this
            // adapter.
            tpView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);

        }
    }

    public OnAdClickListener listener;
    public void setOnItemClickListener(OnAdClickListener listener){
        this.listener=listener;
    }
}
