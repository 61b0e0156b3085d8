/*
 * Binds a list of strings, one per row, into each row's word text view. The adapter keeps no state
 * of its own.
 */
package com.telvario.open.share.poetry.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.open.R;

import java.util.List;

public class WordListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WordListAdapter(@Nullable List<String> data) {
        super(R.layout.item_poetry_word_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String word) {
        holder.setText(R.id.word, word);
    }
}
