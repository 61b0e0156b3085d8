/*
 * Shows a row of navigation icons for one dance section, each loaded from its custom image URL.
 * With one to three entries the items share the screen width equally; with more, the layout's own
 * width is kept. A debounced tap goes to the share listener when the entry's title is the share
 * label, and otherwise to itemListener together with the section and the position. The context is
 * captured in onCreateViewHolder and then used while binding.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.DanceItemBean;
import com.telvario.magic.bean.DanceSectionBean;

import app.image.ImageLoader2;

import app.util.ScreenUtils;

import java.util.List;

import listener.DebouncedClickListener;

import app.listener2.DanceItemSelectListener;

import skin.SkinManager;

public class DanceNavigationAdapter extends RecyclerView.Adapter {

    public List<DanceItemBean> items;
    /**
     * Set from the parent on each onCreateViewHolder, before any bind uses it for the screen width
     * and image loading.
     */
    public Context context;
    public DanceItemSelectListener itemListener;
    public DanceSectionBean section;
    public View.OnClickListener shareClickListener;

    public DanceNavigationAdapter(){}

    @Override
    public int getItemCount() {
        return items==null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_dance_navigation, parent, false);
        SkinManager.getInstance().apply(view);
        return new NavViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        NavViewHolder navViewHolder = (NavViewHolder) holder;
        DanceItemBean item = items.get(position);
        // One to three entries split the screen width evenly; a 1080-pixel screen with 3 entries
        // gives each 360.
        if(items.size()<4 && items.size()>0){
            //按实际item数量 均分屏幕宽度
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)navViewHolder.containerLayout.getLayoutParams();
            lp.width= ScreenUtils.getScreenWidth(context)/items.size();
            navViewHolder.containerLayout.setLayoutParams(lp);
        }
        if(!TextUtils.isEmpty(item.customImgUrl)){
            ImageLoader2.loadPlaceholder(context,navViewHolder.iconView, item.customImgUrl);
        }else {
            // Clears an icon left over from a recycled row when this entry has no image URL.
            navViewHolder.iconView.setImageDrawable(null);
        }
        navViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // An entry titled with the share label goes to shareClickListener with the row
                // view instead of to itemListener.
                if(TextUtils.equals(item.title, "分享")){
                    if(shareClickListener!=null){
                        shareClickListener.onClick(navViewHolder.itemView);
                    }
                }else {
                    if(itemListener !=null){
                        itemListener.onDanceItemClick(section, item, position);
                    }
                }
            }
        });
    }

    public class NavViewHolder extends RecyclerView.ViewHolder{

        public ImageView iconView;
        public LinearLayout containerLayout;

        public NavViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            containerLayout = itemView.findViewById(R.id.container);
        }
    }

    public void setOnShareClickListener(View.OnClickListener listener){
        shareClickListener = listener;
    }

}
