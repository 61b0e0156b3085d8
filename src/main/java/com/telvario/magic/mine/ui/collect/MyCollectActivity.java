/*
 * Hosts six collection tabs in a ViewPager with a TabLayout, one MyCollectFragment per tab, each
 * built from an int type code. The titles and fragments lists are filled in matching order in
 * initView, and the adapter reads both by position.
 */
package com.telvario.magic.mine.ui.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.base.ActivityConfig;
import com.telvario.magic.mine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseViewActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Index-aligned with titles; getItem and getPageTitle use the same position in both lists.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public FragmentStatePagerAdapter pagerAdapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyCollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder config) {
        config.setFitsSystemWindows(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_like;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setTitleText("我的收藏");
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        titles.add("节目收藏");
        titles.add("视频收藏");
        titles.add("商品收藏");
        titles.add("课程收藏");
        titles.add("活动收藏");
        titles.add("资讯收藏");
        // The codes are not in tab order. Position 0 ("节目收藏") gets 2, position 1 gets 4, and the
        // last tab ("资讯收藏") gets 0.
        fragments.add(MyCollectFragment.newInstance(2));
        fragments.add(MyCollectFragment.newInstance(4));
        fragments.add(MyCollectFragment.newInstance(6));
        fragments.add(MyCollectFragment.newInstance(1));
        fragments.add(MyCollectFragment.newInstance(3));
        fragments.add(MyCollectFragment.newInstance(0));
        // getItem returns the prebuilt instances from the list rather than creating new ones on
        // each call.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only delegates to the base class; it is kept as an override with no extra
                // behaviour.
                super.destroyItem(container, position, object);
            }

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
        };

        viewPager.setAdapter(pagerAdapter);
        // Tabs are created from the adapter's count and take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Nothing is loaded at the activity level.
     */
    @Override
    public void loadData() {

    }
}
