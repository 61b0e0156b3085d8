/*
 * Binds an image message: sizes the cover, loads the resolved content URL with Glide, and tags the
 * view with the message's tempMsgId so a rebind of the same message can keep its current picture
 * as placeholder.
 */
package com.telvario.magic.im.ui.conv.holder;

import com.telvario.base.network.ServerConfig;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvario.magic.im.R;
import com.telvario.magic.im.entity.Message;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.util.ScreenUtils;

public final class MsgImageViewHolder extends MsgBaseViewHolder {

    /**
     * Default placeholder drawable, created on first use and then kept for this holder.
     */
    @NotNull
    public final Lazy<Drawable> placeholder$delegate = LazyKt.lazy(new PlaceholderInitializer(this.itemView));

    public MsgImageViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(@NotNull Message message) {
        addOnClickListener(R.id.cover);
        ImageView imageView = getView(R.id.cover);
        resizeCover(imageView);
        // 同一条消息复用当前图片作为占位，避免闪烁
        Drawable placeholder = Objects.equals(imageView.getTag(), message.tempMsgId) ? imageView.getDrawable() : getPlaceholder();
        Glide.with(imageView).load(ServerConfig.resolve(message.content)).placeholder(placeholder).into(imageView);
        // The tag is set after the load starts so the check above compares against the previous
        // bind.
        imageView.setTag(message.tempMsgId);
    }

    @Nullable
    public final Drawable getPlaceholder() {
        return this.placeholder$delegate.getValue();
    }

    public final void resizeCover(ImageView cover) {
        int width = ScreenUtils.getScreenWidth(cover.getContext());
        ViewGroup.LayoutParams params = cover.getLayoutParams();
        // A 1080 px wide screen gives width 756 and height 756 * 138 / 100 = 1043 with integer
        // division.
        params.width = (int) (((double) width) * 0.7d);
        params.height = params.width * 138 / 100;
        cover.setLayoutParams(params);
    }
}
