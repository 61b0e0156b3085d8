/*
 * Orders tasks so that each one comes after all of its prerequisites, keeping a count of
 * unfinished prerequisites for each task name, and splits that order into main-thread and other
 * lists. It also fills each prerequisite's dependents list, which TaskRunnable later walks to
 * release waiting tasks.
 */
package app.startup;

import android.util.ArrayMap;

import kotlin.collections.ArrayDeque;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * 拓扑排序
 */
public final class TaskGraphSorter {
    @NotNull
    public static final SorterFactory sorter = new SorterFactory();

    public static final class SorterFactory {
        @NotNull
        public final TaskPlan sort(@NotNull List<? extends Task> taskList) {
            // The counts are keyed by name, so two tasks that share a name share one count.
            final ArrayMap remainingByName = new ArrayMap();
            final ArrayDeque<Task> ready = new ArrayDeque<>();

            for (Task task : taskList) {
                int preTaskSize = task.getPrerequisiteCount();
                remainingByName.put(task.getName(), preTaskSize);
                if (preTaskSize == 0) ready.add(task);
                else {
                    for (Task tmp : task.getPrerequisites()) {
                        tmp.getDependents().add(task);
                    }
                }

            }
            List<Task> mainThreadTasksList = new ArrayList();
            List<Task> otherThreadTasksList = new ArrayList();
            // Example: A has no prerequisites, B needs A, and C needs A and B. The counts start at
            // A 0, B 1, C 2. Taking A makes B 0 and C 1, and taking B makes C 0, which gives the
            // order A, B, C. Tasks on a cycle never reach 0 and stay out of both lists.
            while(!ready.isEmpty()){
                Task task = ready.removeFirst();
                //线程类型 0 表示主线程
                if(task.getThreadType() == 0){
                    mainThreadTasksList.add(task);
                }else{
                    otherThreadTasksList.add(task);
                }
                if(task.getDependentCount() > 0){
                    for(Task dependentTask:task.getDependents()){
                        Object count =remainingByName.get(dependentTask.getName());
                        Intrinsics.checkNotNull(count);
                        int remaining =(int)count;
                        remaining = remaining -1;
                        remainingByName.put(dependentTask.getName() , remaining);
                        if(remaining == 0){
                            ready.add(dependentTask);
                        }
                    }
                }
            }
            return new TaskPlan(mainThreadTasksList,otherThreadTasksList);
        }
    }

}
