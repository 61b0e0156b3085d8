/*
 * Supplies a pager with one MyFragment per ListBean and uses each bean's name as the page title.
 */
package com.telvario.magic.ui;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telvario.magic.network.bean.ListBean;

import java.util.List;

public class MyViewAdapter extends FragmentStatePagerAdapter {
    public MyViewAdapter(FragmentManager fm,List<ListBean> items) {
        super(fm);
        this.items = items;
    }

    public List<ListBean> items;

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return MyFragment.newInstance(items.get(position));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so a
        // changed items list is fully reflected.
        return POSITION_NONE;
    }
}
