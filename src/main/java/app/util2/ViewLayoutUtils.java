/*
 * Shows or hides a RecyclerView item so that a hidden item takes up no space in the list.
 */
package app.util2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ViewLayoutUtils {

    public static void setViewVisible(View view, boolean visible) {
        // The cast throws ClassCastException unless the view's layout params are
        // RecyclerView.LayoutParams, as they are on an item view held by a RecyclerView.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (visible) {
            // Showing always resets the item to wrap height and match width, replacing any size it
            // had before it was hidden.
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        view.setLayoutParams(param);
    }
}
