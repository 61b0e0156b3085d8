/*
 * Hosts two tabs of liked content. Each tab is a MeLikeFragment built from the current user id and
 * a type string, "normal" or "dub". initView sets the title and a white title bar, then initViews
 * finds the tab and pager views. init fills the parallel titles and fragments lists and connects
 * them to a ViewPager and a TabLayout. The two lists are index-aligned: pager position i shows
 * fragments[i] under titles[i].
 */
package com.telvario.magic.mine.ui.user;

import android.content.Context;
import android.content.Intent;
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
import com.telvario.magic.mine.ui.activity.fragment.MeLikeFragment;

import user.UserSession;

import java.util.ArrayList;
import java.util.List;

public class MyLikeActivity extends BaseViewActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Index-aligned with titles. Both lists are filled only in init, so a second call to init
     * would append a second set of entries.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Accepts any Context and adds no extras to the intent.
     */
    public static void startActivity(Context activity) {
        Intent intent = new Intent(activity, MyLikeActivity.class);
        activity.startActivity(intent);

    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder builder) {
        // Dark status-bar icons stay readable against the white title bar that initView sets.
        builder.setStatusBarDarkFont(true).setFitsSystemWindows(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("喜欢");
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
        return R.layout.activity_my_like;
    }


    private void init() {
        titles.add("喜欢的视频");
        titles.add("喜欢的配音");

        // Both fragments read UserSession.getUserId() once, when they are created here.
        fragments.add(MeLikeFragment.newInstance(UserSession.getUserId(), "normal"));
        fragments.add(MeLikeFragment.newInstance(UserSession.getUserId(), "dub"));

        // getItem returns the instances already built in fragments rather than creating new ones,
        // so each position always maps to the same fragment object.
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

        // Fixed mode gives each tab equal width. setupWithViewPager creates one tab per page and
        // takes its label from getPageTitle.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }


}
