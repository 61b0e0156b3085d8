/*
 * Horizontal template picker built on a RecyclerView with PoetryTemplateAdapter. The adapter's
 * data list is the templates field itself, so additions go straight into the list it shows. The
 * constructor puts an add item first, and later templates are appended after it. Tapping a row
 * updates the adapter's selection, except at position 0, and then reports either an add request or
 * the chosen template to the TemplateListener. The next arrow reports onNextClick.
 */
package com.telvario.open.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvario.open.R;
import com.telvario.open.entity.PoetryTemplateItem;
import com.telvario.open.share.poetry.adapter.PoetryTemplateAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;

public class PoetryTemplateView extends FrameLayout {
    public final PoetryTemplateAdapter adapter;
    public RecyclerView recyclerView;
    public TemplateListener listener;
    public List<PoetryTemplateItem> templates;

    public PoetryTemplateView(@NonNull Context context) {
        this(context, null);
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (baseQuickAdapter.getItem(position) instanceof PoetryTemplateItem) {
            PoetryTemplateItem data = (PoetryTemplateItem) baseQuickAdapter.getItem(position);
            // Position 0 holds the add item placed by the constructor, so tapping it leaves the
            // current selection unchanged.
            if (position != 0)
                adapter.selectPosition(position);
            // The listener is read at click time and may be unset, in which case only the
            // selection changes.
            if (data != null && listener != null) {
                if (data.isAddIcon)
                    listener.onAddClick();
                else
                    listener.onTemplateClick(data);
            }
        }
    }

    public void clearSelection() {
        adapter.clearSelection();
    }

    public void resetSelection() {
        // Selects position 0, where the add item sits, which moves the selection off every
        // template.
        adapter.selectPosition(0);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addTemplates(List<PoetryTemplateItem> list) {
        // Appends to the list the adapter already holds, then hands that list back through
        // setNewData so the rows refresh.
        templates.addAll(list);
        adapter.setNewData(templates);
    }


    public void setOnPoetryTemplateListener(TemplateListener listener) {
        this.listener = listener;
    }

    public PoetryTemplateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoetryTemplateView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The list must exist before the adapter, which is built around this same instance.
        templates = new ArrayList<>();
        adapter = new PoetryTemplateAdapter(templates);
        LayoutInflater.from(context).inflate(R.layout.open_view_poetry_template, this);

        recyclerView = findViewById(R.id.recyclerExcerpts);
        ImageView next = findViewById(R.id.ivNext);

        next.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener != null)
                    listener.onNextClick();
            }
        });
        adapter.setOnItemClickListener(this::onItemClick);
        // Every item gets spacing on its right. Only the first item also gets 15dp on its left.
        final int spacing = SizeUtils.dp2px(10.0F);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Both branches set left explicitly, so each item's offset is fully defined on
                // every layout pass.
                if (parent.getChildLayoutPosition(view) == 0)
                    outRect.left = SizeUtils.dp2px(15.0F);
                else
                    outRect.left = 0;
                outRect.right = spacing;
            }
        });
        // With no item animator, selection changes redraw at once instead of animating the changed
        // rows.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // The item is added after the adapter was attached, so notifyDataSetChanged is needed for
        // the add item to appear.
        templates.add(new PoetryTemplateItem(true));
        adapter.notifyDataSetChanged();
    }

    public interface TemplateListener {
        void onTemplateClick(PoetryTemplateItem data);

        void onAddClick();

        void onNextClick();
    }
}
