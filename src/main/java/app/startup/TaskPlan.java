/*
 * Holds the sorter's output as main-thread and other tasks, each list in dependency order.
 */
package app.startup;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TaskPlan {
    //主线程任务集合
    @NotNull
    public final List<Task> mainTasks;
    //其他线程任务集合
    @NotNull
    public final List<Task> otherTasks;

    public TaskPlan(@NotNull List<Task> mainTaskList, @NotNull List<Task> otherTaskList) {
        this.mainTasks = mainTaskList;
        this.otherTasks = otherTaskList;
    }

    @NotNull
    public final List<Task> getMainTasks() {
        // Returns the live list, which TaskDispatcher shrinks as main-thread tasks finish.
        return this.mainTasks;
    }

    @NotNull
    public final List<Task> getOtherTasks() {
        return this.otherTasks;
    }
}
