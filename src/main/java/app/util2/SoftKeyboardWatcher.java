/*
 * Detects the soft keyboard showing and hiding from changes in the height of the window's visible
 * frame. attach registers this object as a global layout listener on the activity's decor view. On
 * each layout pass it compares the new visible height with the last one kept and calls the
 * listener when the change exceeds 200 pixels.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public View rootView;
    public KeyboardListener listener;
    public int lastHeight;

    public static SoftKeyboardWatcher create() {
        return new SoftKeyboardWatcher();
    }

    public final void registerListener() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Ignored before attach because rootView is still null, so call attach first, as in
     * create().attach(activity).setListener(l).
     */
    public SoftKeyboardWatcher setListener(KeyboardListener listener) {
        if (rootView != null) {
            this.listener = listener;
        }
        return this;
    }

    public SoftKeyboardWatcher attach(Activity activity) {
        if (activity != null) {
            rootView = activity.getWindow().getDecorView();
            if (rootView != null) {
                registerListener();
            }
        }
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect visibleFrame = new Rect();
        //获取当前界面可视部分
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int currentHeight = visibleFrame.height();
        System.out.println("" + currentHeight);
        // The first pass only records the baseline height and sends no callback.
        if (lastHeight == 0) {
            lastHeight = currentHeight;
            return;
        }
        if (lastHeight == currentHeight) {
            return;
        }
        //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
        if (lastHeight - currentHeight > 200) {
            if (listener != null) {
                listener.onKeyboardShown(lastHeight - currentHeight);
            }
            lastHeight = currentHeight;
        } else if (currentHeight - lastHeight > 200) {
            if (listener != null) {
                listener.onKeyboardHidden(currentHeight - lastHeight);
            }
            lastHeight = currentHeight;
        }
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }
}
