package com.telvario.magic.view.decoration;

import com.telvario.common.utils.SpacesItemDecoration;

/**
 * Even gaps between the cells of a grid. SpacesItemDecoration does the work and reads the span
 * count from the list's GridLayoutManager, which the callers set to the same count they pass here.
 */
public class GridSpacingItemDecoration extends SpacesItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spacing, includeEdge);
    }
}
