/*
 * Shows a vertical list of shop sections, each holding its own horizontal row of items through a
 * nested RecyclerView. Every SectionViewHolder owns an item list and a MageeShopItemAdapter built
 * on that list. Binding a section copies its blockItems into that list. The holder reads the outer
 * context and clickListener when it is constructed. So the adapter must be attached and the
 * listener set before the first holder is created; a listener set later does not reach holders
 * that already exist.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.bean.HomeSectionBean;

import java.util.ArrayList;
import java.util.List;

import listener.OnAdClickListener;

import skin.SkinManager;

/**
 * 商品区块列表适配器
 */
public class MageeShopAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<HomeSectionBean> sections;
    public OnAdClickListener clickListener;

    public MageeShopAdapter(List<HomeSectionBean> sections) {
        this.sections = sections;
    }

    @Override
    public int getItemCount() {
        // A null sections list gives zero rows, so onBindViewHolder never reads from a null list.
        return sections == null ? 0 : sections.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SectionViewHolder vh = (SectionViewHolder) holder;
        List<SectionItemBean> items = sections.get(position).blockItems;
        // A null or empty blockItems empties the holder, so a reused holder shows none of the
        // items of the section it last bound.
        // The child adapter was built on vh.items itself, so the list is refilled in place and
        // the child is then notified. Assigning a new list would not reach the child adapter.
        vh.items.clear();
        if (items != null && items.size() > 0) {
            vh.items.addAll(items);
        }
        vh.itemAdapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_shop_section, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new SectionViewHolder(view);
    }

    public void setOnMainItemClickListener(OnAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Declared as an inner class so its constructor can read the outer adapter's context and
     * clickListener.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public List<SectionItemBean> items = new ArrayList<>();
        public MageeShopItemAdapter itemAdapter;

        public SectionViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_items);
            // Uses the context captured in onAttachedToRecyclerView, which is null before
            // attachment.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            itemAdapter = new MageeShopItemAdapter(items);
            recyclerView.setAdapter(itemAdapter);
            // The row's own size does not depend on its contents, so changes to the item list do
            // not relayout the row itself.
            recyclerView.setHasFixedSize(true);
            // With nested scrolling off, the horizontal row does not take part in nested scrolling
            // with the enclosing list.
            recyclerView.setNestedScrollingEnabled(false);

            itemAdapter.setOnMainItemClickListener(clickListener);
        }
    }
}
