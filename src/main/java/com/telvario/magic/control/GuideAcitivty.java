/*
 * Full-screen onboarding pager with three image pages from guideImages and a final inflated page
 * whose start button opens TabActivity and finishes the guide. A RadioGroup of indicators follows
 * the selected page and is hidden on the last page. launch starts the guide from any Context.
 * releaseViews drops the view fields in onDestroy before super runs.
 */
package com.telvario.magic.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telvario.magic.R;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideAcitivty extends Activity {
    /**
     * Order here is page order; the final page is built separately and always comes after these.
     */
    private static final int guideImages[] = new int[]{R.drawable.w01, R.drawable.w02, R.drawable.w03};

    private ViewPager mViewPager;
    RadioGroup indicatorGroup;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, GuideAcitivty.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.guide_layout);
        initView();
    }

    @Override
    protected void onDestroy() {
        releaseViews();
        super.onDestroy();
    }

    private void initView() {
        mViewPager = findViewById(R.id.viewpager);
        List<View> pages = buildPages();
        mViewPager.setAdapter(new GuidePagerAdapter(pages));
        indicatorGroup = findViewById(R.id.guide_radiogroup);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With four pages the group has four indicators, so positions 0 to 2 show and
                // check their indicator, and position 3 (the start page) hides the group.
                if (position < indicatorGroup.getChildCount() - 1) {
                    // Swiping back from the last page makes the group visible again.
                    if (View.GONE == indicatorGroup.getVisibility()) {
                        indicatorGroup.setVisibility(View.VISIBLE);
                    }
                    ((RadioButton) indicatorGroup.getChildAt(position)).setChecked(true);
                } else {
                    indicatorGroup.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // One indicator per page including the last, although the last one is never checked
        // because the group is hidden on that page.
        int count = pages.size();
        for (int i = 0; i < count; i++) {
            RadioButton indicator = createIndicator();
            indicatorGroup.addView(indicator);
        }
        if (indicatorGroup.getChildCount() > 0) {
            ((RadioButton) indicatorGroup.getChildAt(0)).setChecked(true);
            // With four pages, a limit of 3 keeps every page attached from any position, so no
            // page is destroyed and rebuilt while swiping.
            mViewPager.setOffscreenPageLimit(3);
        }
    }

    private void releaseViews() {
        mViewPager = null;
        indicatorGroup = null;
    }

    private List<View> buildPages() {
        List<View> pages = new ArrayList<>();
        ImageView imageView;
        for (int bg : guideImages) {
            imageView = new ImageView(this);
            imageView.setBackgroundResource(bg);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pages.add(imageView);
        }
        // Inflating with a null parent ignores the root's layout params; ViewPager supplies its
        // own when adding the page.
        View view = getLayoutInflater().inflate(R.layout.guide_item, null);
        view.findViewById(R.id.img).setBackgroundResource(R.drawable.w05);
        view.findViewById(R.id.startBtn).setVisibility(View.VISIBLE);
        // Starting TabActivity and then finishing means back from the tabs does not return to the
        // guide.
        view.findViewById(R.id.startBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideAcitivty.this, TabActivity.class);
                startActivity(intent);
                finish();
            }
        });
        pages.add(view);
        return pages;
    }

    private RadioButton createIndicator() {
        RadioButton indicator = new RadioButton(this);
        indicator.setClickable(false);
        indicator.setButtonDrawable(R.drawable.radio_btn);
        // Each indicator is 20dp wide and 70dp tall, converted to pixels through DensityUtils.
        indicator.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(20), DensityUtils.dp2px(70)));
        return indicator;
    }

    /**
     * Serves a fixed list of prebuilt views; each page's view is also its key object, so
     * isViewFromObject is an identity check.
     */
    class GuidePagerAdapter extends PagerAdapter {
        private List<View> pages;

        private GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in the list and is re-added if the page is
            // instantiated again.
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
