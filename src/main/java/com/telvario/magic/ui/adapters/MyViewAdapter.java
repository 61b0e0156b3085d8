/*
 * Pages a fixed list of ready-made views in a ViewPager. Each page's view is added to the
 * container when the page is created and removed when it is destroyed, and titles come from a
 * parallel list. The caller must assign both public lists before use, and titles needs an entry
 * for every page index.
 */
package com.telvario.magic.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyViewAdapter extends PagerAdapter {
    public List<View> views;
    public List<String> titles;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object made for each page is the view itself, so comparing identity is enough to
        // match them.
        return view == object;
    }
}
