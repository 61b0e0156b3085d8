/*
 * Shows the store as titled sections. Each outer row holds a three-column grid of its section's
 * goods, filled by a nested adapter over the holder's own list. A tap on a good looks up that good
 * in the holder's list and reports its mallGoodsId. A tap on the section's "more" area reports the
 * section's position. Both listeners are read at tap time, so they may be set after binding.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.MallHomeData;
import com.telvario.magic.bean.MallStoreIndexBean;

import java.util.ArrayList;
import java.util.List;

import callback.GoodsClickListener;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

import skin.SkinManager;

public class StoreGoodsAdapter extends RecyclerView.Adapter {

    /**
     * Each element is one section with a name and its own goods list.
     */
    public List<MallStoreIndexBean.GoodsBean> goods;
    public Context context;
    public GoodsClickListener goodsClickListener;
    public OnItemClickListener moreClickListener;

    public StoreGoodsAdapter(Context context, List<MallStoreIndexBean.GoodsBean> data) {
        this.goods = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder goodsVh = (GoodsViewHolder) holder;
        MallStoreIndexBean.GoodsBean good = goods.get(position);
        goodsVh.titleText.setText(good.name);
        List<MallHomeData.GoodsResDTOListBean> list = good.list;
        // The holder's goods are replaced on every bind; a section without goods shows none.
        goodsVh.goodsList.clear();
        if (list != null && list.size() > 0) {
            goodsVh.goodsList.addAll(good.list);
        }
        goodsVh.goodsAdapter.notifyDataSetChanged();
        // The "more" tap reports the outer section position, not a good's position.
        goodsVh.moreLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onItemClick(position);
                }
            }
        });
        // The inner position indexes this holder's goodsList, which is the list the nested adapter
        // displays, so the id always belongs to the tapped cell of this section.
        goodsVh.goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (goodsClickListener != null) {
                    MallHomeData.GoodsResDTOListBean data = goodsVh.goodsList.get(position);
                    String mallGoodsId = data.mallGoodsId;
                    goodsClickListener.onGoodsClick(mallGoodsId);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_child_goods, parent, false);
        SkinManager.getInstance().applySkin(view);
        // The holder is static, so the adapter's context is passed in to build the grid's layout
        // manager and nested adapter.
        return new GoodsViewHolder(view, context);
    }

    /**
     * Owns goodsList; its nested adapter holds that same list, so clearing and refilling it
     * followed by a notify updates the grid.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView goodsRecycler;
        public LinearLayout moreLayout;
        public TextView titleText;
        public HotGoodsAdapter goodsAdapter;
        public List<MallHomeData.GoodsResDTOListBean> goodsList = new ArrayList<>();

        public GoodsViewHolder(View itemView, Context context) {
            super(itemView);
            titleText = itemView.findViewById(R.id.text_goods_title);
            moreLayout = itemView.findViewById(R.id.layout_goods_more);
            goodsRecycler = itemView.findViewById(R.id.rv_store_child_goods);
            // With no item animator, refills of the grid appear at once without change animations.
            goodsRecycler.setItemAnimator(null);
            goodsRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            goodsAdapter = new HotGoodsAdapter(context, goodsList);
            goodsRecycler.setAdapter(goodsAdapter);
        }
    }

    public void setOnGoodsItemClickListener(GoodsClickListener listener) {
        this.goodsClickListener = listener;
    }

    public void setOnMoreClickListener(OnItemClickListener listener) {
        this.moreClickListener = listener;
    }
}
