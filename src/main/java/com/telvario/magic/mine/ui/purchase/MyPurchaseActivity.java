/*
 * Shows a purchases screen with a row of four tabs above a pager of four UserPurchaseFragment
 * pages, built with indexes 0 to 3 so each page index matches its tab position. A tab click
 * reaches onItemClick, which only moves the pager. The pager then reports the new page through
 * onPageSelected, which calls selectTab to move the highlight. The highlight therefore follows the
 * page actually shown, not the click. PurchaseTabAdapter builds its item views in code and keeps
 * the selected index as its only state.
 */
package com.telvario.magic.mine.ui.purchase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.view.NoScrollViewPager;
import com.telvario.magic.mine.R;

import listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyPurchaseActivity extends BaseViewActivity implements OnItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * Tab strip; its adapter reports clicks back to this activity through onItemClick.
     */
    public RecyclerView tabRecyclerView;
    public NoScrollViewPager viewPager;
    /**
     * Holds the selected index that onPageSelected keeps in step with the pager.
     */
    public PurchaseTabAdapter tabAdapter;

    /**
     * Uses an explicit intent with no extras, so the screen always opens on the first tab.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MyPurchaseActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder configBuilder) {
        configBuilder.enableTitleBar(true);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setNavigationBarColor(Color.WHITE);
        setTitleText("我的购买");

        viewPager = findViewById(R.id.view_pager);
        tabRecyclerView = findViewById(R.id.recyclerView);
        tabAdapter = new PurchaseTabAdapter();
        // The activity must be registered before any binding, because onBindViewHolder only
        // attaches click handlers when a listener is already set.
        tabAdapter.setOnClickListener(this);
        // Four spans with four items put every tab in a single row of equal-width cells.
        tabRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        tabRecyclerView.setAdapter(tabAdapter);
        viewPager.setNoScroll(true);
        // All four pages are created up front; each one's position in this list is the page index
        // that tab clicks and onPageSelected use.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(UserPurchaseFragment.newInstance(0));
        fragments.add(UserPurchaseFragment.newInstance(1));
        fragments.add(UserPurchaseFragment.newInstance(2));
        fragments.add(UserPurchaseFragment.newInstance(3));

        // The anonymous adapter captures the list, so getCount is 4 and getItem returns the
        // prebuilt fragment for each position.
        viewPager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public androidx.fragment.app.Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // Without this listener the tab highlight would never move after the first page.
        viewPager.addOnPageChangeListener(this);
        // The first tab is marked directly because the pager already sits at page 0, so moving to
        // page 0 reports no change and onPageSelected would not run.
        tabAdapter.selectTab(0);
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_purchase;
    }

    @Override
    public void onItemClick(int position) {
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tabAdapter.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Inner, not static, class: dpToPx reads the enclosing activity's resources.
     */
    public class PurchaseTabAdapter extends RecyclerView.Adapter {
        public Context context;
        /**
         * Starts at -1 so that the first selectTab(0) is not skipped by the equality check in
         * selectTab.
         */
        public int selectedIndex = -1;
        public OnItemClickListener listener;

        public class TabViewHolder extends RecyclerView.ViewHolder {
            public TextView label;
            public View indicator;

            /**
             * Finds the label and indicator by the ids that onCreateViewHolder assigns; the
             * indicator stays hidden until a bind selects this tab.
             */
            public TabViewHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.textView);
                indicator = itemView.findViewById(R.id.view);
                indicator.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // onCreateViewHolder builds its views with this context, so it is only valid after the
            // adapter is attached.
            this.context = recyclerView.getContext();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // A 30dp radius is far larger than the 2dp indicator height, so both ends are drawn
            // fully rounded.
            gradientDrawable.setCornerRadius(dpToPx(30));
            gradientDrawable.setColor(Color.parseColor("#00ADEF"));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);

            FrameLayout itemView = new FrameLayout(context);
            // Each tab is 50dp tall; its width comes from its grid span.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(50)));

            TextView textView = new TextView(context);
            View indicatorView = new View(context);

            textView.setId(R.id.textView);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);

            indicatorView.setId(R.id.view);
            indicatorView.setBackground(gradientDrawable);

            itemView.addView(textView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
            // The indicator is 24dp wide and 2dp high, pinned to the bottom center of the tab.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    dpToPx(24),
                    dpToPx(2)
            );

            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            itemView.addView(indicatorView, lp);

            return new TabViewHolder(itemView);
        }

        /**
         * Rounds to the nearest pixel by adding 0.5 before truncating. At density 2.75, 2dp gives
         * 5.5 + 0.5 = 6 px, and 50dp gives 137.5 + 0.5 = 138 px.
         */
        public final int dpToPx(float dp) {
            return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Holders are recycled, so each branch resets the indicator, scale and bold state that
            // the other branch sets. The selected tab grows its label by 10% and draws fake bold
            // text.
            if (holder instanceof TabViewHolder){
                TabViewHolder tabHolder = (TabViewHolder) holder;
                if (selectedIndex == position) {
                    tabHolder.indicator.setVisibility(View.VISIBLE);
                    tabHolder.label.setTextColor(Color.parseColor("#333333"));
                    tabHolder.label.setScaleX(1.1f);
                    tabHolder.label.setScaleY(1.1f);
                    tabHolder.label.getPaint().setFakeBoldText(true);
                }else {
                    tabHolder.label.setTextColor(Color.parseColor("#333333"));
                    tabHolder.indicator.setVisibility(View.GONE);
                    tabHolder.label.getPaint().setFakeBoldText(false);
                    tabHolder.label.setScaleX(1.0f);
                    tabHolder.label.setScaleY(1.0f);
                }
                // Labels are fixed by position. Only 0 to 3 are handled, which matches
                // getItemCount.
                switch (position){
                    case 0:
                        tabHolder.label.setText("全部");
                        break;
                    case 1:
                        tabHolder.label.setText("待付款");
                        break;
                    case 2:
                        tabHolder.label.setText("付款成功");
                        break;
                    case 3:
                        tabHolder.label.setText("付款失败");
                        break;
                }

                if (listener != null) {
                    // The lambda captures the bound position; notifyDataSetChanged rebinds every
                    // tab, so the captured position stays current.
                    tabHolder.itemView.setOnClickListener(view -> dispatchClick(position, view));
                }

            }
        }

        private void dispatchClick(int position, View view) {
            listener.onItemClick(position);
        }

        @Override
        public int getItemCount() {
            return 4;
        }

        public void selectTab(int index) {
            // Returning early avoids a full rebind when the tab is already selected. Otherwise
            // notifyDataSetChanged redraws all four tabs, clearing the old highlight and drawing
            // the new one.
            if (selectedIndex == index) return;
            selectedIndex = index;
            notifyDataSetChanged();
        }

        public void setOnClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }
    }

}
