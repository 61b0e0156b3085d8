/*
 * Binds each string in the list to one mine_item_particulars row and shows it as a positive coin
 * amount beside a title and a date that are the same on every row.
 */
package com.telvario.magic.mine.ui.mageecoin.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.mine.R;

import java.util.List;

public class ParticularsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ParticularsAdapter(@Nullable List<String> data) {
        super(R.layout.mine_item_particulars,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_title,"首次登陆注册");
        holder.setText(R.id.tv_date,"2022-02-02");
        // Only this text depends on the item. For example "109" shows as "+109".
        holder.setText(R.id.tv_coin_num,"+"+item);

    }
}
