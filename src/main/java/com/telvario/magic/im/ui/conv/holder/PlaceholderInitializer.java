/*
 * Kotlin zero-argument function that loads the default placeholder drawable from the item view's
 * context; MsgImageViewHolder passes it to a lazy so the load happens only on first use.
 */
package com.telvario.magic.im.ui.conv.holder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.telvario.magic.im.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

public final class PlaceholderInitializer extends Lambda<Drawable> implements Function0<Drawable> {
    public final View itemView;

    public PlaceholderInitializer(View itemView) {
        super(0);
        this.itemView = itemView;
    }

    @Override
    @Nullable
    public final Drawable invoke() {
        return this.itemView.getContext().getDrawable(R.drawable.placeholder);
    }
}
