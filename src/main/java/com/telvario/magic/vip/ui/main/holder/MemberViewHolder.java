/*
 * Common base for every member-page row. It holds the click listener that subclasses call directly
 * or hand to their adapters, and it requires bind to draw a block. The listener should be set
 * before bind, because several subclasses pass it on during bind.
 */
package com.telvario.magic.vip.ui.main.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.vip.entity.MemberIndexChildren;

import callback.ChildrenClickListener;

public abstract class MemberViewHolder extends RecyclerView.ViewHolder {
    public ChildrenClickListener listener;

    public MemberViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setOnChildrenClickListener(ChildrenClickListener listener) {
        this.listener = listener;
    }

    public abstract void bind(MemberIndexChildren children);
}
