package com.telvario.magic.view;

import app.util.DensityUtils;

/**
 * The home feed's usual gap (8dp) between the items of a module's inner list.
 */
public class HomeCommonSpacesItemDecoration extends HomePaddingSpacesItemDecoration {

    public HomeCommonSpacesItemDecoration() {
        super(DensityUtils.dp2px(8));
    }
}
