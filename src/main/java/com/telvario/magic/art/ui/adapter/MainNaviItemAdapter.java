/*
 * Shows navigation categories as a horizontal strip sized for five items per screen and reports
 * the tapped category's id. onCreateViewHolder stores the parent's context before building the
 * holder, because the holder needs it at once to read the screen width. Binding sets the icon and
 * short name and tags the item view with its position. A click reads that position back, looks up
 * the bean and passes its id to the listener set through setOnItemClickListener.
 */
package com.telvario.magic.art.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.NavigationBean;

import app.image.ImageLoader2;

import app.util.DensityUtils;
import app.util.ScreenUtils;

import java.util.List;

import listener.DebouncedClickListener;

public class MainNaviItemAdapter extends RecyclerView.Adapter<MainNaviItemAdapter.ItemHolder> {

    private Context context;
    private List<NavigationBean> navigationList;
    private OnItemClickListener itemClickListener;

    public MainNaviItemAdapter(List<NavigationBean> navigationList) {
        this.navigationList = navigationList;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must run before new ItemHolder, whose constructor reads this context to get the screen
        // width.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.art_main_navi_item, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        NavigationBean bean = navigationList.get(position);
        if (!TextUtils.isEmpty(bean.typeIcon)) {
            ImageLoader2.loadPlaceholder(context, holder.iconView, bean.typeIcon);
        }
        holder.titleView.setText((bean.shortName));

        // The click handler uses this position to find the bean, so the tag is reset on every
        // bind.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return navigationList == null ? 0 : navigationList.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            // The cast works because the view was inflated with its RecyclerView parent. The width
            // is (screen width minus 20dp) / 5; for example, a 1080px screen where 20dp is 60px
            // gives (1080 − 60) / 5 = 204px per item.
            RecyclerView.LayoutParams layoutParams =
                    (RecyclerView.LayoutParams) itemView.getLayoutParams();

            // 一屏显示5个
            layoutParams.width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(20)) / 5;
            itemView.setLayoutParams(layoutParams);

            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Clicks made before a listener is set do nothing.
                    if (itemClickListener != null) {
                        int position = (int) itemView.getTag();
                        NavigationBean bean = navigationList.get(position);
                        itemClickListener.onItemSelected(bean.id);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {

        void onItemSelected(String categoryId);// 推荐的分类
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
