package com.telvario.magic.view;

import android.content.Context;
import android.view.View;

import com.telvario.magee.preview.utils.PagerLayoutManager;

/**
 * A list that moves a whole page at a time (the tree's PagerLayoutManager), reporting its page
 * events as OnViewPagerListener's.
 */
public class ViewPagerLayoutManager extends PagerLayoutManager {

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        setOnViewPagerListener(new PageChangeListener() {
            @Override
            public void onPageSettled(int position, boolean isBottom, View view) {
                listener.onPageSelected(position, isBottom);
            }

            @Override
            public void onPageSelected(View view) {
                listener.onLayoutComplete();
            }

            @Override
            public void onPageDetached(boolean isNext, int position, View view) {
                listener.onPageRelease(isNext, position);
            }
        });
    }
}
