/*
 * Turns a name into a Task; a null result makes Builder.addTask skip that name.
 */
package app.startup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用于根据 name 获取需要执行的 Task
 */

public interface TaskFactory {
    @Nullable
    public Task createTask(@NotNull String name);
}
