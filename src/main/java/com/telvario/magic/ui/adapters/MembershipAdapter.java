/*
 * Lists membership options as two-line rows and reports debounced taps to an OnItemClickListener
 * by adapter position. The items list is a public field the caller assigns, and the listener is
 * set through setOnAdapterItemClickListener. context is taken from the RecyclerView in
 * onAttachedToRecyclerView and then used by onCreateViewHolder to inflate item_membership.
 * Inflation therefore depends on the adapter being attached first. Each new row is passed through
 * SkinManager before it is wrapped in a holder.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.MembershipBean;

import java.util.List;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;
import skin.SkinManager;

public class MembershipAdapter extends RecyclerView.Adapter {
    /**
     * Null is treated as an empty list, because getItemCount returns 0 in that case.
     */
    public List<MembershipBean> items;
    public OnItemClickListener itemClickListener;
    public Context context;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This is the only place context is assigned, so it stays null until the adapter is set on
        // a RecyclerView.
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MembershipHolder.
        MembershipHolder memberHolder = (MembershipHolder) holder;
        MembershipBean bean = items.get(position);
        memberHolder.titleView.setText(bean.tv1);
        memberHolder.subtitleView.setText(bean.tv2);

        // Taps go through DebouncedClickListener to onSafeClick. The listener field is read at tap
        // time, so a listener set after binding still gets clicks.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the row gets layout params from
        // parent without being added to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_membership, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new MembershipHolder(view);
    }

    public class MembershipHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;

        public MembershipHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_membership_title);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
        }
    }

    public void setOnAdapterItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
