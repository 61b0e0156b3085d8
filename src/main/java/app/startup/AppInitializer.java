package app.startup;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import app.common.AppInfo;
import app.common.CommonModule;
import app.router2.RouterInitializer;
import app.share.OpenFeature;

/**
 * Starts the app's start-up tasks once AppContext has the application context: the common module
 * (toast style, refresh header and footer), the router (ARouter) and the open platforms (WeChat,
 * QQ). Runs once per process, from the main thread.
 */
public final class AppInitializer {

    @NotNull
    public static final Companion Companion = new Companion();

    public static boolean started;

    public static final class Companion {

        public final void init(@NotNull Context context) {
            if (started) {
                return;
            }
            started = true;
            AppInfo.init(context);
            new TaskDispatcher.Builder()
                    .setTaskFactory(new AppTaskFactory())
                    .addTask("common")
                    .addTask("router")
                    .addTask("open")
                    .build()
                    .start();
        }
    }

    /**
     * Creates the start-up tasks by the names they give themselves.
     */
    public static final class AppTaskFactory implements TaskFactory {
        @Override
        public Task createTask(@NotNull String name) {
            switch (name) {
                case "common":
                    return new CommonModule();
                case "router":
                    return new RouterInitializer();
                case "open":
                    return new OpenFeature();
                default:
                    return null;
            }
        }
    }
}
