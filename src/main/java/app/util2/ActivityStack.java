/*
 * Process-wide stack of activities with the newest on top, created lazily by getInstance. Callers
 * push activities as they appear and remove them as they go. They can ask for the top activity or
 * the one under it, or move one to the top. The stack holds strong references until removeActivity
 * is called.
 */
package app.util2;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityStack {
    /**
     * Created on the first push; every reader checks for null before then.
     */
    public Stack<Activity> activities;
    public static ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        // Stack.search returns -1 when the activity is absent, so an activity is pushed at most
        // once.
        if (activities.search(activity) == -1) {
            activities.push(activity);
        }
    }

    public Activity getPreviousActivity() {
        if (activities == null) {
            return null;
        }
        int activitySize = activities.size();
        if (activitySize < 2) {
            return null;
        }
        // Index size-2 is the entry just below the top: with three activities pushed, this returns
        // the second one.
        return activities.get(activitySize - 2);
    }

    public Activity getTopActivity() {
        if (activities == null || activities.size() <= 0) {
            return null;
        }
        return activities.peek();
    }

    public void removeActivity(Activity activity) {
        if (activities == null || activities.size() <= 0) {
            return;
        }
        activities.remove(activity);
    }

    public void holdWeakly(Activity activity) {
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
    }

    public void moveToTop(Activity activity) {
        // When the stack is null or empty the activity is not added here either; only pushActivity
        // creates the stack.
        if (activities == null || activities.size() <= 0) {
            return;
        }
        //如果activity未加到栈中那么做正常的添加，如果activity已经在栈的顶部那么不用处理
        if (activities.search(activity) == -1) {
            activities.push(activity);
            return;
        } else if (activities.search(activity) != 1) {
            activities.remove(activity);
            activities.push(activity);
        }
    }
}
