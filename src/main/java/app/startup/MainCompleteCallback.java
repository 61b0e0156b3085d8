/*
 * Bound function reference that a TaskRunnable calls after its task executes; it forwards the
 * finished task to the dispatcher's completion handling on the thread that ran the task.
 */
package app.startup;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MainCompleteCallback extends FunctionReferenceImpl implements Function1 {
    /**
     * This is the erased entry point that Kotlin callers use; it casts the argument to Task and
     * returns Unit.
     */
    @Override
    public Object invoke(Object task) {
        this.invoke((Task)task);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull Task task) {
        TaskDispatcher.dispatchComplete((TaskDispatcher)this.receiver, task);
    }

    public MainCompleteCallback(Object dispatcher) {
        super(1, dispatcher, TaskDispatcher.class, "taskComplete", "taskComplete(Lcom/telvario/base/startup/Task;)V", 0);
    }

}
