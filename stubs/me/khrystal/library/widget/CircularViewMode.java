// Stand-in for CircleRecyclerView (me.khrystal.library.widget.CircularViewMode): children lie on an
// arc, shrinking and falling back from the centre the further they are from it.
package me.khrystal.library.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CircularViewMode implements ItemViewMode {

    @Override
    public void applyToView(View v, RecyclerView parent) {
        boolean horizontal = parent.getLayoutManager() != null && parent.getLayoutManager().canScrollHorizontally();
        float half = (horizontal ? parent.getWidth() : parent.getHeight()) / 2f;
        if (half <= 0) {
            return;
        }
        float center = horizontal ? v.getLeft() + v.getWidth() / 2f : v.getTop() + v.getHeight() / 2f;
        float ratio = Math.min(1f, Math.abs(center - half) / half);
        float scale = 1f - 0.3f * ratio;
        v.setScaleX(scale);
        v.setScaleY(scale);
        float fall = (float) (1 - Math.cos(ratio * Math.PI / 2)) * half / 2;
        if (horizontal) {
            v.setTranslationY(fall);
        } else {
            v.setTranslationX(fall);
        }
    }
}
