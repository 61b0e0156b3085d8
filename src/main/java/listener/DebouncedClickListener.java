/*
 * Passes a click on to onSafeClick only when more than 1000 ms have passed since the last click it
 * let through.
 */
package listener;

import android.view.View;

/**
 * 防重复点击，两次点击间隔需超过1秒
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // A click exactly 1000 ms later is dropped, and dropped clicks don't move lastClickTime.
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);
}
