/*
 * Times the whole startup for the task dispatcher by starting LaunchTimer in onStart and stopping
 * it in onAllComplete; the per-task callbacks do nothing.
 */
package startup;

import app.startup.Task;

import app.util.LaunchTimer;

import org.jetbrains.annotations.NotNull;

// 任务监听器
// 用于整体启动耗时统计
public final class TaskListener implements app.startup.TaskListener {
    // 所有任务完成时回调，停止计时器
    @Override
    public void onAllComplete() {
        LaunchTimer.INSTANCE.stop();
    }

    // 任务调度开始时回调，启动计时器
    @Override
    public void onStart() {
        LaunchTimer.INSTANCE.start();
    }

    // 单个任务开始前回调
    @Override
    public void onTaskStart(@NotNull Task task) {

    }

    // 单个任务完成后回调
    @Override
    public void onTaskComplete(@NotNull Task task) {

    }
}
