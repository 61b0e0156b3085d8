/*
 * Hosts a single list page in a one-page pager with its tab strip hidden and picks that page from
 * the "type" extra: 0 for the after-sales list and 1 for the comment list of one order. start
 * opens type 0 directly, while startForOrder opens type 1 with an order id and waits for a result.
 * The fragment field is first set from newInstance and then replaced by the instance the pager
 * actually attaches. finish reads that instance to decide whether to return RESULT_OK.
 */
package com.telvario.magic.mine.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.ui.order.fragment.MallUserOrderAftermarketListFragment;
import com.telvario.magic.mine.ui.order.fragment.MallUserOrderCommentListFragment;

/**
 * @file
 * @brief 售后列表 / 评价列表
 */
public class FragmentManageActivity extends BaseViewActivity {

    //region 属性

    public TabLayout tabLayout;

    public ViewPager viewPager;

    /**
     * Read in initViews with a default of 0, so an intent without the extra opens the after-sales
     * list.
     */
    public int type;

    /**
     * The page held by the pager; finish casts it when type is 1.
     */
    public Fragment fragment;

    //endregion

    //region 方法

    /**
     * 打开售后列表页
     *
     * @param context Context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FragmentManageActivity.class);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    public static void startForOrder(Activity context, String orderId, int requestCode) {
        Intent intent = new Intent(context, FragmentManageActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("orderId", orderId);
        context.startActivityForResult(intent, requestCode);
    }

    //endregion

    @Override
    public int getLayoutId() {
        return R.layout.layout_b_t_v;
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder configBuilder) {
        configBuilder.setStatusBarDarkFont(true).setFitsSystemWindows(true);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        // Any type other than 0 or 1 leaves the title empty.
        String title = "";
        switch (type) {
            case 1:
                title = "评价列表";
                break;
            case 0:
                title = "退款/售后";
                break;
        }
        setTitleText(title);
        setupTabsAndPager();
    }

    @Override
    public void loadData() {

    }

    public void setupTabsAndPager() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.view_pager);
        // The tab strip is hidden because the pager always has exactly one page.
        tabLayout.setVisibility(View.GONE);
        switch (type) {
            case 0:
                fragment = MallUserOrderAftermarketListFragment.newInstance();
                break;
            case 1:
                // The order id is put in the intent only by startForOrder; start never adds one.
                fragment = MallUserOrderCommentListFragment.newInstance(getIntent().getStringExtra("orderId"));
                break;
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragment;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After the activity is recreated, FragmentPagerAdapter reuses the fragment that
                // the FragmentManager already holds instead of calling getItem, so this assignment
                // keeps the field pointing at the page actually on screen, which finish reads.
                fragment = (Fragment) super.instantiateItem(container, position);
                return fragment;
            }
        });

    }

    @Override
    public void finish() {
        // The cast happens only for type 1, the one case where a MallUserOrderCommentListFragment
        // is created. RESULT_OK is set only when refreshOnResume is true; otherwise the caller of
        // startForOrder receives the default RESULT_CANCELED.
        if (type == 1) {
            if (((MallUserOrderCommentListFragment) fragment).refreshOnResume) {
                setResult(Activity.RESULT_OK);
            }
        }
        super.finish();
    }
}
