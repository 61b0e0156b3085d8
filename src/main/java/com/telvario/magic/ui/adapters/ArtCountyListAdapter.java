/*
 * Shows counties as rows, each with a name and a nested grid of organizations. Every county holder
 * owns its own list and an ArtAgentListAdapter built on that list. On bind, the holder's list is
 * refilled from the county, and the click listener set here is passed down to the nested adapter.
 * The counties list is a public field assigned by the caller, who must notify after changing it.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtils;

import callback.GoodsClickListener;

import skin.SkinManager;

import com.telvario.magic.R;
import com.telvario.magic.bean.ArtAgentBean;
import com.telvario.magic.bean.ArtCountyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页按区县展开的列表数据适配器
 */
public class ArtCountyListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * There is no setter; the caller assigns it and notifies. A null value gives no rows.
     */
    public List<ArtCountyBean> counties;
    /**
     * It is not used by this adapter's own rows; it is handed to each nested organization adapter.
     */
    public GoodsClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        if (counties == null) return 0;
        return counties.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CountyViewHolder countyViewHolder = (CountyViewHolder)holder;

        ArtCountyBean county = counties.get(position);
        if (!TextUtils.isEmpty(county.county)) {
            countyViewHolder.countyNameView.setText(county.county);
        } else {
            countyViewHolder.countyNameView.setText("");
        }
        // organizationList must not be null. When it is empty, the holder's list is cleared.
        // Refilled in place because the nested ArtAgentListAdapter holds this same list instance.
        countyViewHolder.organizations.clear();
        countyViewHolder.organizations.addAll(county.organizationList);
        // A full notify is used because the new county may have a different number of
        // organizations than the row's previous one.
        countyViewHolder.organizationAdapter.notifyDataSetChanged();

        // Set again on every bind; the nested rows rebind on a later layout pass after the notify
        // above, so they see this listener.
        countyViewHolder.organizationAdapter.setOnItemClickListener(onItemClickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_art_county, parent, false);
        SkinManager.getInstance().applySkin(view);

        // The context is passed so the holder can create its grid layout manager.
        return new CountyViewHolder(view, context);
    }

    public static class CountyViewHolder extends RecyclerView.ViewHolder {

        public TextView countyNameView;
        public RecyclerView organizationRecycler;
        /**
         * One list per holder, shared with organizationAdapter; it is never replaced, only cleared
         * and refilled.
         */
        public List<ArtAgentBean> organizations = new ArrayList<>();
        public ArtAgentListAdapter organizationAdapter;

        public CountyViewHolder(View itemView, Context context) {
            super(itemView);

            countyNameView = itemView.findViewById(R.id.countyNameView);
            organizationRecycler = itemView.findViewById(R.id.organizationRecycler);
            // 宽屏每行 5 列，否则 3 列
            if (!ScreenUtils.isLargeScreen()) {
                organizationRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            } else {
                organizationRecycler.setLayoutManager(new GridLayoutManager(context, 5));
            }

            organizationAdapter = new ArtAgentListAdapter(organizations);
            organizationRecycler.setAdapter(organizationAdapter);
        }
    }

    /**
     * The listener reaches the nested adapters only when county rows bind, so it should be set
     * before the counties are shown or followed by a notify.
     */
    public void setOnItemClickListener(GoodsClickListener listener) {
        this.onItemClickListener = listener;
    }
}
