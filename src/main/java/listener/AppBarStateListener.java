/*
 * Maps the app bar's vertical offset to one of three states and calls onStateChanged only when the
 * state differs from the one stored. An offset of 0 means expanded, an absolute offset at or
 * beyond the total scroll range means collapsed, and anything between is idle.
 */
package listener;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as IDLE, so the first callback at offset 0 reports EXPANDED; it is written after
     * every callback whether or not a change was reported.
     */
    public State state = State.IDLE;

    public enum State {
        EXPANDED,  // 完全展开
        COLLAPSED, // 完全折叠
        IDLE       // 中间状态（滑动过程中）
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            // 完全展开
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            // 完全折叠
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            // 中间状态
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }
}
