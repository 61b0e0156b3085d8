/*
 * Pages through a list of strings in a ViewPager, with one UserAchievementDetailFragment per
 * string, starting at the position given by the launcher.
 */
package com.telvario.magic.ui.userInfo;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvario.common.base.BackActivity;
import com.telvario.magic.R;

import java.util.ArrayList;
import java.util.List;

public class UserAchievementDetailActivity extends BackActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_achievement_detail;
    }

    /**
     * list is cast to ArrayList to fit the extra, so callers must pass an ArrayList or the cast
     * throws ClassCastException.
     */
    public static void startActivity(Context context, List<String> list, int position) {
        Intent intent = new Intent(context, UserAchievementDetailActivity.class);
        intent.putStringArrayListExtra("list", (ArrayList<String>) list);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return "功勋墙";
    }


    public ViewPager viewPager;

    @Override
    public void initViews() {
        List<String> list = getIntent().getStringArrayListExtra("list");

        // Without the list extra, the view pager is never looked up or given an adapter, and the
        // screen stays empty.
        if (list == null) return;

        viewPager = findViewById(R.id.viewPager);

        List<Fragment> fragments = new ArrayList<>();
        // Every fragment is created up front, and the adapter returns them by index.
        for (String data : list) {
            fragments.add(UserAchievementDetailFragment.newInstance(data));
        }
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

        // Keeps two pages alive on each side of the current one.
        viewPager.setOffscreenPageLimit(2);
        // With five strings and position 3, the fourth page opens first; when the extra is
        // missing, the first page opens.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
