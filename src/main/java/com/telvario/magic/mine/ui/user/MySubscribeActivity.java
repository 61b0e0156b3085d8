/*
 * Hosts three tabs of followed content in a ViewPager: a MySubscribeUserFragment created with
 * true, a MallUserShopListFragment, and a MySubscribeUserFragment created with false. initView
 * sets a white navigation bar, the title and a white title bar, then initViews finds the views.
 * init fills index-aligned titles and fragments lists and binds them to the pager and tabs. Pager
 * position i shows fragments[i] with titles[i] as its tab label.
 */
package com.telvario.magic.mine.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.ui.user.fragment.MallUserShopListFragment;
import com.telvario.magic.mine.ui.user.fragment.MySubscribeUserFragment;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeActivity extends BaseViewActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Index-aligned with titles. Both lists are filled only in init, so each position's fragment
     * and label must be added in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Accepts any Context and adds no extras to the intent.
     */
    public static void startActivity(Context activity) {
        Intent intent = new Intent(activity, MySubscribeActivity.class);
        activity.startActivity(intent);

    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder builder) {
        // Dark status-bar icons stay readable against the white title bar that initView sets.
        builder.setStatusBarDarkFont(true).setFitsSystemWindows(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setNavigationBarColor(Color.WHITE);
        setTitleText("关注");
        getTitleBarView().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        initViews();
    }

    /**
     * Left empty; all setup happens in initView through initViews and init.
     */
    @Override
    public void initData() {

    }

    public void initViews() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        init();
    }

    @Override
    public int getLayoutId() {
        // Reuses the liked-items layout, which supplies the tab_layout and view_pager ids looked
        // up in initViews.
        return R.layout.activity_my_like;
    }


    private void init() {
        titles.add("关注的人");
        titles.add("关注的店铺");
        titles.add("关注的节目");

        // The same fragment class fills positions 0 and 2 and differs only by the boolean passed
        // to newInstance. Position 1 is the shop list.
        fragments.add(MySubscribeUserFragment.newInstance(true));
        fragments.add(MallUserShopListFragment.newInstance());
        fragments.add(MySubscribeUserFragment.newInstance(false));

        // getItem returns the pre-built instances in fragments, so each of the three positions
        // always maps to the same fragment object.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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

            // Only delegates to the superclass, so removing off-screen pages works as the base
            // adapter defines.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }
        };
        viewPager.setAdapter(pagerAdapter);

        // Fixed mode gives the three tabs equal width. setupWithViewPager creates one tab per page
        // and takes its label from getPageTitle.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }


}
