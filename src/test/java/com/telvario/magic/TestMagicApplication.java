package com.telvario.magic;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import backend.TestSession;
import user.UserSession;

/**
 * The app under test (robolectric.properties names it), with one hook. Robolectric never destroys
 * the screens of earlier tests, and the static UserSession login event and EventBus keep their
 * subscriptions: a sign-in in a later test, or an event it posts (a video switch, a new thread),
 * would start their reloads, whose requests carry no or an old ticket and whose "login needed"
 * answer signs the later test's user out. Those subscriptions are dropped before each test, and
 * each test starts signed out, as the backend stand-in it talks to is reset and knows no account.
 * And ARouter.init runs once a JVM (a static flag), so ARouter kept the first test's Application:
 * a route opened without a context (AppRouter.route, LoginInterceptor's way to the login page)
 * started its screen on that dead app, unseen by the test. ARouter is pointed at each test's app.
 * PictureSelector opens its picker only 800 ms after the last one (DoubleUtils, a static time);
 * each test's clock starts again, so a picker a test opened late would keep the next test's shut:
 * that time is set long past. A test's calls out end, and their answers run, before its application goes.
 */
public class TestMagicApplication extends MagicApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        UserSession.loginEvent.observers.clear();
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object screen : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(screen);
            }
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
            Field lastPicker = Class.forName("com.luck.picture.lib.tools.DoubleUtils").getDeclaredField("lastClickTime");
            lastPicker.setAccessible(true);
            lastPicker.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        UserSession.logout();
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        TestSession.letCallsEnd();
    }
}
