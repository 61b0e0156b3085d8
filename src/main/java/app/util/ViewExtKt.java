/*
 * Installs a ThrottledClickListener on a view. The $default overload stands in for omitted
 * arguments by reading a bit mask before it delegates.
 */
package app.util;

import android.view.View;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 监听控制
 */
public final class ViewExtKt {
    public static final void setDebouncedClickListener(@NotNull View
                                                               view, long delay, @NotNull TimeUnit unit, @NotNull kotlin.jvm.functions.Function1<? super View, kotlin.Unit> block) {
        view.setOnClickListener(new ThrottledClickListener(delay, unit, block));
    }

    // Default-argument bridge: bit 0 of mask selects the default delay, bit 1 the default unit
    public static void setDebouncedClickListener$default(View view, long delay, TimeUnit unit, kotlin.jvm.functions.Function1 block, int mask, Object marker) {
        // Example: mask 3 replaces both and gives 800 milliseconds. Mask 1 keeps the passed unit,
        // so with SECONDS the window becomes 800 seconds.
        if ((mask & 1) != 0) {
            delay = 800L;
        }

        if ((mask & 2) != 0) {
            unit = TimeUnit.MILLISECONDS;
        }

        setDebouncedClickListener(view, delay, unit, block);
    }
}
