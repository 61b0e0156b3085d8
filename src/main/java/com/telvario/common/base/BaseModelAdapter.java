/*
 * Feeds a RecyclerView from a list of models with one item layout, and shows a single centred text
 * row when the list is empty. getItemCount and getItemViewType agree on that state: an empty list
 * gives one row of type -1, otherwise there is one type-0 row per model. onCreateViewHolder and
 * onBindViewHolder switch on the same type codes, so a subclass supplies only bindItem and may
 * override bindEmptyHolder.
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
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单数据的adapter
 */
@Deprecated
public abstract class BaseModelAdapter<T> extends BaseAdapter {
    /**
     * 普通item layout
     */
    @LayoutRes
    public int layoutRes;

    /**
     * The list that rows are drawn from. When the constructor gets a non-empty list it keeps that
     * list itself, so later changes made here and in the caller's list are shared.
     */
    public List<T> items;

    public BaseModelAdapter(List<T> data, @LayoutRes int layoutRes) {
        items = new ArrayList<>();
        this.layoutRes = layoutRes;
        if (data == null || data.size() == 0) {
            return;
        }
        items = data;
    }

    /**
     * The empty row is built in code, not inflated, and is given MATCH_PARENT in both directions
     * so its text centres within the list.
     */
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

    /**
     * 更新数据
     */
    public void replaceItems(List<T> data) {
        // Null or empty input leaves the current rows untouched, so this method cannot be used to
        // clear the list.
        if (data == null || data.size() == 0) {
            return;
        }
        // The copy is taken before clearing because items may be the very list passed in (the
        // constructor stores it directly); clearing first would also empty data, and nothing would
        // be added back.
        List<T> copy = new ArrayList<>(data);
        items.clear();
        items.addAll(copy);
        refreshWithAnimation();
    }

    @Override
    public int getItemCount() {
        // Example: 0 models give 1 row (the empty row), and 4 models give 4 rows.
        return items.size() == 0 ? 1 : items.size();
    }

    /**
     * 重载此方法，可以修改item类型（-1：空数据，0：普通item）
     */
    @Override
    public int getItemViewType(int position) {
        if (items.size() == 0) {
            return -1;
        }
        return 0;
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
                View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
                return new BaseHolder(itemView);
            default:
                return null;
        }
    }

    /**
     * 绘制各个item的UI
     *
     * @param holder   item容器
     * @param position 位置
     */
    public abstract void bindItem(@NonNull BaseHolder holder, int position);

    public void bindEmptyHolder(@NonNull BaseHolder holder, int position) {
    }
}
