package support;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

/**
 * Swipe from the left edge to go back: a drag that starts at the window's left edge moves the
 * content with the finger; let go past a third of its width and the activity finishes, otherwise
 * the content slides back.
 */
public class SwipeBackHelper {

    private final Window window;
    private final float edge;
    private boolean dragging;
    private float downX;

    public SwipeBackHelper(Window window) {
        this.window = window;
        this.edge = 24 * window.getContext().getResources().getDisplayMetrics().density;
    }

    /** Whether the event belongs to a back swipe (and so is not handed to the views). */
    public boolean interceptTouch(MotionEvent event) {
        View content = window.getDecorView().findViewById(android.R.id.content);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = downX <= edge;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    content.setTranslationX(Math.max(0, event.getX() - downX));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (content.getTranslationX() == 0) {
                    return false;
                }
                Context context = window.getContext();
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && content.getTranslationX() > content.getWidth() / 3f && context instanceof Activity) {
                    ((Activity) context).finish();
                } else {
                    content.animate().translationX(0).start();
                }
                return true;
            default:
                return dragging;
        }
    }
}
