package app.startup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用来描述 task 的抽象类
 */
public abstract class Task {
    //名称
    @NotNull
    public final String taskName;
    //当前任务依赖的所有任务
    @NotNull
    public List<Task> prerequisites;
    //其他任务 依赖该任务
    @NotNull
    public List<Task> dependents;
    //等待前置任务完成
    @Nullable
    public CountDownLatch latch;

    public Task(@NotNull String name) {
        super();
        this.taskName = name;
        this.prerequisites = new ArrayList<>();
        this.dependents = new ArrayList<>();
    }

    //线程类型
    public abstract int getThreadType();

    //执行任务
    public abstract void execute();

    //是否会阻塞其他任务
    public boolean isBlocking() {
        return false;
    }

    //是否在 main 线程执行
    public final boolean isMainThreadTask() {
        return this.getThreadType() == 0;
    }

    //优先级
    public final int getPriority() {
        // Passed to Process.setThreadPriority, so every task runs at the default priority 0.
        return 0;
    }

    public final void addPrerequisite(@NotNull Task task) {
        this.prerequisites.add(task);
    }

    //依赖任务个数
    public final int getPrerequisiteCount() {
        return this.prerequisites.size();
    }

    //其他任务依赖该任务的个数
    public final int getDependentCount() {
        return this.dependents.size();
    }

    @NotNull
    public final String getName() {
        return this.taskName;
    }

    @NotNull
    public final List<Task> getDependents() {
        return this.dependents;
    }

    @NotNull
    public final List<Task> getPrerequisites() {
        return this.prerequisites;
    }

    //一个前置任务执行完成后,计数减一
    public final void releaseDependents() {
        // Called once by each finishing prerequisite. The latch is sized to the prerequisite count
        // on first use, by whichever thread comes first (under the task's lock, so a prerequisite
        // finishing while the task starts to wait counts down the latch it waits on), so
        // prerequisites must not change afterwards. Tasks without prerequisites ignore the call.
        if(this.getPrerequisiteCount() > 0){
            synchronized (this) {
                if(latch == null){
                    latch = new CountDownLatch(this.getPrerequisiteCount());
                }
            }
            latch.countDown();
        }
    }

    //如果任务依赖的前置任务没执行完成,进行等待
    public final void awaitPrerequisites() {
        try {
            // Returns at once when there are no prerequisites. Otherwise it blocks the calling
            // thread until every prerequisite has released it, including the main thread for main
            // tasks.
            if(this.getPrerequisiteCount() > 0){
                synchronized (this) {
                    if(latch == null){
                        latch = new CountDownLatch(this.getPrerequisiteCount());
                    }
                }
                if(latch != null){
                    latch.await();//等待所有前置任务完成
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    //不声明受检异常, 原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable, such as InterruptedException from await,
        // is thrown unchanged without a checked declaration.
        throw (T) thrown;
    }
}
