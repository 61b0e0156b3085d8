/*
 * Serves view pager pages from a list of SupportFragment, state-saving as
 * FragmentStatePagerAdapter does, with the list given at construction.
 */
package com.telvario.common.module.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class CommonFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public List<SupportFragment> fragments;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<SupportFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never calls getItem.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Position is trusted to lie within the list size reported by getCount.
        return fragments.get(position);
    }

}
