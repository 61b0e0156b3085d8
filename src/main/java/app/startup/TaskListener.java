/*
 * Receives the start of a run, each task's start and completion on that task's thread, and the
 * final completion.
 */
package app.startup;

import org.jetbrains.annotations.NotNull;

/**
 * 主要用于 TaskDispatcher, 监听整个任务执行情况
 */

public interface TaskListener {
    void onStart();

    void onTaskStart(@NotNull Task task);

    void onTaskComplete(@NotNull Task task);

    void onAllComplete();
}
