/*
 * Bound function reference that a TaskRunnable calls once the task's prerequisites are done and
 * before it executes; it forwards the task to the dispatcher's start handling.
 */
package app.startup;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MainStartCallback extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object task) {
        this.invoke((Task)task);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull Task task) {
        // The receiver is the dispatcher given to the constructor, and a start only notifies its
        // listener.
        TaskDispatcher.dispatchStart((TaskDispatcher)this.receiver, task);
    }

    public MainStartCallback(Object dispatcher) {
        super(1, dispatcher, TaskDispatcher.class, "taskStart", "taskStart(Lcom/telvario/base/startup/Task;)V", 0);
    }

}
