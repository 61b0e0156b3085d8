// Stand-in for YCBannerLib (com.yc.cn.ycbannerlib.banner.view.BannerView), written from this app's
// callers on AndroidX ViewPager: a banner that pages through an AbsLoopPagerAdapter's pages, turns
// to the next page every play delay (paused while touched, detached or paused by its owner), and
// shows a row of page marks (ShapeHintView) at its bottom.
package com.yc.cn.ycbannerlib.banner.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yc.cn.ycbannerlib.banner.adapter.AbsLoopPagerAdapter;
import com.yc.cn.ycbannerlib.banner.hintview.ShapeHintView;

public class BannerView extends RelativeLayout {

    public interface OnBannerClickListener {
        void onItemClick(int position);
    }

    public interface OnPageListener {
        void onPageChange(int position);
    }

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextPage = this::showNextPage;
    private ShapeHintView hintView;
    private int hintGravity = Gravity.CENTER_HORIZONTAL;
    private int playDelay;
    private boolean paused;
    private boolean touching;
    private OnBannerClickListener bannerClickListener;
    private OnPageListener pageListener;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int realPosition = realPosition(position);
                if (hintView != null) {
                    hintView.setCurrent(realPosition);
                }
                if (pageListener != null) {
                    pageListener.onPageChange(realPosition);
                }
            }
        });
        setHintView(new DefaultHintView(context));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public PagerAdapter getAdapter() {
        return viewPager.getAdapter();
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        onDataSetChanged();
    }

    /** Milliseconds between two pages; 0 or less stops the turning. */
    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        schedule();
    }

    /** Where the page marks sit across the bottom (a horizontal Gravity value). */
    public void setHintGravity(int gravity) {
        this.hintGravity = gravity;
        initHint();
    }

    /** The look of the marks: this stand-in draws them with the hint view's drawables in every mode. */
    public void setHintMode(int mode) {
    }

    /** The row of page marks; null shows none. */
    public void setHintView(ShapeHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = hintView;
        if (hintView != null) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.bottomMargin = hintView.margin;
            addView(hintView, params);
            initHint();
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    public void setOnPageListener(OnPageListener listener) {
        this.pageListener = listener;
    }

    /** Stops turning pages until resume(). */
    public void pause() {
        paused = true;
        handler.removeCallbacks(nextPage);
    }

    public void resume() {
        paused = false;
        schedule();
    }

    /** Called by AbsLoopPagerAdapter when a page without its own click listener is tapped. */
    public void onPageClick(int realPosition) {
        if (bannerClickListener != null) {
            bannerClickListener.onItemClick(realPosition);
        }
    }

    /** Called by AbsLoopPagerAdapter when its data changed: marks, start page and turning anew. */
    public void onDataSetChanged() {
        int realCount = realCount();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null && realCount > 1) {
            int count = adapter.getCount();
            int current = viewPager.getCurrentItem();
            if (current < realCount || current >= count - realCount) {
                viewPager.setCurrentItem(count / 2 - (count / 2) % realCount, false);
            }
        }
        initHint();
        schedule();
    }

    private int realCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof AbsLoopPagerAdapter) {
            return ((AbsLoopPagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private int realPosition(int position) {
        int realCount = realCount();
        return realCount == 0 ? 0 : position % realCount;
    }

    private void initHint() {
        if (hintView != null) {
            int realCount = realCount();
            hintView.initView(realCount > 1 ? realCount : 0, hintGravity);
            hintView.setCurrent(realPosition(viewPager.getCurrentItem()));
        }
    }

    private void schedule() {
        handler.removeCallbacks(nextPage);
        if (playDelay > 0 && !paused && !touching && realCount() > 1 && isAttachedToWindow()) {
            handler.postDelayed(nextPage, playDelay);
        }
    }

    private void showNextPage() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null && viewPager.getCurrentItem() + 1 < adapter.getCount()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        } else {
            onDataSetChanged();
        }
        schedule();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            handler.removeCallbacks(nextPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    /** The marks shown when the caller sets none: white dot for the current page, grey for the rest. */
    private static final class DefaultHintView extends ShapeHintView {

        DefaultHintView(Context context) {
            super(context);
        }

        @Override
        public Drawable makeFocusDrawable() {
            return dot(0xFFFFFFFF);
        }

        @Override
        public Drawable makeNormalDrawable() {
            return dot(0x88FFFFFF);
        }

        private Drawable dot(int color) {
            int size = Math.round(6 * getResources().getDisplayMetrics().density);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(color);
            drawable.setSize(size, size);
            return drawable;
        }
    }
}
