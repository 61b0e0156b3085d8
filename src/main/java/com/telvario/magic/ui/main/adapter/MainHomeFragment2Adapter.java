/*
 * Pager adapter that builds one fragment per HomeIndexBean, a web fragment or a native home
 * fragment chosen by the bean's typeId. It keeps a SparseArray of the fragments currently alive so
 * callers can pause or resume web pages by position. instantiateItem records each fragment and
 * destroyItem drops it, so the array holds only pages the pager has instantiated and not yet
 * destroyed.
 */
package com.telvario.magic.ui.main.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telvario.magic.bean.HomeIndexBean;
import com.telvario.magic.ui.main.MainItemHomeFragment;
import com.telvario.magic.ui.main.WebItemFragment;

import java.util.List;

import app.listener2.PlaybackProgressListener;

import me.yokeyword.fragmentation.SupportFragment;

public class MainHomeFragment2Adapter extends FragmentStatePagerAdapter {

    public List<HomeIndexBean> items;

    public PlaybackProgressListener listener;

    /**
     * Keyed by page position; filled by instantiateItem and emptied by destroyItem.
     */
    public SparseArray<SupportFragment> fragments;

    /**
     * A position with no live fragment yields null, which fails the instanceof test, so the call
     * does nothing; native pages are skipped the same way.
     */
    public void pauseWebItem(int position) {
        SupportFragment itemFragment = fragments.get(position);
        if (itemFragment instanceof WebItemFragment) {
            ((WebItemFragment) itemFragment).pauseWeb();
        }
    }

    public void resumeWebItem(int position) {
        SupportFragment itemFragment = fragments.get(position);
        if (itemFragment instanceof WebItemFragment) {
            ((WebItemFragment) itemFragment).resumeWeb();
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    public int tabType = 0;

    /**
     * items must be assigned before the SparseArray is built, because its initial capacity comes
     * from getCount, which reads items.
     */
    public MainHomeFragment2Adapter(@NonNull FragmentManager fm, List<HomeIndexBean> items, int tabType, PlaybackProgressListener listener) {
        super(fm);
        this.items = items;
        this.tabType = tabType;
        this.listener = listener;
        fragments = new SparseArray<>(getCount());
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages instead of
        // keeping old fragments for new items.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        HomeIndexBean homeIndexBean = items.get(position);
        // Items whose typeId is 53 become a WebItemFragment loading h5Url; all others get a
        // MainItemHomeFragment, the only kind that receives the playback listener.
        if (homeIndexBean.typeId == 53) {
            return WebItemFragment.newInstance(homeIndexBean.h5Url, homeIndexBean.blockIndex,
                    homeIndexBean.blockName, tabType);
        } else {
            // imgTopshow equal to 1 is passed as true, and any other value as false.
            MainItemHomeFragment fragment = MainItemHomeFragment.newInstanceWithLayout(homeIndexBean.blockIndex,
                    homeIndexBean.blockName,
                    homeIndexBean.imgTopshow == 1, position, tabType);
            fragment.setOnHomeMainFragmentListener(listener);
            return fragment;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass returns a restored or newly made fragment; the cast assumes getItem only
        // produces SupportFragment subclasses.
        SupportFragment item = (SupportFragment) super.instantiateItem(container, position);
        fragments.put(position, item);
        return item;
    }
}
