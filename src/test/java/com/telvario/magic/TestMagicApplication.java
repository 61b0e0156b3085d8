package com.telvario.magic;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

import user.UserSession;

/**
 * The app under test (robolectric.properties names it), with one hook. Robolectric never destroys
 * the screens of earlier tests, and UserSession's static login event keeps their observers: a
 * sign-in or sign-out in a later test would start their reloads, whose requests read the session
 * from other threads while the test changes it. Those observers are dropped before each test.
 */
public class TestMagicApplication extends MagicApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        UserSession.loginEvent.observers.clear();
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
