/*
 * Callback that gets a view and an int state when a state view is shown or hidden.
 */
package state;

import android.view.View;

public interface StateViewListener {
    void onShowView(View view, int state);

    void onHideView(View view, int state);
}
