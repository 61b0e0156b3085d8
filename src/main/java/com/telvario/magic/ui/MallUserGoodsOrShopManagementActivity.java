/*
 * Shows a two-page collection screen, goods first and shops second, in a ViewPager tied to a
 * TabLayout, with one button that toggles edit mode on both pages. The starting page comes from
 * collectType when it is non-empty, and otherwise from the "position" extra that startActivity
 * sets. The fragments and titles lists line up by index: 0 is the goods page and 1 the shops page.
 */
package com.telvario.magic.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.telvario.common.base.BackActivity;
import com.telvario.magic.R;
import com.telvario.magic.mine.ui.user.fragment.MallUserShopListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的宝贝
 */

@Route(path = "/mall/shopGoodsCollect", extras = 101)
public class MallUserGoodsOrShopManagementActivity extends BackActivity implements View.OnClickListener {

    public MallUserGoodsListFragment goodsFragment;
    public MallUserShopListFragment shopFragment;
    public TextView editButton;

    /**
     * Edit mode shared by both pages, false until the button is first tapped.
     */
    public boolean editing;

    public List<Fragment> fragments;
    public List<String> titles;
    @Autowired(name = "collectType")
    public String collectType;

    /**
     * Opens a chosen page: 0 for goods, 1 for shops.
     */
    public static void startActivity(Context context, int position) {
        Intent intent = new Intent(context, MallUserGoodsOrShopManagementActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.user_collect_view_pager);
        editButton = findViewById(R.id.user_collect_action_btn);
        // The tab bar and the edit button each get a top margin equal to the status bar height.
        // The casts require both parents to use FrameLayout.LayoutParams.
        FrameLayout.LayoutParams tabLayoutParams = (FrameLayout.LayoutParams) tabLayout.getLayoutParams();
        tabLayoutParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        tabLayout.setLayoutParams(tabLayoutParams);
        FrameLayout.LayoutParams editButtonParams = (FrameLayout.LayoutParams) editButton.getLayoutParams();
        editButtonParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        editButton.setLayoutParams(editButtonParams);
        editButton.setOnClickListener(this);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        goodsFragment = MallUserGoodsListFragment.newInstance();
        shopFragment = MallUserShopListFragment.newInstance();
        fragments.add(goodsFragment);
        fragments.add(shopFragment);
        titles.add("宝贝");
        titles.add("店铺");
        // getItem and getPageTitle return entries from the two lists built above, by index.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // A non-empty collectType must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException for anything else.
        if (!TextUtils.isEmpty(collectType))
            currentIndex = Integer.valueOf(collectType);
        else
            currentIndex = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onClick(View v) {
        // Flips editing, switches the button text between two colours, and passes the same flag to
        // both pages so they stay in step.
        if (editing) {
            editing = false;
            editButton.setTextColor(Color.parseColor("#333333"));
        } else {
            editing = true;
            editButton.setTextColor(Color.parseColor("#ffcd00"));
        }
        goodsFragment.setEditBarVisible(editing);
        shopFragment.setEditMode(editing);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_activity_shop_goods_manage;
    }

    /**
     * Page index chosen in initViews and shown first.
     */
    public int currentIndex;

}
