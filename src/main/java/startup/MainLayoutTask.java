/*
 * Startup task that inflates activity_main off the main thread with AsyncLayoutInflater and hands
 * the finished view to the HomeHolder; it reports thread type 2, while every other task here
 * reports 1.
 */
package startup;

import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import app.startup.Task;

import com.telvario.base.BaseApplication;
import com.telvario.magic.R;

// 加载主布局
// 无依赖
public final class MainLayoutTask extends Task {
    public MainLayoutTask() {
        super("TASK_MAIN_LAYOUT");
    }

    public static void onLayoutInflated(View view, int resId, ViewGroup parent) {
        // The view is kept only if TaskManager.homeHolder is set, since otherwise a new unstored
        // holder receives it.
        TaskManager.INSTANCE.getHomeHolder().setView(view);
    }

    @Override
    public void execute() {
        final AsyncLayoutInflater inflater = new AsyncLayoutInflater(BaseApplication.Companion.getInstance());
        // With a null parent, the inflated root gets no parent layout params.
        inflater.inflate(R.layout.activity_main, null, MainLayoutTask::onLayoutInflated);
    }

    @Override
    public int getThreadType() {
        return 2;
    }
}
