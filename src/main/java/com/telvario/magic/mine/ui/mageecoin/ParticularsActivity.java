/*
 * Shows a coin statement screen with a balance line and three tabs above a ViewPager of three
 * ParticularsFragment pages. tabTexts and tabCursors share the page indices, so slot i in both
 * arrays belongs to page i. Tapping a tab text moves the pager, and the page-selected callback
 * calls updateTabs to enlarge that tab's text and show its underline. updateTabs is not run at
 * start, so the tabs are not restyled until the first page change.
 */
package com.telvario.magic.mine.ui.mageecoin;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseFragmentPagerAdapter;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.mine.R;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class ParticularsActivity extends BaseViewActivity implements View.OnClickListener{

    // 三个tab下面的文字和横条
    public TextView[] tabTexts = new TextView[3];
    /**
     * Both arrays are filled in initViews, and updateTabs touches all three slots, so it must not
     * run before initViews.
     */
    public View[] tabCursors = new View[3];

    public ViewPager viewPager;
    /**
     * Passed to the adapter in display order, one page per tab.
     */
    public List<SupportFragment> fragments = new ArrayList<>();

    public TextView balanceText;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_magee_coin_particulars;
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder config) {
        config.fullscreen(true)
                .statusBarDarkFont(true);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("星币明细");
        setNavigationBarColor(Color.parseColor("#F77032"));
        setBackIconRes(ContextCompat.getColor(this, R.color.white));
        setTitleBarColor(ContextCompat.getColor(this, R.color.white));

        initViews();

    }

    public final void initViews() {
        balanceText = findViewById(R.id.tv_mageecoin_num);
        balanceText.setText("99999");

        tabTexts[0] = findViewById(R.id.tv_all);
        tabTexts[0].setOnClickListener(this);
        tabCursors[0] = findViewById(R.id.view_all_cursor);
        tabTexts[1] = findViewById(R.id.tv_income);
        tabTexts[1].setOnClickListener(this);
        tabCursors[1] = findViewById(R.id.view_income_cursor);
        tabTexts[2] = findViewById(R.id.tv_pay);
        tabTexts[2].setOnClickListener(this);
        tabCursors[2] = findViewById(R.id.view_pay_cursor);
        viewPager = findViewById(R.id.view_pager);

        // Three pages, each created with the same empty argument, in the order all, income, pay to
        // match the tab indices.
        fragments.add(ParticularsFragment.newInstance(""));
        fragments.add(ParticularsFragment.newInstance(""));
        fragments.add(ParticularsFragment.newInstance(""));
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        findViewById(R.id.btn_open_vip).setOnClickListener(this);
        findViewById(R.id.btn_lottery_draw).setOnClickListener(this);
        findViewById(R.id.btn_mageecoin_rule).setOnClickListener(this);
    }

    /**
     * Loops over exactly three indices, so it expects three tabs. The selected tab's text uses the
     * sp_18 dimension and the rest use sp_16. These sizes are set with COMPLEX_UNIT_PX, so the
     * already scaled pixel value from getDimension is not scaled again. Unselected underlines
     * become INVISIBLE rather than GONE, which keeps the layout from shifting. For example,
     * position 2 enlarges the pay tab and hides the other two underlines.
     */
    public final void updateTabs(int position) {
        for (int i = 0; i < 3; i++) {
            if (i == position) {
                tabTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_18));
                tabCursors[i].setVisibility(View.VISIBLE);
            }
            else {
                tabTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
                tabCursors[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public void onReload() {

    }

    @Override
    public void onClick(View v) {
        // Maps each tab text's id to its page index; ids other than the three tab texts take no
        // branch here.
        int id = v.getId();
        if (id == R.id.tv_all) {
            viewPager.setCurrentItem(0);
        }
        else if (id == R.id.tv_income) {
            viewPager.setCurrentItem(1);
        }
        else if (id == R.id.tv_pay) {
            viewPager.setCurrentItem(2);
        }
    }
}
