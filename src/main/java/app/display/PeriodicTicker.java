/*
 * Runs a self-rescheduling tick on the given looper, with spacing supplied by a TimeSource. Each
 * run asks nextDelayMillis for the delay before the next run. It stops on a negative delay or a
 * null source. The running flag makes start and stop idempotent. release also drops the source, so
 * a later start posts one tick that finds no source and stops.
 */
package app.display;

import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PeriodicTicker {

    @NotNull
    public final Handler handler;

    @Nullable
    public TimeSource timeSource;

    public final void release() {
        this.running = false;
        this.handler.removeCallbacksAndMessages(null);
        this.timeSource = null;
    }

    @NotNull
    public final Runnable tick;

    /**
     * 开始计时
     */
    public final void start() {
        if (!this.running) {
            this.running = true;
            // Removing any pending tick before posting means start never leaves two ticks queued.
            this.handler.removeCallbacks(this.tick);
            // The first tick runs as soon as the looper reaches it, so nextDelayMillis is called
            // before any delay passes.
            this.handler.post(this.tick);
        }
    }

    public final void stop() {
        if (this.running) {
            this.running = false;
            this.handler.removeCallbacks(this.tick);
        }
    }

    public boolean running;

    public PeriodicTicker(@NotNull Looper looper, @Nullable TimeSource timeSource) {
        Intrinsics.checkNotNullParameter(looper, "looper");
        this.timeSource = timeSource;
        this.handler = new Handler(looper);
        this.tick = new Runnable() {
            @Override
            public void run() {
                // The source is read on every run, so replacing or clearing the public timeSource
                // field changes or ends the chain at the next tick.
                TimeSource source = getTimeSource(PeriodicTicker.this );
                if (source == null) {
                    stop();
                } else {
                    source = getTimeSource(PeriodicTicker.this );

                    Intrinsics.checkNotNull(source);
                    long delayMillis = source.nextDelayMillis();
                    // A delay of 0 reposts at once and 500 reposts after half a second, while -1
                    // stops the ticker and sets running to false.
                    if (delayMillis >= 0L) {
                        getHandler(PeriodicTicker.this).postDelayed(this, delayMillis);
                    } else {
                        stop();
                    }
                }
            }
        };
    }

    /**
     * Static accessors that the anonymous Runnable uses to reach the outer instance's fields.
     */
    public static final TimeSource getTimeSource(PeriodicTicker ticker) {
        return ticker.timeSource;
    }

    public static final Handler getHandler(PeriodicTicker ticker) {
        return ticker.handler;
    }
}
