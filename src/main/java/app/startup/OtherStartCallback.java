/*
 * Start callback that TaskDispatcher.start pairs with the plan's main-thread tasks; it runs on the
 * main thread after the task's prerequisites finish and forwards the task to the dispatcher.
 */
package app.startup;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OtherStartCallback extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object task) {
        this.invoke((Task)task);
        return Unit.INSTANCE;
    }

    /**
     * The erased invoke above casts its argument and calls this method.
     */
    public final void invoke(@NotNull Task task) {
        TaskDispatcher.dispatchStart((TaskDispatcher)this.receiver, task);
    }

    public OtherStartCallback(Object dispatcher) {
        super(1, dispatcher, TaskDispatcher.class, "taskStart", "taskStart(Lcom/telvario/base/startup/Task;)V", 0);
    }

}
