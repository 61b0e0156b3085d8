/*
 * Holds a row whose area choices go through a DanceAreaAdapter. The constructor does not create
 * that adapter, so it must be assigned before setOnProvinceSelectListener is called.
 */
package com.telvario.magic.ui.adapters.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.ui.adapters.DanceAreaAdapter;

public class DanceInfoHolder extends RecyclerView.ViewHolder {

    public DanceAreaAdapter adapter;

    public void setOnProvinceSelectListener(DanceAreaAdapter.OnAreaClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    /**
     * Protected, so only classes in this package or subclasses can create the holder.
     */
    protected DanceInfoHolder(View itemView) {
        super(itemView);
    }

}
