/*
 * Startup task named TASK_CHECK_VERSION; execute does nothing and it reports thread type 1.
 */
package startup;

import app.startup.Task;

// 无依赖
public final class CheckVersionTask extends Task {
    public CheckVersionTask() {
        super("TASK_CHECK_VERSION");
    }

    @Override
    public void execute() {
    }

    @Override
    public int getThreadType() {
        return 1;
    }
}
