/*
 * Click listener that runs a Kotlin function only when more than the delay has passed since the
 * last accepted click, and ignores the clicks in between. lastClickTime starts at 0, so the first
 * click always runs. Example: delay 800 ms with clicks at 0, 500 and 900 ms runs action at 0 and
 * 900.
 */
package app.util;

import android.view.View;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 监听控制
 */
public final class ThrottledClickListener implements View.OnClickListener {
    public final long delay;
    @NotNull
    public final TimeUnit unit;
    @NotNull
    public final kotlin.jvm.functions.Function1<View, kotlin.Unit> action;
    public long lastClickTime;

    public ThrottledClickListener(long delay, @NotNull TimeUnit unit, @NotNull kotlin.jvm.functions.Function1<? super View, kotlin.Unit> block) {
        this.delay = delay;
        this.unit = unit;
        this.action = (kotlin.jvm.functions.Function1<View, kotlin.Unit>) block;
    }

    @Override
    public void onClick(@NotNull View v) {
        long now = System.currentTimeMillis();
        // The comparison is strict, so a click exactly one delay after the last accepted one is
        // ignored. Times come from the wall clock.
        if (now - lastClickTime > unit.toMillis(delay)) {
            lastClickTime = now;
            action.invoke(v);
        }

    }
}
