/*
 * Shows mall sections, each a title above a two-column grid of goods and a show-more row. Each
 * section holder owns an inner SectionGoodsListAdapter together with the list that adapter
 * displays, and binding refills that list from the section's goods.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.MallGoodDetailBean_;
import com.telvario.magic.bean.MallGoodsSectionBean;

import java.util.ArrayList;
import java.util.List;

import callback.GoodsClickListener;
import callback.OnCartClickListener;

import listener.DebouncedClickListener;

import skin.SkinManager;

public class MallIndexSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MallGoodsSectionBean> sections;
    private Context context;
    private OnCartClickListener cartClickListener;
    private GoodsClickListener goodsClickListener;
    private DebouncedClickListener showMoreClickListener;

    public MallIndexSectionAdapter(Context context, List<MallGoodsSectionBean> sections) {
        this.sections = sections;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null section list shows no rows.
        return sections != null ? sections.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MallGoodsSectionBean goodsSectionBean = sections.get(position);
        // The cast holds because onCreateViewHolder only creates SectionViewHolder.
        SectionViewHolder sectionHolder = (SectionViewHolder) holder;
        //设置title
        sectionHolder.titleView.setText(goodsSectionBean.name);
        //填充区块内的数据
        List<MallGoodDetailBean_> goods = goodsSectionBean.mallGoodsResDTOList;
        // A section with null or empty goods empties the holder's grid. The list is refilled in
        // place because the inner adapter holds this same list object.
        sectionHolder.goods.clear();
        if (goods != null && goods.size() > 0) {
            sectionHolder.goods.addAll(goods);
        }
        // The inner grid gets a full refresh because its whole contents were replaced.
        sectionHolder.goodsAdapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_mall_section, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new SectionViewHolder(view);
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView titleView;
        public RecyclerView goodsList;
        public LinearLayout showMoreView;
        public SectionGoodsListAdapter goodsAdapter;
        /**
         * Owned by this holder and shared by reference with goodsAdapter; it is cleared and
         * refilled, never reassigned.
         */
        private List<MallGoodDetailBean_> goods;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            goodsList = itemView.findViewById(R.id.rv_goods);
            showMoreView = itemView.findViewById(R.id.ll_show_more);
            setupGoodsList();
        }

        private void setupGoodsList() {
            this.goods = new ArrayList<>();
            // Two columns per row, so five goods fill three rows and the last row holds one item.
            goodsList.setLayoutManager(new GridLayoutManager(context, 2));
            goodsAdapter = new SectionGoodsListAdapter(context, goods);
            goodsList.setAdapter(goodsAdapter);
            // The three listeners are copied in when the holder is created, so setting them later
            // does not reach holders that already exist; they must be set before the list first
            // creates its rows.
            goodsAdapter.setOnAddCartListener(cartClickListener);
            goodsAdapter.setOnGoodsClickListener(goodsClickListener);
            // Every section's show-more row gets the same listener instance, and no section
            // position is attached to it.
            showMoreView.setOnClickListener(showMoreClickListener);

        }

    }

    public void setOnCartClickListener(OnCartClickListener listener) {
        this.cartClickListener = listener;
    }

    public void setOnGoodsClickListener(GoodsClickListener listener) {
        this.goodsClickListener = listener;
    }

    public void setOnShowMoreClickListener(DebouncedClickListener showMoreClickListener) {
        this.showMoreClickListener = showMoreClickListener;
    }
}
