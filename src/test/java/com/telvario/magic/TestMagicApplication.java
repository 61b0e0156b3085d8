package com.telvario.magic;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

import user.UserSession;

/**
 * The app under test (robolectric.properties names it), with one hook. Robolectric never destroys
 * the screens of earlier tests, and UserSession's static login event keeps their observers: a
 * sign-in or sign-out in a later test would start their reloads, whose requests read the session
 * from other threads while the test changes it. Those observers are dropped before each test.
 * And ARouter.init runs once a JVM (a static flag), so ARouter kept the first test's Application:
 * a route opened without a context (AppRouter.route, LoginInterceptor's way to the login page)
 * started its screen on that dead app, unseen by the test. ARouter is pointed at each test's app.
 */
public class TestMagicApplication extends MagicApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        UserSession.loginEvent.observers.clear();
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
