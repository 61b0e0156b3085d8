package com.telvario.magic.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager that a {@link BannerBaseAdapter} fills; the adapter tells it how many pages it holds.
 */
public class BannerView extends ViewPager {

    public int pageCount;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
