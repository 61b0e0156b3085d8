/*
 * Wraps one task for an executor. It waits for the task's prerequisites, reports the start,
 * executes the task, reports completion, then counts down each dependent's latch so the dependent
 * can proceed.
 */
package app.startup;

import kotlin.Unit;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

public final class TaskRunnable implements Runnable {
    @NotNull
    public final Task task;
    @NotNull
    public final Function1<Task, Unit> onStartCallback;
    @NotNull
    public final Function1<Task, Unit> onCompleteCallback;

    @SuppressWarnings("unchecked")
    public TaskRunnable(@NotNull Task task, @NotNull Function1<? super Task, Unit> onStart, @NotNull Function1<? super Task, Unit> onComplete) {
        this.task = task;
        this.onStartCallback = (Function1<Task, Unit>) onStart;
        this.onCompleteCallback = (Function1<Task, Unit>) onComplete;
    }

    @Override
    public void run() {
        // 设置当前线程的优先级
        android.os.Process.setThreadPriority(task.getPriority());
        //如果需要等待,则等待
        this.task.awaitPrerequisites();
        // This is reached only after every prerequisite has released this task's latch.
        this.onStartCallback.invoke(this.task);
        this.task.execute();
        this.onCompleteCallback.invoke(this.task);
        // Release happens after the completion callback, so a dependent starts only once this
        // task's completion has been counted. An exception from execute ends run before this
        // point.
        Iterator<Task> iterator = this.task.getDependents().iterator();
        while(iterator.hasNext()) {
            Task next = iterator.next();
            next.releaseDependents();
        }
    }
}
