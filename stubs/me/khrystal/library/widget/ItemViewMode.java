// Stand-in for CircleRecyclerView (me.khrystal.library.widget.ItemViewMode): how a
// CircleRecyclerView shapes each child for its distance from the list's centre.
package me.khrystal.library.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemViewMode {
    void applyToView(View v, RecyclerView parent);
}
