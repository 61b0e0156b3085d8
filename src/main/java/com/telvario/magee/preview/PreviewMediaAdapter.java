/*
 * Pager adapter that builds a new PreviewImageFragment for each position, passing the same
 * download flag and analytics names to every page.
 */
package com.telvario.magee.preview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreviewMediaAdapter extends FragmentStatePagerAdapter {

    public final List<PreviewInfo> items = new ArrayList<>();
    public boolean enableDownload = false;
    public String pageName;

    public String targetName;

    public PreviewMediaAdapter(FragmentManager fm, List<PreviewInfo> items, boolean enableDownload, String pageName, String targetName) {
        super(fm);
        this.enableDownload = enableDownload;
        this.pageName = pageName;
        this.targetName = targetName;
        // The list is copied into the adapter's own ArrayList, so later changes to the caller's
        // list don't alter the pager; a null list leaves it empty and getCount returns 0.
        if (null != items) {
            this.items.clear();
            this.items.addAll(items);
        }
    }


    @Override
    public Fragment getItem(int position) {
        return PreviewImageFragment.newInstance(items.get(position), enableDownload, pageName, targetName);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
