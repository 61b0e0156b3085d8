package com.telvario.magic.view;

/**
 * The page events of ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    /** A page left the screen; isNext when the list moved on to later pages. */
    void onPageRelease(boolean isNext, int position);

    /** The list settled on a page; isBottom when it is the last one. */
    void onPageSelected(int position, boolean isBottom);

    /** The first page is laid out alone, before any swipe. */
    void onLayoutComplete();
}
