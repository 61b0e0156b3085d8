package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {

    final List<String> ran = Collections.synchronizedList(new ArrayList<>());

    class NamedTask extends Task {
        final int threadType;

        NamedTask(String name, int threadType) {
            super(name);
            this.threadType = threadType;
        }

        @Override
        public int getThreadType() {
            return threadType;
        }

        @Override
        public void execute() {
            ran.add(getName());
        }
    }

    @Test
    public void runsTasksAfterTheirPrerequisitesAndReportsTheEnd() {
        final boolean[] allComplete = {false};
        TaskDispatcher dispatcher = new TaskDispatcher.Builder()
                .setTaskFactory(name -> new NamedTask(name, 0))
                .addTask("first")
                .addTask("second")
                .addDependencies("first")
                .setListener(new TaskListener() {
                    @Override public void onStart() { }
                    @Override public void onTaskStart(@NotNull Task task) { }
                    @Override public void onTaskComplete(@NotNull Task task) { }
                    @Override public void onAllComplete() { allComplete[0] = true; }
                })
                .build()
                .start();

        // main-thread tasks are posted, so none has run yet
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("first", "second"), ran);
        assertTrue(allComplete[0]);
        assertEquals(0, dispatcher.remainingCount);
    }

    @Test
    public void unknownTaskNamesAreSkippedAndAnEmptyPlanStartsNothing() {
        TaskDispatcher dispatcher = new TaskDispatcher.Builder()
                .setTaskFactory(name -> null)
                .addTask("no-such-task")
                .build()
                .start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dispatcher.tasks.isEmpty());
        assertEquals(3, dispatcher.state);
    }

    @Test
    public void aPrerequisiteFinishingWhileItsDependentStartsWaitingReleasesIt() throws Exception {
        NamedTask first = new NamedTask("first", 1);
        NamedTask second = new NamedTask("second", 1);
        CountDownLatch waiterSizing = new CountDownLatch(1);
        CountDownLatch prerequisiteDone = new CountDownLatch(1);
        Thread[] waiter = new Thread[1];
        // the dependent's thread, as it sizes the latch it is to wait on, lets the prerequisite
        // finish on this thread first (for at most 300 ms)
        second.prerequisites = new ArrayList<Task>() {
            int waiterCalls;

            @Override
            public int size() {
                if (Thread.currentThread() == waiter[0] && ++waiterCalls == 2) {
                    waiterSizing.countDown();
                    try {
                        prerequisiteDone.await(300, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException ignored) {
                    }
                }
                return super.size();
            }
        };
        second.addPrerequisite(first);
        first.dependents.add(second);
        waiter[0] = new Thread(second::awaitPrerequisites);
        waiter[0].start();
        assertTrue(waiterSizing.await(5, TimeUnit.SECONDS));

        second.releaseDependents();   // first has run
        prerequisiteDone.countDown();

        waiter[0].join(5000);
        boolean stillWaiting = waiter[0].isAlive();
        waiter[0].interrupt();
        assertFalse(stillWaiting);
    }
}
