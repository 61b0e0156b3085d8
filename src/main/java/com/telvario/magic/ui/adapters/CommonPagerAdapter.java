/*
 * Pages through a list of SupportFragments by putting each fragment's root view directly into the
 * ViewPager container. instantiateItem adds a fragment through the fragmentManager with a tag and
 * no container id the first time it is needed, then runs the transaction immediately before
 * reading its view. destroyItem only removes the view, so the fragment stays added. fragments and
 * fragmentManager are public fields with no constructor to set them, so both must be assigned
 * before the pager uses this adapter.
 */
package com.telvario.magic.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class CommonPagerAdapter extends PagerAdapter {

    public List<SupportFragment> fragments;
    public FragmentManager fragmentManager;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key is the fragment's view, the same object that instantiateItem returns.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            // Executing right away runs the add before getView is read on the next line, rather
            // than leaving it queued.
            fragmentManager.executePendingTransactions();
        }
        // The view is added only when it has no parent, so a view still attached from an earlier
        // call is not added twice.
        if (fragment.getView()
                .getParent() == null) {
            container.addView(fragment.getView());
        }
        return fragment.getView();
    }
}
