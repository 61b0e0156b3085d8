/*
 * Lists shop search results as rows with a logo and a name. A tap on a row opens MallStoreActivity
 * with that shop's id. setShops copies a non-empty list into the adapter's own list and redraws
 * everything. Context is captured when holders are created, and binding and the click handler read
 * it.
 */
package com.telvario.magic.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchShopBean;
import com.telvario.magic.ui.MallStoreActivity;

import app.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;

public class ShopListAdapter extends BaseLoadAdapter {
    /**
     * Kept as one instance that setShops clears and refills.
     */
    public List<SearchShopBean> shops = new ArrayList<>();
    public Context context;
    @Override
    public int getItemCount() {
        return shops == null?0:shops.size();
    }
    public void setShops(List<SearchShopBean> showList) {
        // A null or empty list is ignored, so the previous shops remain visible.
        if (showList != null && showList.size()>0){
            shops.clear();
            shops.addAll(showList);
            notifyDataSetChanged();
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SearchShopBean shopBean = shops.get(position);
        //设置店铺logo
        if (TextUtils.isEmpty(shopBean.getLogoImg())){
            //默认图片
            viewHolder.logoView.setImageResource(R.drawable.ic_default_baby_show);
        }else {
            //加载图片
            String image = shopBean.getLogoImg();
            ImageLoader2.loadWithTransition(context,viewHolder.logoView,image);
        }
        //最后一项隐藏分割线
        if (position == shops.size()-1){
            viewHolder.dividerView.setVisibility(View.GONE);
        }else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        //设置店铺名称
        viewHolder.nameView.setText(shopBean.getName());
        //点击事件
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                //跳转到店铺详情
                MallStoreActivity.start(context,shopBean.getId());

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context saved here is the one used for image loading and for starting the shop page.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_store_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public View dividerView;
        public ImageView logoView;
        public TextView nameView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dividerView = itemView.findViewById(R.id.line1);
            logoView =itemView.findViewById(R.id.iv_store_logo_img);
            nameView = itemView.findViewById(R.id.tv_shop_name);
            ImageView goLogoView = itemView.findViewById(R.id.iv_go_store);
        }
    }
}
