/*
 * Serves view pager pages from the public fragments list and tab titles from the parallel titles
 * list by the same index; subclasses must fill fragments before the pager asks for pages.
 */
package com.telvario.common.module.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class AdapterViewPager extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;
    public List<String> titles;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be null or shorter: with three fragments and two titles, position 2 uses the
        // superclass title.
        if(titles != null && position < titles.size()) {
            return titles.get(position);
        } else {
            return super.getPageTitle(position);
        }
    }

    protected AdapterViewPager(FragmentManager fm) {
        super(fm);
    }
}
