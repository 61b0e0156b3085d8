package com.telvario.common.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import listener.RetryListener;

/**
 * RecyclerView adapter that asks its listener for the next page when the list is scrolled to its end,
 * while there is more to load and no page is on its way.
 */
public abstract class BaseLoadAdapter extends BaseAdapter {

    public RetryListener loadListener;
    public boolean hasMore = true;
    public boolean loading;
    /** The end was checked while no list was attached. */
    private boolean askOnAttach;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            if (dy > 0 || dx > 0) {
                isAtBottom();
            }
        }
    };

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
        if (askOnAttach) {
            askOnAttach = false;
            // a page handed over before the list was set: its end is checked once the list shows it
            recyclerView.post(this::isAtBottom);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void setOnLoadListener(RetryListener listener) {
        this.loadListener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * The page asked for has arrived (or failed): the next scroll to the end may ask again.
     */
    public void finishLoading() {
        loading = false;
    }

    public void loadMoreComplete() {
        finishLoading();
        notifyDataSetChanged();
    }

    /**
     * Whether the list shows its end; if so, and more can be loaded, the next page is asked for.
     */
    public boolean isAtBottom() {
        if (recyclerView == null) {
            askOnAttach = true;
            return false;
        }
        if (recyclerView.canScrollVertically(1)) {
            return false;
        }
        if (hasMore && !loading && loadListener != null) {
            loading = true;
            // once the answer being handled is done (its page number moved on), as a scroll would ask
            recyclerView.post(loadListener::onRetry);
        }
        return true;
    }
}
