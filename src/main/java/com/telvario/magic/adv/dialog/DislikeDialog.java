/*
 * A custom dislike dialog that turns the ad's filter words into one flat list and shows them as a
 * three-column grid of tags that can be toggled. On commit it passes the chosen words to a
 * listener. The SDK layout provides a TTDislikeListView, which gets a one-row adapter whose only
 * row is the inflated grid-plus-commit view. onCreate creates both the adapter and contentView,
 * and onCommit and DislikeListAdapter use them, so neither works until onCreate has run.
 */
package com.telvario.magic.adv.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.telvario.magic.adv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义不喜欢弹窗，继承TTDislikeDialogAbstract
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Created in onCreate; null before then.
     */
    public DisLikeAdapter adapter;
    public OnDislikeSelectListener listener;
    public final DislikeInfo dislikeInfo;
    /**
     * Leaf words only, built once in the constructor; the grid binds to them by position.
     */
    public final List<FilterWord> filterWords;
    public View contentView;

    /**
     * dislikeInfo must not be null, because its filter words are read here; a null word list gives
     * an empty grid.
     */
    public DislikeDialog(@NonNull Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
    }

    /**
     * With nothing selected, a toast is shown and the dialog stays open. Otherwise the dialog is
     * dismissed, the listener gets the selection, and the selection is then cleared so the next
     * showing starts empty.
     */
    private void onCommit(View view) {
        List<FilterWord> selectedWords = adapter.getSelectedWords();
        if (selectedWords.size() == 0) {
            Toast.makeText(getContext(), "请选择不喜欢类型", Toast.LENGTH_LONG).show();
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onSelected(adapter.getSelectedWords());
        }
        adapter.clearSelection();
    }

    //扁平化第二个选项的数据至第一项
    public final List<FilterWord> flattenFilterWords(List<FilterWord> words) {
        List<FilterWord> flatList = new ArrayList<>();
        if (words != null) {
            for (FilterWord word : words) {
                if (word.hasSecondOptions()) {
                    flatList.addAll(flattenFilterWords(word.getOptions()));
                } else {
                    flatList.add(word);
                }
            }
        }
        return flatList;
    }

    public void setOnDislikeSelectListener(OnDislikeSelectListener onDislikeSelectListener) {
        this.listener = onDislikeSelectListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tapping outside the window does not close the dialog.
        setCanceledOnTouchOutside(false);
        // Stored in a field because DislikeListAdapter returns this same view as its only row.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_dislike_list, null);
        RecyclerView dislikeRecyclerView = contentView.findViewById(R.id.rv_dislike);
        // Three tags per row.
        dislikeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new DisLikeAdapter();
        dislikeRecyclerView.setAdapter(adapter);
        contentView.findViewById(R.id.commit).setOnClickListener(this::onCommit);
        //用来自定义dialog显示内容
        TTDislikeListView dislikeListView = findViewById(R.id.lv_dislike_custom);
        // The SDK list's single row is contentView, so the grid and the commit button appear
        // inside the list view declared in getTTDislikeListViewIds.
        dislikeListView.setAdapter(new DislikeListAdapter());
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    /**
     * Selection is a list of FilterWord objects. contains and remove use FilterWord.equals, so
     * whether a word counts as selected depends on that method.
     */
    public class DisLikeAdapter extends RecyclerView.Adapter<DisLikeAdapter.MyHolder> {

        public List<FilterWord> selectedWords;

        public DisLikeAdapter() {
            selectedWords = new ArrayList<>();
        }

        /**
         * Removes the word if it is present and adds it if it is absent, then rebinds every item
         * so all backgrounds show the new state.
         */
        private void toggleSelection(FilterWord word, View view) {
            if (selectedWords.contains(word)) {
                selectedWords.remove(word);
            } else {
                selectedWords.add(word);
            }
            notifyDataSetChanged();
        }

        public void clearSelection() {
            selectedWords.clear();
            notifyDataSetChanged();
        }

        public List<FilterWord> getSelectedWords() {
            return selectedWords;
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            FilterWord filterWord = filterWords.get(position);
            holder.nameView.setText(filterWord.getName());
            if (selectedWords.contains(filterWord)) {
                holder.nameView.setBackgroundResource(R.drawable.dislike_select);
            } else {
                holder.nameView.setBackgroundResource(R.drawable.dislike_unselect);
            }
            holder.itemView.setOnClickListener(v -> {
                toggleSelection(filterWord, v);
            });
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_dislike, null));
        }

        @Override
        public int getItemCount() {
            // Returns 0 when filterWords is null, which lets binding skip a missing list.
            return filterWords == null ? 0 : filterWords.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            public TextView nameView;

            public MyHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_dislike_name);
            }
        }

    }

    public interface OnDislikeSelectListener {
        /**
         * 监听选择的dislike数据
         */
        void onSelected(List<FilterWord> selectedWords);
    }

    /**
     * Reports exactly one row and returns the same contentView for it every time, ignoring
     * convertView.
     */
    public class DislikeListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return contentView;
        }
    }
}
