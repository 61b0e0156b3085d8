/*
 * Shows the user's coupons as two tabs, each backed by its own fragment in a pager. init fills
 * fragmentList and tabEntities in the same order as tabTitles, hands the fragments to
 * CouponPagerAdapter and the entries to the tab bar, then adds a listener on each side so a tab
 * tap moves the pager and a page change moves the tab indicator. The three lists are matched by
 * index, so adding a tab means adding to all of them at the same position.
 */
package com.telvario.magic.mine.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.view.NoScrollViewPager;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.TabEntity;

import java.util.ArrayList;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

@Route(path = "/moduleMine/coupon", extras = 101)
public class MallUserCouponListActivity extends BaseViewActivity {

    public CommonTabLayout tabLayout;
    public NoScrollViewPager viewPager;
    public ArrayList<Fragment> fragmentList = new ArrayList<>();
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Index i names the tab and the page for fragmentList.get(i); getPageTitle reads it by
     * position, so it must be at least as long as fragmentList.
     */
    public String[] tabTitles = {"优惠券", "其他福利券"};

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MallUserCouponListActivity.class));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder builder) {
        // Turns on the shared title bar with a back button and a divider drawn in color_ececec.
        builder.setShowTitleBar(true)
                .setShowBack(true)
                .setShowDivider(true)
                .setDividerColor(ContextCompat.getColor(this, R.color.color_ececec));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setNavigationBarColor(Color.WHITE);
        setTitleText("我的优惠券");
        tabLayout = findViewById(R.id.tl_tabLayout);
        viewPager = findViewById(R.id.viewPager);

        /**
         * 初始化fragment
         */
        fragmentList.add(new MallUserCouponListFragment());
        // Order matters: position 0 is the coupon list and position 1 the other-welfare list,
        // matching tabTitles.
        fragmentList.add(new MallUserCouponOtherListFragment());
        /**
         * 初始化tab数据
         */
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        /**
         * 设置 ViewPager
         */
        viewPager.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        tabLayout.setTabData(tabEntities);

        /**
         * TabLayout 点击事件
         */
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // A tab tap drives the pager; the onPageSelected that follows calls setCurrentTab
                // with the same index, so the tab stays where it was tapped.
                viewPager.setCurrentItem(position);
            }
        });

        /**
         * ViewPager 页面滑动联动
         */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Mirrors the pager's current page into the tab bar so both show the same index.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_mall_user_coupon;
    }

    /**
     * 适配器
     */
    public class CouponPagerAdapter extends FragmentPagerAdapter {

        public CouponPagerAdapter(@NonNull FragmentManager fm) {
            // getItem hands back the instances created in init rather than building new fragments.
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed by the same position as fragmentList.
            return tabTitles[position];
        }
    }
}
