/*
 * Binds a video message by showing its cover frame, sized like the image cover, in a clickable
 * view.
 */
package com.telvario.magic.im.ui.conv.holder;

import com.telvario.base.network.ServerConfig;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvario.magic.im.R;
import com.telvario.magic.im.entity.Message;

import org.jetbrains.annotations.NotNull;

import app.util.ScreenUtils;

public final class MsgVideoViewHolder extends MsgBaseViewHolder {

    public MsgVideoViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(@NotNull Message message) {
        // Clicks on the cover are reported through the adapter's child click listener.
        addOnClickListener(R.id.cover);
        ImageView imageView = getView(R.id.cover);
        resizeCover(imageView);
        // asBitmap loads the resolved cover URL as a still bitmap.
        Glide.with(imageView).asBitmap().load(ServerConfig.resolve(message.videoCover)).into(imageView);
    }

    public final void resizeCover(ImageView cover) {
        int width = ScreenUtils.getScreenWidth(cover.getContext());
        ViewGroup.LayoutParams params = cover.getLayoutParams();
        // The cover takes 70% of the screen width, and its height is width * 138 / 100, so a 1000
        // px screen gives 700 by 966.
        params.width = (int) (((double) width) * 0.7d);
        params.height = params.width*138/100;
        cover.setLayoutParams(params);
    }

}
