/*
 * A FrameLayout that can set its own gravity inside a LinearLayout or FrameLayout parent by
 * editing its layout params.
 */
package com.telvario.magic.im.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContainerView extends FrameLayout {

    public ContainerView(@NotNull Context context, @Nullable AttributeSet attr)  {
        super(context, attr);
    }

    /**
     * Other layout param types are left as they are but still reapplied; setLayoutParams requests
     * a new layout so the new gravity takes effect.
     */
    private final void setGravity(int gravity)  {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = gravity;
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = gravity;
        }
        setLayoutParams(layoutParams);
    }
}
