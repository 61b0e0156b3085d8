/*
 * Runs a list of startup tasks in dependency order and tracks their completion. start must be
 * called on the main thread; it sorts the tasks into a TaskPlan, wraps each one in a TaskRunnable
 * and hands it to the executor for its thread type. The runnables then call back into onTaskStart
 * and onTaskComplete through the callback classes. onTaskComplete counts down remainingCount, and
 * when the count reaches zero it returns state to idle and notifies the listener. Builder collects
 * tasks from a TaskFactory and wires their prerequisites by name.
 */
package app.startup;

import android.os.Looper;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 任务调度器
 */

public final class TaskDispatcher {
    //任务列表
    @NotNull
    public final List<Task> tasks;
    //剩余未完成的任务数量
    public int remainingCount;
    /**
     * start sets this, and onTaskComplete removes finished main-thread tasks from its main list.
     */
    @Nullable
    public TaskPlan taskPlan;
    @Nullable
    public CountDownLatch completionLatch;
    @Nullable
    public Runnable onFinished;
    //3: 空闲, 4: 执行中
    public int state;
    @Nullable
    public final TaskListener listener;

    //构造方法
    public TaskDispatcher(List<Task> tasks, TaskListener listener , int mainThreadCount) {
        this.tasks = tasks;
        this.remainingCount = this.tasks.size();
        this.state = 3;
        this.listener = listener;
    }

    @NotNull
    public final TaskDispatcher start() {
        // This compares loopers, so a thread that has no looper gets null here and is rejected as
        // well.
        if(!Intrinsics.areEqual(Looper.myLooper() , Looper.getMainLooper())){
            throw new RuntimeException("请在主线程调用！");
        }
        // With no tasks there is nothing to run: the listener is never called and state stays idle
        // (3).
        if(remainingCount == 0){
            return this;
        }

        // A second start while a run is in progress (4) is ignored, so a run never dispatches its
        // tasks twice.
        if(state == 4){
            return this;
        }
        if(listener != null){
            listener.onStart();
        }
        // This is set before any task is dispatched, so a fast pool task that finishes the run and
        // resets state to idle cannot be overwritten afterwards.
        state = 4;
        //进行拓扑排序
        taskPlan = TaskGraphSorter.sorter.sort(tasks);
        //根据线程类型来分配执行器
        if(taskPlan  != null){
            // Pool tasks go out first, each to the executor for its thread type; each one waits
            // inside its runnable for unfinished prerequisites.
            for (Task task : taskPlan.getOtherTasks()) {
               TaskRunnable runnable = new TaskRunnable(task,new MainStartCallback(this),new MainCompleteCallback(this));
               StartupExecutors.executorProvider.getExecutor(task.getThreadType()).execute(runnable);
            }
            // These are posted to the main handler, so they run only after start returns, in plan
            // order.
            for (Task task : taskPlan.getMainTasks()) {
                TaskRunnable runnable = new TaskRunnable(task,new OtherStartCallback(this),new OtherCompleteCallback(this));
                StartupExecutors.executorProvider.getExecutor(0).execute(runnable);
            }
        }
        return this;
    }

    //任务启动
    public static final void dispatchStart(TaskDispatcher taskDispatcher, Task task) {
        taskDispatcher.onTaskStart(task);
    }

    //任务完成
    public static final void dispatchComplete(TaskDispatcher taskDispatcher, Task task) {
        taskDispatcher.onTaskComplete(task);
    }

    public final void onTaskComplete(Task task) {
        int remaining;
        // The decrement is locked because pool threads and the main thread can finish tasks at the
        // same time; the local copy decides the all-done branch below, so only one caller sees
        // zero.
        synchronized (this) {
            remaining = --this.remainingCount;
        }
        if(listener != null){
            listener.onTaskComplete(task);
        }
        // Main-thread tasks finish on the main thread, so the plan's main list is changed only
        // there.
        if(task.isMainThreadTask()){
            List mainThreadTasks;
            TaskPlan taskPlan = this.taskPlan;
            if(taskPlan != null){
                if((mainThreadTasks = taskPlan.getMainTasks()) != null){
                    mainThreadTasks.remove(task);
                }
            }
            int size = 0;
            TaskPlan plan = this.taskPlan;
            if(plan != null){
                if((mainThreadTasks = plan.getMainTasks()) != null){
                    size = mainThreadTasks.size();
                }
            }
            if (size == 0){
                if(onFinished != null){
                    onFinished.run();
                }
            }
        }
        if (completionLatch != null && !task.isMainThreadTask() && task.isBlocking()){
            completionLatch.countDown();
        }
        // Example: with three tasks, the third completion drops remaining to 0, resets state to
        // idle (3) and reports onAllComplete.
        if (remaining == 0){
            state = 3;
            if(listener != null){
                listener.onAllComplete();
            }
        }
    }

    public final void onTaskStart(final Task task) {
        if(listener != null){
            listener.onTaskStart(task);
        }
    }

    /**
     * Call setTaskFactory before addTask, because addTask drops names while no factory is set.
     */
    public static final class Builder {
        //TaskListener
        @Nullable
        public TaskListener listener ;
        //TaskFactory
        @Nullable
        public TaskFactory taskFactory;
        //任务列表
        @NotNull
        public final List<Task> tasks = new ArrayList<Task>();
        public Builder(){

        }

        //增加任务到 List
        @NotNull
        public final Builder addTask(@NotNull String name) {
            TaskFactory factory = this.taskFactory;
            // If there is no factory, or the factory returns null for the name, nothing is added.
            if(factory != null){
                Task task = factory.createTask(name);
                if(task != null){
                    this.tasks.add(task);
                }
            }
            return this;
        }

        @NotNull
        public final Builder setTaskFactory(@Nullable TaskFactory taskFactory) {
            this.taskFactory = taskFactory;
            return this;
        }

        @NotNull
        public final Builder setListener(@Nullable TaskListener listener) {
            this.listener = listener;
            return this;
        }

        //给最后一个节点 建立依赖关系
        //依赖的任务 需为先前添加的任务
        @NotNull
        public final Builder addDependencies(@NotNull String... tasks){
            // Dependencies attach to the most recently added task, and with no tasks the call does
            // nothing.
            Task last = CollectionsKt.lastOrNull(this.tasks);
            if (last == null) {
                return this;
            }

            // Each name resolves to the first added task with that name, and unknown names are
            // skipped. Example: after adding A, B and C, addDependencies("A", "X") gives C the
            // prerequisite A only.
            for (String name : tasks) {
                Iterator iterator = this.tasks.iterator();

                Object candidate;
                while (true) {
                    if (iterator.hasNext()) {
                        candidate = iterator.next();
                        if (!Intrinsics.areEqual(((Task) candidate).getName(), name)) {
                            continue;
                        }
                        break;
                    }

                    candidate = null;
                    break;
                }
                Task prerequisite = (Task) candidate;
                if (prerequisite != null) {
                    last.addPrerequisite(prerequisite);
                }
            }

            return this;
        }

        @NotNull
        public final TaskDispatcher build() {
            // A builder whose factory was never set fails here instead of producing an empty
            // dispatcher.
            if (this.taskFactory == null) {
                throw new RuntimeException("任务创建器不能为空！");
            } else {
                AtomicInteger mainThreadCount = new AtomicInteger();

                for (Task t : tasks) {
                    if (!t.isMainThreadTask() && t.isBlocking()) {
                        mainThreadCount.incrementAndGet();
                    }
                }

                return new TaskDispatcher(this.tasks, this.listener, mainThreadCount.get());
            }
        }

    }
}
