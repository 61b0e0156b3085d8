package app.util;

import android.view.View;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 监听控制
 */
public final class ThrottledClickListener implements View.OnClickListener {
    /**
     * The delay is converted with unit on every click. For example, 800 with MILLISECONDS needs
     * more than 800 ms between clicks.
     */
    public final long delay;
    @NotNull
    public final TimeUnit unit;
    @NotNull
    public final pd.l_2<View, ed.p_2> action;
    public long lastClickTime;

    public ThrottledClickListener(long delay, @NotNull TimeUnit unit, @NotNull pd.l_2<? super View, ed.p_2> block) {
        this.delay = delay;
        this.unit = unit;
        this.action = (pd.l_2<View, ed.p_2>) block;
    }

    @Override
    public void onClick(@NotNull View v) {
        long now = System.currentTimeMillis();
        // Only accepted clicks reset the window, so rapid taps cannot push it forward. The first
        // click passes because lastClickTime starts at 0.
        if (now - lastClickTime > unit.toMillis(delay)) {
            lastClickTime = now;
            action.invoke(v);
        }

    }
}
