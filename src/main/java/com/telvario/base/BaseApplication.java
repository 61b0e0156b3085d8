/*
 * Application subclass that publishes its running instance in a static field once onCreate runs,
 * so other code can reach the application without a Context. The static getter can return null
 * before then, while the Companion getter asserts the instance is non-null.
 */
package com.telvario.base;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class BaseApplication extends MultiDexApplication {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    public static @Nullable
    BaseApplication instance;

    @NotNull
    public static final Companion Companion = new Companion(null);

    @Nullable
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored after super.onCreate, so code running earlier, including attachBaseContext, sees
        // a null instance.
        instance = this;
    }

    public static final class Companion {
        @NotNull
        public final BaseApplication getInstance() {
            @Nullable BaseApplication application = BaseApplication.getInstance();
            // Intrinsics.checkNotNull throws NullPointerException when no instance has been stored
            // yet.
            Intrinsics.checkNotNull(application);
            return application;
        }

        public Companion() {
        }

        // Kotlin synthetic constructor
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
