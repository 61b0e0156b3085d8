/*
 * Draws another view onto this view's canvas once. showView stores the view and invalidates, and
 * the next onDraw draws it after this view's own content and then clears it.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * 用于延迟 view 的绘制时机，在当前View绘制结束时再绘制pendingView
 */

public class DeferredDrawView extends View {

    public View pendingView;

    public DeferredDrawView(Context context) {
        super(context);
    }

    public void showView(View view) {
        pendingView = view;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pendingView != null) {
            pendingView.draw(canvas);
            // Cleared so that later redraws of this view do not paint it again.
            pendingView = null;
        }
    }

}
