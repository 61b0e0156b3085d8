/*
 * Base for nested home adapters that show a list of MJTVModuleDataModel items. Subclasses supply
 * the holder, the layout manager and the binding, while the base counts the modules and tags each
 * bound view with its position. Clicks go through HomeBaseChildHolder to the
 * MJTVModuleSelectListener, together with the enclosing moduleList. Because the view type equals
 * the position, createItemViewHolder can branch on the position it receives.
 */
package com.telvario.magic.ui.main.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.bean.MJTVModuleDataModel;
import com.telvario.magic.bean.MJTVModuleListDataModel;

import java.util.List;

import listener.DebouncedClickListener;

import listener.OnAdClickListener;

import app.listener2.MJTVModuleSelectListener;

public abstract class HomeBaseAdapter extends RecyclerView.Adapter {
    /**
     * Read at click time, so it can be set or replaced after holders exist; null turns clicks off.
     */
    public MJTVModuleSelectListener clickListener;

    public List<MJTVModuleDataModel> modules;
    public MJTVModuleListDataModel moduleList;
    public Context context;

    /**
     * Does not notify; callers must call notifyDataSetChanged themselves, as
     * HomeBaseHolder.setModules does.
     */
    public void setModules(List<MJTVModuleDataModel> models) {
        this.modules = models;
    }

    /**
     * Only read when an item is clicked, so no redraw is needed.
     */
    public void setModuleList(MJTVModuleListDataModel moduleList) {
        this.moduleList = moduleList;
    }

    @Override
    public int getItemCount() {
        return modules == null ? 0 : modules.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Null until attached; subclasses that read it in createItemViewHolder rely on attachment
        // happening first.
        context = recyclerView.getContext();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type. createItemViewHolder therefore receives the position
        // as viewType, and holders are never reused across positions.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // the position is read back by the click listener of HomeBaseChildHolder
        holder.itemView.setTag(position);
        bindItemView(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setOnHomeMainItemClickListener(MJTVModuleSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Left to subclasses; the base ignores this listener.
     */
    public void setOnMainItemClickListener(OnAdClickListener listener) {
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * Called by HomeBaseHolder and HomeBaseListHolder before the adapter is set on their
     * RecyclerView, so the adapter's own context is not available yet.
     */
    public abstract RecyclerView.LayoutManager createLayoutManager(Context context);

    public abstract void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position);

    /**
     * Returning null means no decoration; the holders check for null before adding one.
     */
    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return null;
    }

    /**
     * Subclass holders extend this to share the click handling; the item view must have been bound
     * by onBindViewHolder so that its tag is set.
     */
    public class HomeBaseChildHolder extends RecyclerView.ViewHolder {

        public HomeBaseChildHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (clickListener != null) {
                        // The tag is the Integer stored at bind time, so toString then parseInt
                        // turns e.g. 4 back into 4; it indexes modules as of the last bind.
                        int position = Integer.parseInt(v.getTag().toString());
                        MJTVModuleDataModel bean = modules.get(position);
                        clickListener.onModuleClick(moduleList, bean, position);
                    }
                }
            });
        }
    }
}
