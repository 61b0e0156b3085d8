/*
 * Pages a list of models into a RecyclerView, with a footer row after the last model that shows
 * loading, end of data or a retry prompt. footerViewType holds the footer state. showLoading,
 * showLoadEnd and showLoadError change it, and the row count and type lookups read it, so the
 * footer looks the way the last of these calls left it. setItems replaces the list and addItems
 * appends a page; each drops null entries from the given list in place. With no models, a single
 * empty row (type -1) takes the footer's place, and on a GridLayoutManager the empty and footer
 * rows span the full width.
 */
package com.telvario.common.base;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 简单数据的adapter
 * item类型：-1 空数据，0 普通item，-2 正在加载，-3 加载完成，-4 加载错误
 */
@Deprecated
public abstract class BaseModelLoadAdapter<T> extends BaseLoadAdapter {
    /**
     * 普通的item类型
     */
    @LayoutRes
    public int layoutRes;

    /**
     * Type code that the last row reports. It starts at -3 (end) and changes only through
     * showLoading, showLoadEnd and showLoadError.
     */
    public int footerViewType = -3;

    /**
     * 数据源
     */
    public List<T> items;

    public BaseModelLoadAdapter(@LayoutRes int layoutRes) {
        items = new ArrayList<>();
        this.layoutRes = layoutRes;
    }

    public BaseHolder createLoadErrorHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_load_error, parent, false);
        return new BaseHolder(itemView);
    }

    public BaseHolder createLoadEndHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_load_end, parent, false);
        return new BaseHolder(itemView);
    }

    public BaseHolder createLoadingHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_load_load, parent, false);
        return new BaseHolder(itemView);
    }

    public BaseHolder createEmptyHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setText("没有数据哦");
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(params);
        return new BaseHolder(textView);
    }

    @Override
    public int getItemCount() {
        // One extra row is the footer. Example: 5 models give 6 rows, with positions 0 to 4 as
        // models and 5 as the footer; 0 models give just the empty row.
        return items.size() == 0 ? 1 : items.size() + 1;
    }

    /**
     * 重载此方法，可以修改item类型
     */
    @Override
    public int getItemViewType(int position) {
        if (items.size() == 0) {
            return -1;
        }
        // Only the last position takes footerViewType; every earlier position is a plain item.
        if (position == getItemCount() - 1) {
            return footerViewType;
        } else {
            return 0;
        }
    }

    /**
     * 这个方法添加到集合
     */
    public void addItems(List<T> data) {
        // The page asked for has arrived, so the next scroll to the end may ask again.
        finishLoading();
        // A null or empty page ends paging. showLoadEnd only sets state, so the footer is rebound
        // here explicitly.
        if (data == null || data.size() == 0) {
            showLoadEnd();
            notifyItemChanged(getItemCount() - 1);
            return;
        }
        // Nulls are removed from the caller's list itself, so that list must be modifiable
        // whenever it holds a null; Iterator.remove on an unmodifiable list throws
        // UnsupportedOperationException.
        Iterator<T> iterator = data.iterator();
        while (iterator.hasNext()) {
            T next = iterator.next();
            if (next == null) {
                iterator.remove();
            }
        }
        // Example: 5 models and a page of 3 (after nulls are removed) give start 5, insert rows 5
        // to 7 and move the footer to 8. A page made only of nulls passes the empty check above,
        // inserts nothing and still puts the footer back to loading.
        int start = items.size();
        items.addAll(data);
        // After a non-empty page the footer goes back to loading, so further pages can be
        // requested. The new rows go in before the footer (or before the empty row, which becomes
        // the footer), so that last row is rebound.
        showLoading();
        notifyItemRangeInserted(start, data.size());
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Returns the live list, not a copy; changing it without a notify call leaves the RecyclerView
     * out of step with the data.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * 绑定 空item
     */
    public void bindEmptyHolder(@NonNull BaseHolder holder, int position) {
    }

    /**
     * 绑定重试item
     */
    public void bindRetryHolder(@NonNull BaseHolder holder, int position) {
        // The listener is set each time the retry row is bound. A click switches the footer to
        // loading and rebinds it before onRetry, so the prompt is replaced by the loading row
        // before the retry starts; with no loadListener the click does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadListener != null) {
                    showLoading();
                    notifyItemChanged(getItemCount() - 1);
                    loadListener.onRetry();
                }
            }
        });
    }

    public void bindLoadEndHolder(@NonNull BaseHolder holder, int position) {
    }

    public void bindLoadingHolder(@NonNull BaseHolder holder, int position) {
    }

    /**
     * 绘制各个item的UI
     *
     * @param holder   item容器
     * @param position 位置
     */
    public abstract void bindItem(@NonNull BaseHolder holder, int position);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // is attached.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Empty, loading, end and error rows take the whole width; every other type,
                    // including 0 and any type a subclass adds, takes one span. Example: with 3
                    // spans, models sit three to a row and the footer fills its own row.
                    if (getItemViewType(position) == -1
                            || getItemViewType(position) == -4
                            || getItemViewType(position) == -3
                            || getItemViewType(position) == -2) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case -1:
                bindEmptyHolder((BaseHolder) holder, position);
                break;
            case 0:
                bindItem((BaseHolder) holder, position);
                break;
            case -2:
                bindLoadingHolder((BaseHolder) holder, position);
                break;
            case -3:
                bindLoadEndHolder((BaseHolder) holder, position);
                break;
            case -4:
                bindRetryHolder((BaseHolder) holder, position);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case -1:
                return createEmptyHolder(parent, viewType);
            case 0:
                // Model rows are created through createCustomHolder, so a subclass can override
                // how they are built.
                return createCustomHolder(parent, viewType);
            case -2:
                return createLoadingHolder(parent, viewType);
            case -3:
                return createLoadEndHolder(parent, viewType);
            case -4:
                return createLoadErrorHolder(parent, viewType);
            default:
                return null;
        }
    }

    public BaseHolder createCustomHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return new BaseHolder(itemView);
    }

    /**
     * 显示加载完成
     */
    public void showLoadEnd() {
        // Only sets state; the caller must rebind the footer, as addItems does with
        // notifyItemChanged and setItems does with refreshWithAnimation.
        footerViewType = -3;
        setHasMore(false);
    }

    /**
     * 显示加载错误
     */
    public void showLoadError() {
        // Unlike showLoadEnd and showLoading, this method rebinds the footer itself, so a failed
        // page request can call it on its own.
        footerViewType = -4;
        setHasMore(false);
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * 显示正在加载
     */
    public void showLoading() {
        // Only sets state; the caller rebinds the footer.
        footerViewType = -2;
        setHasMore(true);
    }

    /**
     * 这个方法替换集合,并且会重置加载状态
     */
    public void setItems(List<T> data) {
        // Starts from a new list, so a list handed in earlier (the adapter's own one too) is read
        // as it is and not emptied.
        items = new ArrayList<>();
        // A null or empty list leaves the adapter empty and in the end state, so only the empty
        // row shows.
        if (data == null || data.size() == 0) {
            showLoadEnd();
            refreshWithAnimation();
            return;
        }

        Iterator<T> iterator = data.iterator();
        while (iterator.hasNext()) {
            T next = iterator.next();
            if (next == null) {
                iterator.remove();
            }
        }
        // From here on, items is the caller's list with its nulls removed, so later addItems calls
        // append to that list too.
        items = data;
        showLoading();
        refreshWithAnimation();
        isAtBottom();
    }

    /**
     * A non-empty list switches the footer to loading, which the one-argument constructor does not
     * do. The list is kept by reference after its nulls are removed, and no notify call is made
     * because the adapter cannot be attached yet.
     */
    public BaseModelLoadAdapter(List<T> data, @LayoutRes int layoutRes) {
        items = new ArrayList<>();
        this.layoutRes = layoutRes;
        if (data == null || data.size() == 0) {
            return;
        }
        Iterator<T> iterator = data.iterator();
        while (iterator.hasNext()) {
            T next = iterator.next();
            if (next == null) {
                iterator.remove();
            }
        }
        items = data;
        showLoading();
    }
}
