/*
 * Holds an activity weakly and, on the queue's next idle moment, clears that reference and returns
 * false so the handler runs only once.
 */
package app.util3;

import android.app.Activity;
import android.os.MessageQueue;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityIdleHandler implements MessageQueue.IdleHandler {

    @NotNull
    public final WeakReference<Activity> activityRef;

    public ActivityIdleHandler(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public boolean queueIdle() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                // Clearing is skipped when the activity was already collected, since the reference
                // is then empty anyway.
                activityRef.clear();
            }
        }
        // 移除主线程的空闲消息监听器
        return false;
    }
}
