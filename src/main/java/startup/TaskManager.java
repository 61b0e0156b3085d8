/*
 * Singleton that builds and starts the startup task dispatcher and exposes the shared HomeHolder
 * that the home tasks read and write.
 */
package startup;

import app.startup.TaskDispatcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskManager {
    public static final TaskManager INSTANCE;
    public static @Nullable HomeHolder homeHolder;

    static {
        INSTANCE = new TaskManager();
    }

    public void startTasks() {
        // Four task names are added here; TASK_MAIN_LAYOUT is not among them, and addDependencies
        // follows TASK_HOME_ITEM.
        new TaskDispatcher
                .Builder()
                .setTaskFactory(new TaskFactory())
                .addTask("TASK_NAVIGATION_LIST")
                .addTask("TASK_CHECK_VERSION")
                .addTask("TASK_INDEX_LIST")
                .addTask("TASK_HOME_ITEM")
                .addDependencies("TASK_INDEX_LIST")
                .setListener(new TaskListener())
                .build()
                .start();
    }

    public @NotNull HomeHolder getHomeHolder() {
        final HomeHolder holder = homeHolder;
        // While homeHolder is null, each call returns a different new holder that is never stored,
        // so anything set on one is not seen by the next call.
        return holder == null ? new HomeHolder() : holder;
    }
}
