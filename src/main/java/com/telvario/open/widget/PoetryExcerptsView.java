/*
 * Compound view for choosing excerpts from a list before sharing. Tapping a selectable row flips
 * its isSelected flag in place. Confirm builds the result from the adapter's current items and
 * passes it to the ExcerptsListener, while cancel only notifies. The item objects in the adapter
 * carry the selection state shared between taps and confirm.
 */
package com.telvario.open.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvario.open.R;
import com.telvario.open.entity.PoetryExcerptsItem;
import com.telvario.open.share.poetry.adapter.PoetryExcerptsAdapter;

import app.util2.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;

public class PoetryExcerptsView extends FrameLayout {
    public final PoetryExcerptsAdapter adapter;
    public ExcerptsListener listener;

    public PoetryExcerptsView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Rows with canSelected false are fixed and ignore taps. Only the tapped position is
     * refreshed.
     */
    public static void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Object item = baseQuickAdapter.getItem(position);
        if (item instanceof PoetryExcerptsItem) {
            PoetryExcerptsItem itemData = (PoetryExcerptsItem) item;
            if (itemData.canSelected) {
                itemData.isSelected = !itemData.isSelected;
                baseQuickAdapter.notifyItemChanged(position);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setExcerpts(List<PoetryExcerptsItem> data) {
        // Replaces the adapter's list and redraws every row. Selection state comes with the items
        // passed in.
        adapter.setNewData(data);
        adapter.notifyDataSetChanged();
    }

    public void setOnPoetryExcerptsListener(ExcerptsListener listener) {
        this.listener = listener;
    }

    public PoetryExcerptsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoetryExcerptsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        adapter = new PoetryExcerptsAdapter();

        LayoutInflater.from(context).inflate(R.layout.open_view_poetry_excerpts, this);

        TextView cancel = findViewById(R.id.cancel);
        TextView confirm = findViewById(R.id.confirm);
        RecyclerView recyclerView = findViewById(R.id.recyclerExcerpts);

        cancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener != null)
                    listener.onCancel();
            }
        });
        confirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener != null) {
                    int count = 0;
                    // The copy is edited while the adapter's own list is looped over, so removals
                    // never change the list being iterated.
                    List<PoetryExcerptsItem> result = new ArrayList<>(adapter.getData());
                    for (PoetryExcerptsItem item : adapter.getData()) {
                        // Rows that cannot be selected always stay in the result and are not
                        // counted. Example: selected A, unselected B and fixed C give the result
                        // [A, C] with count 1.
                        if (item.canSelected) {
                            if (!item.isSelected)
                                result.remove(item);
                            else
                                count++;
                        }
                    }
                    // If no selectable row is chosen, a toast is shown and onConfirm is not
                    // called, even when fixed rows exist.
                    if (count == 0) {
                        ToastUtil.showStringToast("请选择诗词");
                        return;
                    }
                    listener.onConfirm(result);
                }
            }
        });
        // The static handler works only through the adapter it receives.
        adapter.setOnItemClickListener(PoetryExcerptsView::onItemClick);
        recyclerView.setAdapter(adapter);
    }

    public interface ExcerptsListener {
        void onCancel();

        void onConfirm(List<PoetryExcerptsItem> list);
    }
}
