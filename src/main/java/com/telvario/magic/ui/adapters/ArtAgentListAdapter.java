/*
 * Displays organizations as tiles with a logo and a name, with the badge always hidden. A
 * debounced click passes the organization id to a GoodsClickListener. The list is held by
 * reference: ArtCountyListAdapter nests this adapter per county and refills the shared list before
 * notifying. The context is captured on attach and used both for inflation and for image loading.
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

import app.image.ImageLoader2;

import callback.GoodsClickListener;

import skin.SkinManager;

import com.telvario.magic.R;
import com.telvario.magic.bean.ArtAgentBean;

import listener.DebouncedClickListener;

import java.util.List;

/**
 * 列表页机构列表数据适配器
 */
public class ArtAgentListAdapter extends RecyclerView.Adapter {

    /**
     * RecyclerView attaches the adapter in setAdapter, before any holder is created, so this is
     * set by the time onCreateViewHolder inflates with it.
     */
    public Context context;
    /**
     * Shared with whoever built the adapter; changes made there become visible after a notify.
     */
    public List<ArtAgentBean> items;
    public GoodsClickListener onItemClickListener;

    public ArtAgentListAdapter(List<ArtAgentBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrgViewHolder orgViewHolder = (OrgViewHolder)holder;
        final ArtAgentBean org = items.get(position);
        // The logo and name are set when non-empty and cleared otherwise.
        if (!TextUtils.isEmpty(org.getOrgLogo())) {
            ImageLoader2.loadWithTransition(context, orgViewHolder.logoView, org.getOrgLogo());
        } else {
            orgViewHolder.logoView.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(org.getOrgName())) {
            orgViewHolder.nameView.setText(org.getOrgName());
        } else {
            orgViewHolder.nameView.setText("");
        }

        // A click handler is attached only if a listener is set when the row binds; rows bound
        // earlier get one on their next bind.
        if (onItemClickListener != null) {
            orgViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    onItemClickListener.onGoodsClick(org.getOrgId());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_art_agent, parent, false);
        SkinManager.getInstance().applySkin(view);

        return new OrgViewHolder(view);
    }

    /**
     * Static, so it holds no reference to the adapter; click handling is set in onBindViewHolder
     * instead.
     */
    public static class OrgViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView nameView;
        public TextView badgeView;

        public OrgViewHolder(View itemView) {
            super(itemView);

            logoView = itemView.findViewById(R.id.logoView);
            nameView = itemView.findViewById(R.id.nameView);
            badgeView = itemView.findViewById(R.id.badgeView);

            // The badge is hidden when the view is created and nothing in this adapter shows it
            // again.
            badgeView.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(GoodsClickListener listener) {
        this.onItemClickListener = listener;
    }
}
