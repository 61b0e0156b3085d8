package com.telvario.magic.view;

import com.telvario.common.utils.SpacesItemDecoration;

/**
 * The gap between the items of a home-feed module's inner list, with no gap at the outer edges.
 */
public class HomePaddingSpacesItemDecoration extends SpacesItemDecoration {

    public HomePaddingSpacesItemDecoration(int spacing) {
        super(spacing, false);
    }
}
