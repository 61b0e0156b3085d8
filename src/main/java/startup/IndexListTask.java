/*
 * Startup task named TASK_INDEX_LIST; execute does nothing and it reports thread type 1.
 */
package startup;

import app.startup.Task;

// 无依赖
public final class IndexListTask extends Task {
    public IndexListTask() {
        super("TASK_INDEX_LIST");
    }

    @Override
    public void execute() {
    }

    @Override
    public int getThreadType() {
        return 1;
    }
}
