/*
 * Binds each label string to a grid cell inside MinePhotosAdapter's rows. Every cell loads the
 * same image from a fixed address resolved through ServerConfig.resolve, and shows the label as
 * its title.
 */
package com.telvario.magic.art.ui.mine.adapter;

import com.telvario.base.network.ServerConfig;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;

import app.image.ImageLoader2;

/**
 * 我的相册子集Adapter
 */
public class MinePhotosChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MinePhotosChildAdapter() {
        super(R.layout.art_item_mine_photo_child);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        ImageLoader2.loadPlaceholder(mContext, imageView, ServerConfig.resolve("http://static.example/11b3e4ed41a1414bb9a4eccfef32c185.jpg"));
        helper.setText(R.id.tv_title, item);
    }
}
