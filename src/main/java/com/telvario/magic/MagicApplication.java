package com.telvario.magic;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import app.util2.ActivityStack;
import app.util2.SpStorage;

import com.blankj.utilcode.util.ActivityUtils;
import com.telvario.magic.core.Player;
import com.telvario.base.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import player.factory.PlayerFactory;

public class MagicApplication extends BaseApplication {

    /**
     * This is null until onCreate assigns it, so getContext returns null before then.
     */
    public static MagicApplication instance2;

    public static MagicApplication getContext() {
        return instance2;
    }

    /** The WeChat app id, a placeholder like the QQ one in AuthModule. */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private IWXAPI wxApi;

    public static MagicApplication getInstance() {
        return instance2;
    }

    /** The activity in front, or null when none is started. */
    public Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /** The WeChat API for login and share, registered with the app id on first use. */
    public IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
        return wxApi;
    }

    /**
     * Each reflective step has its own try, so a failure in the first does not skip the second.
     * Exceptions are printed, not thrown, so onCreate always goes on.
     */
    public final void disableHiddenApiWarning() {
        try {
            Class<?> vmRuntimeClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = vmRuntimeClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // Passing null as the receiver works only because currentActivityThread is static.
            // Otherwise invoke throws and the catch below handles it.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the process list is null, or when no entry has both this pid and the name
     * "com.telvario.magic".
     */
    public final boolean isMainProcess() {
        int myPID = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfo =
                ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
                        .getRunningAppProcesses();
        if (runningAppProcessInfo == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfo) {
            if (appProcess.pid == myPID && appProcess.processName.equals("com.telvario.magic")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        disableHiddenApiWarning();

        // This is assigned before the SDK init below, so getContext returns this while that init
        // runs.
        instance2 = this;
        // Every PlayPresenter takes its players from this factory.
        Player.PlayerFactory.PlayerFactoryHolder.INSTANCE.setFactory(new PlayerFactory(this));
        // ActivityStack, which the adapters ask for the screen on top, follows the screens as they
        // open, come to the front and close.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { ActivityStack.getInstance().pushActivity(activity); }
            @Override public void onActivityResumed(Activity activity) { ActivityStack.getInstance().moveToTop(activity); }
            @Override public void onActivityDestroyed(Activity activity) { ActivityStack.getInstance().removeActivity(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        });

        // The SDK starts only in the main process, and only when the policy dialog flag is false.
        if (!SpStorage.getInstance(this).isShowPolicyDialog() && isMainProcess()) {
            sdk.SdkInitializer.getInstance().init(this);
        }
    }
}
