/*
 * Maps each startup task name to a new instance of its task class, so every call yields a fresh
 * object.
 */
package startup;

import app.startup.Task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// 任务工厂
// 根据任务名称创建并返回对应的 Task 实例
public class TaskFactory implements app.startup.TaskFactory {
    // 根据任务名称创建任务实例
    @Nullable
    @Override
    public Task createTask(@NonNull String taskName) {
        return switch (taskName) {
            case "TASK_CHECK_VERSION" -> new CheckVersionTask();
            case "TASK_INDEX_LIST" -> new IndexListTask();
            case "TASK_HOME_ITEM" -> new HomeItemTask();
            case "TASK_MAIN_LAYOUT" -> new MainLayoutTask();
            case "TASK_NAVIGATION_LIST" -> new NavigationListTask();
            // Any name not listed here, including a misspelled one, yields null instead of
            // throwing.
            default -> null;
        };
    }
}
