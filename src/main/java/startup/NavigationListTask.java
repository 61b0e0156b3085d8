/*
 * Startup task named TASK_NAVIGATION_LIST; execute does nothing and it reports thread type 1.
 */
package startup;

import app.startup.Task;

public final class NavigationListTask extends Task {
    public NavigationListTask() {
        super("TASK_NAVIGATION_LIST");
    }

    @Override
    public void execute() {
    }

    @Override
    public int getThreadType() {
        return 1;
    }
}
