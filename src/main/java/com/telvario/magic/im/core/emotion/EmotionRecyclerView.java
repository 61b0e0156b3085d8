/*
 * Shows a seven-column grid of emotion images bound to a given EditText. Tapping an item inserts
 * its formatted text at the cursor, and a separate delete button sends a backspace key event to
 * the same field. buildEmotionViews wires the layout manager, adapter, both click listeners and a
 * bottom-space item decoration in one call. Each call adds another decoration on top of any added
 * before.
 */
package com.telvario.magic.im.core.emotion;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.im.R;

import emotion.EmotionItem;
import emotion.TextFormatter;

import java.util.List;

import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmotionRecyclerView extends RecyclerView {

    public EmotionRecyclerView(@NotNull Context context)  {
        this(context, null);
    }

    public final void buildEmotionViews(@NotNull List<? extends EmotionItem> data, @NotNull EditText editText, @NotNull View delBtn)  {
        setLayoutManager(new GridLayoutManager(getContext(), 7));
        EmotionAdapter adapter = new EmotionAdapter(data, editText);
        // Clicks go to the static handler together with this view, whose context is used to format
        // the emotion text.
        adapter.setOnItemClickListener((itemAdapter, view, position) -> onEmotionItemClick(editText, this, itemAdapter, view, position));
        setAdapter(adapter);
        delBtn.setOnClickListener(view -> onDeleteClick(editText, view));
        // rowCount is the index of the last row: 15 items give (15 - 1) / 7 = 2, so only positions
        // 14 and up get the bottom space; an empty list gives -1 / 7 = 0.
        int rowCount = (data.size() - 1) / 7;
        addItemDecoration(new RecyclerView.ItemDecoration() {
            // 50dp is converted to pixels once, when the decoration is created.
            private final int bottomSpace = SizeUtils.dp2px(50.0F);

            // Rows from rowCount on get extra bottom space
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent,
                    @NotNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A view with no adapter position yields -1, and -1 / 7 is 0, so such a view gets
                // the space only when rowCount is 0.
                if (parent.getChildAdapterPosition(view) / 7 >= rowCount) {
                    outRect.bottom = bottomSpace;
                } else {
                    outRect.bottom = 0;
                }
            }
        });
    }

    // Simulates a backspace key press in the input field
    public static final void onDeleteClick(EditText editText, View view)  {
        editText.requestFocus();
        // Only an ACTION_DOWN event is dispatched, with no matching ACTION_UP.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    // Inserts the clicked emotion at the cursor position
    public static final void onEmotionItemClick(EditText editText, EmotionRecyclerView recyclerView, BaseQuickAdapter<?, ?> adapter, View view, int position)  {
        Object item = adapter.getItem(position);
        // Items that are not EmotionItem instances, including null, are ignored.
        if (item instanceof EmotionItem) {
            // With a selected range the emotion goes in at its start and the selected text is
            // kept.
            int selectionStart = editText.getSelectionStart();
            Editable editable = editText.getEditableText();
            editable.insert(selectionStart, TextFormatter.format(recyclerView.getContext(), ((EmotionItem) item).text));
        }
    }

    public EmotionRecyclerView(@NotNull Context context, @Nullable AttributeSet attrs)  {
        this(context, attrs, 0);
    }

    public EmotionRecyclerView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)  {
        super(context, attrs, defStyleAttr);
    }

    public static final class EmotionAdapter extends BaseQuickAdapter<EmotionItem, BaseViewHolder> {

        public EmotionAdapter(@NotNull List<? extends EmotionItem> data, @NotNull EditText editText)  {
            // The unchecked cast lets a list of any EmotionItem subtype serve as the adapter data.
            super(R.layout.im_item_emotion_layout_v2, (List<EmotionItem>) data);
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, @NotNull EmotionItem item)  {
            // Only the image resource is bound here; the item's text is used only when the item is
            // clicked.
            holder.setImageResource(R.id.image, item.imageRes);
        }
    }
}
