/*
 * A ViewPager adapter base class for a banner that appears endless: it reports a huge page count
 * and maps each page position onto the item list by remainder. Subclasses supply the page layout
 * and bind data in bindItemView, using the helper methods that act on the page currently being
 * built. Each page's touch listener turns short presses into onPageClick callbacks and reports
 * touch down and up to an optional OnPageTouchListener.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerBaseAdapter<T> extends PagerAdapter {
    public Context context;
    public List<T> items;
    /**
     * Points at the page most recently inflated in instantiateItem. findViewById, loadImage and
     * setText act on it, so they only reach the right page while bindItemView is running.
     */
    public View currentView;
    public BannerView bannerView;
    /**
     * Shared by every page; it holds the time of the last DOWN or MOVE on any page.
     */
    public long lastTouchTime;
    public OnPageTouchListener<T> pageTouchListener;

    public BannerBaseAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {

        return super.getPageWidth(position);
    }

    @Override
    public int getCount() {
        //设置成最大 使用户看不到边界
        return items != null && items.size() != 0 ? Integer.MAX_VALUE : 0;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setBannerView(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    /**
     * setItems 设置当前集合
     *
     * @param infos 需要显示的集合
     */
    public void setItems(List<T> infos) {
        if (infos == null) {
            return;
        }
        // The list is copied, so later changes to the caller's list do not reach the adapter. A
        // null argument leaves the current items untouched.
        items = new ArrayList<>(infos);
        notifyDataSetChanged();
        //同步更新页数
        if (bannerView != null) {
            bannerView.setPageCount(infos.size());
        }
    }

    /**
     * getItem 获取当前的View的item功能 用于click事件响应
     * 位置越界时，返回第一条数据
     * @param position position
     * @return T
     */
    public T getItem(int position) {
        return position >= items.size() ? items.get(0) : items.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without a parent and is added to the container below.
        currentView = LayoutInflater.from(context).inflate(getLayoutResId(), null);
        //设置可点击属性
        currentView.setClickable(true);
        if (items != null && items.size() != 0) {
            // Wraps the huge page index into the list; for example, with 3 items page 7 binds item
            // 1. itemPosition captures this wrapped index for click callbacks.
            position %= items.size();
        }
        if (items != null) {
            bindItemView(currentView, getItem(position));
        }
        final int itemPosition = position;
        currentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        lastTouchTime = System.currentTimeMillis();
                        if (pageTouchListener != null) {
                            pageTouchListener.onPageTouchDown();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        long now = System.currentTimeMillis();
                        if (pageTouchListener != null) {
                            pageTouchListener.onPageTouchUp();
                        }
                        // The 500 ms window runs from the last DOWN or MOVE, not from the first
                        // press, so a quick release right after a move still counts as a click.
                        if (now - lastTouchTime < 500) {
                            if (pageTouchListener != null && getItem(itemPosition) != null) {
                                pageTouchListener.onPageClick(itemPosition, getItem(itemPosition));
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the clickable page view handle the event as well.
                return false;
            }
        });
        container.addView(currentView);
        return currentView;
    }

    public abstract void bindItemView(View itemView, T itemData);

    public abstract int getLayoutResId();

    /**
     * loadImage 便捷方法 用于载入图片
     *
     * @param id     需要载入的ImageView
     * @param source 图片数据
     * @return BannerBaseAdapter
     */
    public BannerBaseAdapter loadImage(int id, String source) {
        ImageView view = findViewById(id);
        Glide.with(context).load(source).into(view);
        return this;
    }

    public <K extends View> K findViewById(@IdRes int id) {
        return currentView.findViewById(id);
    }

    public BannerBaseAdapter setText(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        return this;
    }

    public interface OnPageTouchListener<T> {

        void onPageTouchUp();

        void onPageTouchDown();

        void onPageClick(int position, T t);
    }

    public void setOnPageTouchListener(OnPageTouchListener<T> pageTouchListener) {
        this.pageTouchListener = pageTouchListener;
    }
}
