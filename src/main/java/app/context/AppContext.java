/*
 * Holds one process-wide Android Context in a static field. Companion.init stores the application
 * context and then runs AppInitializer, and getContext returns whatever was stored, or null if
 * init has not run.
 */
package app.context;

import android.content.Context;

import app.startup.AppInitializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppContext {

    @Nullable
    public static Context mContext;
    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {

        /**
         * @param context 上下文对象
         */
        public final void init(@NotNull Context context) {
            // Stored before AppInitializer runs, so getContext already returns it during that
            // call.
            mContext = context.getApplicationContext();
            AppInitializer.Companion.init(context);
        }

        /**
         * 调用全局 Context
         *
         * @return 上文对象
         */
        @Nullable
        public final Context getContext() {
            return mContext;
        }

        public Companion() {
        }
    }

}
