/*
 * Shows goods grouped by category, as a row of tabs above a ViewPager with one MallGoodFragment
 * per category. onCreate sets up the window and inflater, then calls loadCategoryTabs, which
 * requests the category list. The reply's names and ids are collected, and a runnable posted to
 * handler3 builds one tab view and one fragment per name before attaching the pager adapter. Tab
 * clicks and page swipes both go through selectTab, and currentPosition tracks the page the pager
 * last reported. Category ids are appended to the static MallGoodFragment.categoryIds list, which
 * is shared outside this activity.
 */
package com.telvario.magic.ui;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.StatusBarUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.common.base.BaseActivity;
import com.telvario.magic.R;
import com.telvario.magic.tools.HttpUtils;

import app.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import skin.SkinManager;

public class MallGoodActivity extends BaseActivity{
    public static final String TAG = CampaignActivity.class.getSimpleName();
    /**
     * Resolved once when the activity object is constructed, and handed to CategoryPagerAdapter
     * for its fragment transactions.
     */
    public FragmentManager fragmentManager = getSupportFragmentManager();
    public ArrayList<String> categoryNames = new ArrayList<>();
    public LayoutInflater inflater;
    public LinearLayout tabContainer;
    /**
     * A tab's position in tabViews equals its integer tag and the index of its fragment in
     * fragments.
     */
    public ArrayList<View> tabViews = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ViewPager viewPager;
    public CategoryPagerAdapter categoryAdapter;
    /**
     * Starts at 0, so the first tab is built highlighted, and it is only changed by
     * onPageSelected.
     */
    public int currentPosition = 0;

    /**
     * Highlights the tab whose tag equals index and greys out the rest, then moves the pager with
     * a smooth scroll. It returns early when index matches currentPosition, which holds the last
     * page the pager reported.
     */
    public void selectTab(int index) {
        if (index == currentPosition)
            return;
        for (View v : tabViews) {
            if ((Integer) v.getTag() == index) {
                v.findViewById(R.id.tab_indicator).setVisibility(View.VISIBLE);
                ((TextView) v.findViewById(R.id.tab_text)).setTextColor(Color.BLACK);
            } else {
                ((TextView) v.findViewById(R.id.tab_text)).setTextColor(Color.rgb(119, 119, 119));
                v.findViewById(R.id.tab_indicator).setVisibility(View.GONE);
            }
        }
        viewPager.setCurrentItem(index, true);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, "onPageSelected: " + position);
            selectTab(position);
            // Updated after selectTab, so selectTab's early-return check still compares against
            // the previous page.
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Plain PagerAdapter that hosts fragment views by hand rather than through a fragment pager
     * adapter.
     */
    public class CategoryPagerAdapter extends PagerAdapter {

        public FragmentManager fragmentManager;
        public ArrayList<Fragment> fragments;

        public CategoryPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
            this.fragmentManager = fragmentManager;
            this.fragments = fragments;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the fragment's root view itself, so identity comparison
            // matches a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = fragments.get(position);
            // The fragment is added under its class's simple name with no container id, so the
            // fragment manager attaches its view nowhere. Placing the view into the pager is done
            // by hand below.
            if (!fragment.isAdded()) { // 如果fragment还没有added
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(fragment, fragment.getClass().getSimpleName());
                ft.commitAllowingStateLoss();
                /**
                 * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
                 * 会在进程的主线程中，用异步的方式来执行。 如果想要立即执行这个等待中的操作，就要调用這个方法（只能在主线程中调用）。
                 * 要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，因此要仔细确认这个方法的调用位置。
                 */
                fragmentManager.executePendingTransactions();
            }

            // Skips the add when the view still has a parent, so a view that was never detached is
            // not added to a container twice.
            if (fragment.getView().getParent() == null) {
                container.addView(fragment.getView()); // 为viewpager增加布局
            }

            return fragment.getView();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached and the fragment stays added, so a later instantiateItem
            // skips the transaction and just reattaches the existing view.
            container.removeView(fragments.get(position).getView());
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so runnables posted here run
     * on that thread's looper.
     */
    public Handler handler3 = new Handler();

    public void loadCategoryTabs() {
        tabContainer = findViewById(R.id.tabs_container);
        tabContainer.removeAllViews();
        viewPager = findViewById(R.id.category_page_ViewPager);
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "1");
        params.put("pageNum", "1");
        params.put("bigCategory", "0");
        HttpUtils.request(this, ApiUrls.getGoodsCategoryUrl(), params, new HttpUtils.JsonCallback() {
            @Override
            public void onResult(JSONObject response) {
                if (response != null) {
                    Log.d(currentActivityName, response.toJSONString());
                    // Names and ids are appended in the same loop order, so the i-th name added
                    // here pairs with the i-th id added here.
                    JSONArray goods_category = response.getJSONObject("data").getJSONArray("goodsCategoryList");

                    for (int i = 0; i < goods_category.size(); i++) {
                        JSONObject object = goods_category.getJSONObject(i);
                        categoryNames.add(object.getString("name"));
                        MallGoodFragment.categoryIds.add(object.getInteger("id"));
                    }

                    // Tab views, fragments and the pager adapter are built inside a posted
                    // runnable, so they are created on the main thread whatever thread delivers
                    // the callback.
                    handler3.post(new Runnable() {
                        @Override
                        public void run() {
                            for (String s : categoryNames) {
                                final View tabView = inflater.inflate(R.layout.mall_category_good_tab, null);
                                SkinManager.getInstance().apply(tabView);
                                // The tag is the number of tabs built so far, so the tabs get 0,
                                // 1, 2 and so on, matching the index passed to selectTab.
                                tabView.setTag(tabViews.size());
                                if (tabViews.size() == currentPosition) {
                                    ((TextView) tabView.findViewById(R.id.tab_text)).setText(s);
                                    ((TextView) tabView.findViewById(R.id.tab_text)).setTextColor(Color.BLACK);
                                    tabView.findViewById(R.id.tab_indicator).setVisibility(View.VISIBLE);
                                } else {
                                    ((TextView) tabView.findViewById(R.id.tab_text)).setText(s);
                                    ((TextView) tabView.findViewById(R.id.tab_text)).setTextColor(Color.rgb(119, 119, 119));
                                    tabView.findViewById(R.id.tab_indicator).setVisibility(View.GONE);
                                }

                                tabView.findViewById(R.id.tab_good_category_root_view).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        selectTab((Integer) tabView.getTag());
                                    }
                                });

                                // Each fragment's category is its index in fragments, which is the
                                // same number as its tab's tag.
                                MallGoodFragment fragment = new MallGoodFragment();
                                fragment.setCategory(fragments.size());
                                fragments.add(fragment);
                                tabViews.add(tabView);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tabContainer.getHeight());
                                tabContainer.addView(tabView, params);
                            }
                            // The adapter is attached only after every fragment exists, and the
                            // pager is then moved to currentPosition so the highlighted tab and
                            // the page agree.
                            viewPager.setAdapter(categoryAdapter = new CategoryPagerAdapter(fragmentManager, fragments));
                            viewPager.setOnPageChangeListener(new PageChangeListener());
                            viewPager.setCurrentItem(currentPosition, true);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, "#ffffff");
        StatusBarUtils.setLightStatusBar(this);
        setContentView(R.layout.activity_mall_goods);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        SkinManager.getInstance().apply(getWindow().getDecorView());
        // The inflater must be set before loadCategoryTabs, because the posted runnable inflates
        // each tab with it.
        inflater = LayoutInflater.from(this);
        findViewById(R.id.back_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        // Applies this screen's slide animations to the closing transition.
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                });
        loadCategoryTabs();
    }
}
