/*
 * Binds SectionItemBean entries to navigation tiles, each an icon with a label, and turns a tap
 * into an OnAdClickListener call. The items list is supplied to the constructor. The context is
 * captured when the adapter attaches to its RecyclerView and is then used for both inflation and
 * icon loading. On a tap the argument sent depends on the route type: a web route sends the bean's
 * jumpUrl, and any other route sends its detailId.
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

import app.router.RouteNavigator;

import java.util.List;

import listener.OnAdClickListener;
import listener.DebouncedClickListener;
import skin.SkinManager;

public class ArtNavigationAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<SectionItemBean> items;

    public ArtNavigationAdapter(List<SectionItemBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null items list shows nothing instead of throwing.
        return items == null ? 0 : items.size();
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.context=recyclerView.getContext();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NavigationViewHolder navigationViewHolder=(NavigationViewHolder)holder;
        SectionItemBean bean=items.get(position);
        // An empty imgUrl skips the load entirely, so the icon view is cleared for that item.
        if(!TextUtils.isEmpty(bean.imgUrl)){
            ImageLoader2.loadDefault(context,navigationViewHolder.iconView,bean.imgUrl);
        }else {
            navigationViewHolder.iconView.setImageDrawable(null);
        }
        // The label is set on every bind, even for a null title, so recycled tiles do not keep old
        // text.
        navigationViewHolder.labelView.setText(bean.itemTitle);
        navigationViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The listener is checked when the tap happens, so one set after binding still
                // works, and a null one makes the tap do nothing.
                if(listener!=null){
                    // The check is negated, so the non-web branch comes first and passes detailId;
                    // web routes get jumpUrl.
                    if(!RouteNavigator.isWebRoute(bean.skipType)){
                        listener.onAdClick(bean.skipType,bean.detailId);
                    }else {
                        listener.onAdClick(bean.skipType,bean.jumpUrl);
                    }
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Depends on the context captured at attach time; the skin is applied once per created
        // tile.
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_navigation,parent,false);
        SkinManager.getInstance().apply(itemView);
        NavigationViewHolder navigationViewHolder=new NavigationViewHolder(itemView);
        return navigationViewHolder;
    }

    public class NavigationViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView labelView;


        public NavigationViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView=itemView.findViewById(R.id.im_nav);
            labelView=itemView.findViewById(R.id.tv_nav);

        }
    }
    public OnAdClickListener listener;
    public void setOnMainItemClickListener(OnAdClickListener listener){
        this.listener=listener;
    }
}
