/*
 * Runs a countdown on the main thread by sending itself messages. start sets remaining and posts
 * an immediate message. Each handled message passes the current value to the listener, decrements
 * it and reposts itself after intervalMs. Once remaining drops below zero, the next message clears
 * the queue and calls onFinish. cancel and reset only remove pending messages and call no listener
 * method. The chain also stops silently once the weakly held owner has been collected. listener
 * and intervalMs are read on every message, so changes to them take effect at the next tick.
 */
package app.display;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownHandler<T> extends Handler {
    /**
     * 监听器
     */
    @Nullable
    public CountdownHandler.CountdownListener listener;

    /**
     * 多久唤醒一次
     */
    public long intervalMs = 1000L;

    /**
     * Held weakly so a pending delayed message does not keep the owner alive; once it is cleared,
     * handleMessage returns without reposting, so neither onTick nor onFinish fires again.
     */
    @NotNull
    public final WeakReference<T> ownerRef;

    /**
     * 取消所有消息
     */
    public final void cancel() {
        this.removeCallbacksAndMessages(null);
    }

    /**
     * set listener for countdown handler
     *
     * @param listener the listener
     * @return the countdown handler
     */
    @NotNull
    public final CountdownHandler<T> setListener(@NotNull CountdownHandler.CountdownListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        return this;
    }


    /**
     * 从给定数值开始倒数
     *
     * @param second int
     */
    public final void start(final int second) {
        // Clearing pending messages first keeps a restart from running two chains that would each
        // decrement remaining.
        this.removeCallbacksAndMessages(null);
        remaining = second;
        // The first tick runs without delay; each later one waits intervalMs.
        this.sendEmptyMessage(0);
    }

    /**
     * Unlike the natural end of a countdown, reset calls no listener method.
     */
    public final void reset() {
        remaining = 0;
        this.removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(@NotNull Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (this.ownerRef.get() == null) {
            return;
        }else {
            int current = remaining;
            // A negative start value skips this branch on the first message: start(-1) calls
            // onFinish(0) at once with no onTick.
            if (current >= 0) {
                // 启动
                CountdownHandler.CountdownListener currentListener = listener;
                if (currentListener != null) {
                    // Called once per remaining value. Starting at 3 calls onTick with 3, 2, 1
                    // and 0, then onFinish with 0.
                    currentListener.onTick(current);
                }
                remaining = remaining - 1;
                // Each reposted message keeps the what value of the one being handled, which is 0
                // for a chain begun by start.
                this.sendEmptyMessageDelayed(msg.what, intervalMs);
            } else {
                // 停止 发送回调
                 remaining = 0;
                // Removes any other queued messages so that no tick follows onFinish.
                this.removeCallbacksAndMessages(null);
                CountdownHandler.CountdownListener currentListener = listener;
                if (currentListener != null) {
                //  回调 注意最终的数字为0
                    currentListener.onFinish(remaining);
                }
            }
        }
    }

    /**
     * Countdown listener
     * 监听器
     */
    public interface  CountdownListener{
         void  onTick(int second);

         void onFinish(int second);
    }

    public CountdownHandler(T owner) {
        // Bound to the main looper, so the listener callbacks run on the main thread whatever
        // thread calls start.
        super(Looper.getMainLooper());
        ownerRef = new WeakReference<T>(owner);
    }

    /**
     * 剩余计数
     */
    public int remaining;
}
