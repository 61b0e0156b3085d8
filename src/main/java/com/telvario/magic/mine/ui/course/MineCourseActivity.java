/*
 * Hosts two pages in a ViewPager under two tab headers. Page 0 is the fragment routed at
 * /art/OrderListFragment and page 1 is the user's course list. Tapping a header moves the pager,
 * and the pager's page-selected callback restyles both headers through updateCursor. Because of
 * that, headers and pages stay in step whether the page changes by swipe or by tap. A routed
 * "type" value of "1" opens the second page first.
 */
package com.telvario.magic.mine.ui.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.common.module.common.CommonFragmentPagerAdapter;
import com.telvario.magic.mine.R;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Route path that callers use through ARouter; a "type" extra on such a request ends up in
 * orderType.
 */
@Route(path = "/moduleMine/orderList")
public class MineCourseActivity extends CancelAdapterBaseActivity {

    public TextView cursor1Text;
    public TextView cursor2Text;
    public View cursor1View;
    public View cursor2View;
    public LinearLayout cursor1Layout;
    public LinearLayout cursor2Layout;
    public ViewPager viewPager;

    /**
     * Only the value "1" changes behaviour, selecting page 1 at start; null or any other value
     * leaves page 0 showing.
     */
    @Autowired(name = "type")
    public String orderType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_course;
    }

    /**
     * Starts the activity without a "type" extra, so orderType stays null and page 0 shows first.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MineCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setDarkIcons(this);
        initViews();
    }

    public final void initViews() {
        // Gives the status_bar spacer the device's status bar height, so the header sits below the
        // transparent status bar set in init.
        findViewById(R.id.status_bar).setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getApplicationContext())));
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        cursor1Layout = findViewById(R.id.ll_cursor1);
        cursor1Layout.setOnClickListener(this::onCursor1Click);
        cursor1View = findViewById(R.id.view_cursor1);
        cursor1Text = findViewById(R.id.tv_cursor1);
        cursor2Layout = findViewById(R.id.ll_cursor2);
        cursor2Layout.setOnClickListener(this::onCursor2Click);
        cursor2View = findViewById(R.id.view_cursor2);
        cursor2Text = findViewById(R.id.tv_cursor2);
        viewPager = findViewById(R.id.view_pager);

        // The list order fixes the tab mapping: index 0 (order list) belongs to cursor 1 and index
        // 1 (course list) to cursor 2. The click handlers and updateCursor use the same indices.
        List<SupportFragment> list = new ArrayList<>();
        list.add((SupportFragment) ARouter.getInstance()
                .build("/art/OrderListFragment")
                .navigation());
        list.add(UserCourseListFragment.newInstance());
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), list));
        // Only onPageSelected does work here; it keeps the header styling in step with swipes as
        // well as header taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateCursor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs after the listener is registered, so moving from page 0 to 1 fires onPageSelected
        // and restyles the headers; setting the page before that would skip the restyle.
        if ("1".equals(orderType)) {
            viewPager.setCurrentItem(1);
        }

    }

    /**
     * Highlights one header and resets the other. The selected header gets the rounded white
     * background, a visible underline and 14sp text in #15C5FD. The other gets no background, an
     * underline that is hidden but keeps its space, and 12sp black text. Position 0 selects header
     * 1, and every other position, including 1, selects header 2.
     */
    public final void updateCursor(int position) {
        if (position == 0) {
            cursor1Layout.setBackgroundResource(R.drawable.mine_shape_white_corner_9dp);
            cursor1View.setVisibility(View.VISIBLE);
            cursor1Text.setTextSize(14);
            cursor1Text.setTextColor(Color.parseColor("#15C5FD"));

            cursor2Layout.setBackground(null);
            cursor2View.setVisibility(View.INVISIBLE);
            cursor2Text.setTextSize(12);
            cursor2Text.setTextColor(Color.parseColor("#000000"));
        } else {
            cursor2Layout.setBackgroundResource(R.drawable.mine_shape_white_corner_9dp);
            cursor2View.setVisibility(View.VISIBLE);
            cursor2Text.setTextSize(14);
            cursor2Text.setTextColor(Color.parseColor("#15C5FD"));

            cursor1Layout.setBackground(null);
            cursor1View.setVisibility(View.INVISIBLE);
            cursor1Text.setTextSize(12);
            cursor1Text.setTextColor(Color.parseColor("#000000"));
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Header taps only move the pager; the header styling follows from onPageSelected.
     */
    private void onCursor1Click(View v) {
        viewPager.setCurrentItem(0);
    }

    private void onCursor2Click(View v) {
        viewPager.setCurrentItem(1);
    }

}
