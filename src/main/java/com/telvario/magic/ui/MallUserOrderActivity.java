/*
 * Shows the user's orders split into five status tabs: a five-column grid of labels on top and a
 * ViewPager of five fragments below, both built in initViews. The label list and the fragment list
 * share indices, so a tab click moves the pager to that position, and each page change marks the
 * same position as selected in the label adapter. The starting tab comes from the routed orderType
 * string, or else from the integer "type" extra that startActivity puts.
 */
package com.telvario.magic.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.common.base.BackActivity;
import com.telvario.magic.R;
import com.telvario.magic.ui.adapters.MallUserOrderCategoryTypeAdapter;

import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * des：我的订单
 */
@Route(path = "/mall/orderList", extras = 101)
public class MallUserOrderActivity extends BackActivity implements ItemClickListener<String>, ViewPager.OnPageChangeListener {


    @Autowired
    public String orderType;

    public RecyclerView recyclerView;
    public ViewPager viewPager;

    public MallUserOrderCategoryTypeAdapter categoryAdapter;

    /**
     * Index of the page shown first, from 0 (全部) to 4 (待评价); it is set only in initViews.
     */
    public int currentTab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_mine_order;
    }

    @Override
    public String getTitleText() {
        return "我的订单";
    }

    /**
     * Puts the tab index as an int extra, which is read only when no orderType string was routed
     * in.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, MallUserOrderActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.rv_course_recommend_category);
        viewPager = findViewById(R.id.vp_content);
        recyclerView.setBackgroundColor(Color.WHITE);
        List<String> data = new ArrayList<>();
        data.add("全部");
        data.add("待付款");
        data.add("待发货");
        data.add("待收货");
        data.add("待评价");

        //优先取路由参数指定的tab，否则取Intent中的type
        if (!TextUtils.isEmpty(orderType)) {
            // orderType must hold a decimal integer, so "2" opens the 待发货 page; any other text
            // makes Integer.valueOf throw.
            currentTab = Integer.valueOf(orderType);
        } else {
            currentTab = getIntent().getIntExtra("type", 0);
        }

        categoryAdapter = new MallUserOrderCategoryTypeAdapter(data, R.layout.item_mall_order_category_type);
        categoryAdapter.setOnClickListener(this);
        // Five columns for five labels keeps every tab on one row.
        recyclerView.setLayoutManager(new GridLayoutManager(MallUserOrderActivity.this, 5, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(categoryAdapter);

        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(MallUserOrderCategoryFragment.newInstance(0));
        fragments.add(MallUserOrderCategoryFragment.newInstance(1));
        fragments.add(MallUserOrderCategoryFragment.newInstance(2));
        fragments.add(MallUserOrderCategoryFragment.newInstance(3));
        fragments.add(MallUserOrderCategoryFragment.newInstance(4));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        viewPager.addOnPageChangeListener(this);
        // The listener is added first because, for a nonzero currentTab, this call raises
        // onPageSelected, which highlights the matching label; with 0 the page does not change and
        // no callback runs.
        viewPager.setCurrentItem(currentTab);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        categoryAdapter.setSelectedPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(View clickView, String data, int position) {
        // Tab positions equal page positions; the label highlight then follows through
        // onPageSelected rather than being set here.
        viewPager.setCurrentItem(position);
    }
}
