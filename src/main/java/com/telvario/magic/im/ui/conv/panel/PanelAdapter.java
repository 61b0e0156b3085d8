/*
 * Fills each panel cell with an icon taken from a drawable resource id and a name label, one cell
 * per PanelInfo.
 */
package com.telvario.magic.im.ui.conv.panel;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.im.R;
import com.telvario.magic.im.entity.PanelInfo;

import org.jetbrains.annotations.NotNull;

public final class PanelAdapter extends BaseQuickAdapter<PanelInfo, BaseViewHolder> {

    public PanelAdapter() {
        super(R.layout.im_item_panel);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull PanelInfo info) {
        final ImageView cover = holder.getView(R.id.cover);
        // iconRes is used directly as a resource id, so it must refer to a drawable that exists.
        cover.setImageResource(info.iconRes);
        holder.setText(R.id.name, info.name);
    }
}
