// Stand-in for YCBannerLib (com.yc.cn.ycbannerlib.banner.adapter.AbsLoopPagerAdapter), written from
// this app's callers: a ViewPager adapter over getRealCount() pages that repeats them so the
// banner can page on past the last one; a page without its own click listener reports its tap to
// the BannerView's OnBannerClickListener.
package com.yc.cn.ycbannerlib.banner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.yc.cn.ycbannerlib.banner.view.BannerView;

public abstract class AbsLoopPagerAdapter extends PagerAdapter {

    /** How many times the real pages are repeated when there are two or more. */
    static final int LOOPS = 200;

    private final BannerView bannerView;

    public AbsLoopPagerAdapter(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    /** The number of distinct pages. */
    public abstract int getRealCount();

    /** Builds the page for a real position (0 .. getRealCount() - 1); the adapter adds it. */
    public abstract View getView(ViewGroup container, int position);

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount <= 1 ? realCount : realCount * LOOPS;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int realPosition = position % getRealCount();
        View view = getView(container, realPosition);
        if (bannerView != null && !view.hasOnClickListeners()) {
            view.setOnClickListener(v -> bannerView.onPageClick(realPosition));
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (bannerView != null) {
            bannerView.onDataSetChanged();
        }
    }
}
