/*
 * Serves a fixed list of fragments supplied by the caller to a ViewPager: the page at each
 * position is the fragment at the same list index, and the page count is the list size.
 */
package com.telvario.magic.mine.ui.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class UserCreationAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public UserCreationAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
