package com.telvario.magic.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Drops what still points at a finished activity, so it can be collected: the input method
 * manager's views of its window, and the callbacks of its views' backgrounds.
 */
public final class ActivityCleaner {

    private static final String[] IMM_VIEW_FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};
    private static final Map<String, Field> immFields = new HashMap<>();

    private ActivityCleaner() {
    }

    /** Clears each input method manager view field that holds a view of this activity. */
    public static void fixInputMethodManagerLeak(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : IMM_VIEW_FIELDS) {
            try {
                Field field = immFields.get(name);
                if (field == null) {
                    field = InputMethodManager.class.getDeclaredField(name);
                    field.setAccessible(true);
                    immFields.put(name, field);
                }
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Exception | LinkageError ignored) {
                // the field is not there on this platform version
            }
        }
    }

    /** Unhooks the background drawables of the activity's views from their views. */
    public static void releaseContext(Activity activity) {
        if (activity.getWindow() != null) {
            unbindDrawables(activity.getWindow().getDecorView());
        }
    }

    /** Forgets the cached field lookups. */
    public static void releaseAll() {
        immFields.clear();
    }

    private static void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
        }
    }
}
