/*
 * Base adapter for paged lists that adds load-more on scroll and optional single header and footer
 * rows around a subclass's item views. A scroll listener registered on attach calls
 * requestLoadMore when the list reaches its bottom; that method sets the loading flag and posts
 * the listener call 100 ms later, and no further request goes out until the owner calls
 * setLoading(false). getItemCount, getItemViewType and onCreateViewHolder together reserve types
 * 1000 for the header, which appears only while the list is empty, and 1002 for the footer after
 * the last item.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.telvario.common.base.LoadMoreListener;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected Context context;
    protected List<T> items;
    /**
     * Set to true by requestLoadMore and reset only through setLoading, so the owner must clear it
     * when a page finishes loading or later loads are never requested.
     */
    private boolean loading=false;
    private boolean loadMoreEnabled=true;
    private LoadMoreListener loadMoreListener;
    protected View headerView;
    protected View footerView;
    private RecyclerView.OnScrollListener scrollListener;

    public BaseRecyclerAdapter(Context context){
        this(context,new ArrayList<T>());
    }

    public BaseRecyclerAdapter(Context context, List<T> items){
        this.context=context;
        this.items=items;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Created once and reused, so attaching to another RecyclerView adds the same listener
        // object; onDetachedFromRecyclerView removes it.
        if (scrollListener == null) scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // True once the visible extent plus the scroll offset reach the full content
                    // range, that is at the bottom; with extent 1000, offset 0 and range 800
                    // (content shorter than the screen) it also fires.
                    if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                        requestLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Checked on every scroll step as well, and the loading flag in requestLoadMore
                // stops this from queueing repeated loads.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    requestLoadMore();
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (scrollListener != null) recyclerView.removeOnScrollListener(scrollListener);
    }



    private void requestLoadMore() {
        if (loadMoreListener==null){
            return;
        }
        if (!loadMoreEnabled){
            return;
        }
        if (loading){
            return;
        }
        // Set before posting so that the many bottom-reached callbacks within the 100 ms delay
        // return early.
        loading=true;

        // The Handler is created on the calling thread, the one delivering scroll callbacks, and
        // the listener runs there 100 ms later.
        new Handler().postDelayed(() -> dispatchLoadMore(),100);
    }

    private void dispatchLoadMore() {
        loadMoreListener.onLoadMore();
    }



    public void setOnLoadMoreListener(LoadMoreListener listener){
        loadMoreListener=listener;
    }

    /**
     * Call with false after each page has been handled; until then requestLoadMore returns early.
     */
    public void setLoading(boolean val){
        loading=val;
    }

    /**
     * Disabling stops new requests, for example when no further pages exist, without touching the
     * loading flag.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * An empty or null list yields 1 row if a header is set, otherwise 0; a non-empty list yields
     * its size plus 1 when a footer is set, e.g. 10 items with a footer give 11.
     */
    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) {
            if (headerView != null) return 1;
            return 0;
        } else {
            if (footerView == null) return items.size();
            return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 1000 marks the header and 1002 the footer; onCreateViewHolder checks the same two
        // numbers, so subclass item types must avoid them.
        int headerUnitType = 1000;
        int footerUnitType = 1002;
        if (items == null || items.size() == 0) {
            if (headerView != null) return headerUnitType;
            return getDefaultViewType(position);
        } else {
            if (position < items.size()) {
                return getDefaultViewType(position);
            }
            return footerUnitType;
        }
    }

    /**
     * Default type for item rows; subclasses override it to return several item types.
     */
    public int getDefaultViewType(int position) {
        return 1001;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer rows wrap the stored views directly; every other type is handed to the
        // subclass's createItemViewHolder.
        if (viewType == 1000) {
            return new BaseHolder(headerView);
        } else if (viewType == 1002) {
            return new BaseHolder(footerView);
        }
        return createItemViewHolder(parent, viewType);
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType);

    class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * The backing list is cleared before copying, so passing the list returned by getItems would
     * leave the adapter empty.
     */
    public void replaceItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        // The inserted range starts at the old size: with 10 items and 5 added, the size becomes
        // 15 and items 10 to 14 are announced as inserted.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }



    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made through it bypass the notify calls in this
     * class.
     */
    public List<T> getItems() {
        return items;
    }


}
