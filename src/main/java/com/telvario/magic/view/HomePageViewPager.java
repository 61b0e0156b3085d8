package com.telvario.magic.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The home tab's pager: one page per home block (MainHomeFragment, fragment_home_main2).
 */
public class HomePageViewPager extends ViewPager {

    public HomePageViewPager(Context context) {
        super(context);
    }

    public HomePageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
