/*
 * Runtime guards on the shared companion helper. assertMainThread and assertThread throw
 * IllegalThreadStateException unless called on the thread that owns the looper. requireValue
 * throws NullPointerException on null. checkState throws IllegalStateException unless the state is
 * one of the allowed values. Each method either returns normally or throws, and none changes any
 * state.
 */
package app.display;

import android.os.Looper;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadChecker {

    @NotNull
    public static final ThreadCheckerCompanion helper = new ThreadCheckerCompanion(null);

    /**
     * 线程 安全检测器
     */
    public  static   final  class  ThreadCheckerCompanion {
        /**
         * 线程安全保证
         */
        public   final   void  assertMainThread(){
             Looper looper = Looper.getMainLooper();
            Intrinsics.checkNotNullExpressionValue(looper, "getMainLooper()");
            assertThread(looper);
        }

        /**
         * 空安全判断
         * @param data T
         */
        public final  <T> T requireValue(@Nullable T data){
            // Returns its argument unchanged, so it can wrap an expression inline.
            return  Objects.requireNonNull(data);
        }

        /**
         * 检测状态
         */
        public final void checkState(@NotNull Object state, @NotNull final Object ...validStates) {
            Intrinsics.checkNotNullParameter(state, "currentState");
            Intrinsics.checkNotNullParameter(validStates, "validStates");
            for (Object validState: validStates){
                // Compares by reference, not by equals: two distinct but equal objects, such as
                // separately built strings, do not match, while enum constants do.
                if (state == validState)
                    return;
            }
            // Builds the allowed list for the message: valid states B and C give [B,C]; with no
            // valid states the lone [ is replaced, giving ].
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for (Object validState: validStates) {
                builder.append(validState);
                builder.append(",");
            }
            // 用 "]" 替换末尾的 ","
            builder.replace(builder.length() - 1,builder.length(),"]");

            // For example, on thread main with state A and valid states B and C, the message reads
            // Thread:main. Current state is A, You can only call this method in [B,C].
            throw new IllegalStateException(new StringBuilder().append("Thread:").
                    append(Thread.currentThread().getName()).toString( ) + ". Current state is " +
                    state + ", You can only call this method in " +builder );
        }

        public final void  assertThread(@NotNull Looper looper){
            Intrinsics.checkNotNullParameter(looper, "looper");
            this.requireValue(looper);
            Looper expectedLooper = looper;
            // Compares thread identity with the looper's owning thread; the message includes that
            // thread's toString.
            if (Thread.currentThread() != expectedLooper.getThread()){
                throw  new IllegalThreadStateException("You must call this method in " + expectedLooper.getThread() + " thread!" );
            }
        }

        public ThreadCheckerCompanion() {
        }

        public ThreadCheckerCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
