/*
 * Builds the home screen's top-level pager of content blocks, with a title bar, tab strip,
 * overflow popup and a retry mask. The fragment's arguments supply one block, which loadBlock
 * wraps into a single-entry list. setBlocks copies that list into blockList, which the tab bar and
 * pager adapter both read. Tab taps, page swipes and EventBus events all move the pager. They also
 * call updateForPosition, which restyles the title bar, logo and icon tints from the selected
 * block's styleValue, background, logoImg and per-block titleBgAlpha. The scroll listener handed
 * to the adapter feeds titleBgAlpha back as pages scroll, so each block keeps its own title-bar
 * fade.
 */
package com.telvario.magic.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;

import com.telvario.common.base.CancelAdapterBaseFragment;
import com.telvario.common.entity.event.DialogAction;
import com.telvario.common.view.GrayLayout;
import com.telvario.magic.R;
import com.telvario.magic.bean.HomeIndexBean;
import com.telvario.magic.mine.ui.history.MyHistoryActivity;
import com.telvario.magic.ui.main.adapter.MainHomeFragment2Adapter;
import com.telvario.magic.view.HomePageViewPager;
import com.telvario.magic.view.HorizontalTabBar2View;

import app.image.ImageLoader2;

import app.util.ColorUtils;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.NetworkMonitor;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import app.util2.SpStorage;

import user.UserSession;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import app.listener2.PlaybackProgressListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.CountValue;
import events.StringValue;
import events.HomeIndexListUpdateEvent;
import events.YuyiPageEvent;

import app.PropertiesHelper;

import skin.SkinManager;

public class MainHomeFragment extends CancelAdapterBaseFragment {
    public ImageView historyButton, moreButton, logoView, categoryButton;
    public ConstraintLayout titleBar;
    public PopupWindow popupWindow;

    public HomePageViewPager viewPager;
    public MainActivity mainActivity;
    public MainHomeFragment2Adapter pagerAdapter;
    /**
     * Read from storage in initViews; when true, the gray filter applies only while page 0 is
     * selected.
     */
    public boolean grayMode = false;
    public GrayLayout rootLayout;
    public View maskView;
    /**
     * Shared list of blocks: the same instance is given to the pager adapter and the tab bar, so
     * it is refilled in place rather than replaced.
     */
    public List<HomeIndexBean> blockList = new ArrayList<>();
    public HorizontalTabBar2View tabBar;

    /**
     * Created lazily on the first background image that loads; each later load replaces its
     * background.
     */
    public View backgroundView;

    public MainHomeFragment() {
        new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_main2;
    }

    /**
     * Stores the block key under "block_index" and its name under "blockName"; loadBlock reads
     * both keys back to build the initial block.
     */
    public static MainHomeFragment newInstance(String blockIndex, String blockName) {
        MainHomeFragment fragment = new MainHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("block_index", blockIndex);
        bundle.putString("blockName", blockName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchYuyiPageEvent(YuyiPageEvent event) {
        // Falls back to page 0 when no block matches; if several blocks contain the marker, the
        // last match wins because the loop does not stop early.
        int blockIndex = 0;
        for (int i = 0; i < blockList.size(); i++) {
            if (blockList.get(i).blockIndex.contains("YUYI_PAGE")) {
                blockIndex = i;
            }
        }
        viewPager.setCurrentItem(blockIndex);
    }

    /**
     * Hides the retry mask, then shows a single block built from the fragment arguments, so the
     * pager always holds exactly one page after this call.
     */
    public final void loadBlock() {
        setMaskVisible(false);
        HomeIndexBean blockBean = new HomeIndexBean();
        blockBean.blockIndex = getArguments().getString("block_index");
        blockBean.blockName = getArguments().getString("blockName");
        List<HomeIndexBean> list = new ArrayList<>();
        list.add(blockBean);
        setBlocks(list);
    }


    /**
     * The mask is inflated lazily, only on the first request to show it; a hide request before
     * that returns without creating anything. Once created, it is toggled between VISIBLE and GONE
     * instead of being re-added.
     */
    public final void setMaskVisible(boolean visible) {
        if (maskView != null) {
            if (visible) {
                maskView.setVisibility(View.VISIBLE);
            } else {
                maskView.setVisibility(View.GONE);
            }
        } else {
            if (visible == false) return;
            maskView = View.inflate(getContext(), R.layout.main_mask_layout, null);
            // Tapping retry reruns loadBlock, which hides the mask again.
            maskView.findViewById(R.id.connection_retry).setOnClickListener(this::onMaskClick);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.addView(maskView, layoutParams1);
            maskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: initViews must run before bindListeners and the block load, because both
     * dereference the tab bar, pager and adapter that initViews assigns.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initPopup();
        initViews();
        bindListeners();
        initData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeSwitchTabPageEvent(StringValue value) {
        // Matches by substring of the posted value against each blockIndex; with no match the
        // pager goes to page 0, and with several matches the last one is chosen.
        int blockIndex = 0;
        for (int i = 0; i < blockList.size(); i++) {
            if (blockList.get(i).blockIndex.contains(value.getValue())) {
                blockIndex = i;
            }
        }
        viewPager.setCurrentItem(blockIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchToFirstEvent(CountValue event) {
        // Only a value of 0 has an effect; any other count is ignored.
        if (event.getValue() == 0) {
            viewPager.setCurrentItem(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShakeControlPlayer(DialogAction event) {
        // "open" pauses the web content on the current page and "close" resumes it; any other
        // action string does nothing.
        if ("open".equals(event.getAction())) {
            pagerAdapter.pauseWebItem(viewPager.getCurrentItem());
        } else if ("close".equals(event.getAction())) {
            pagerAdapter.resumeWebItem(viewPager.getCurrentItem());
        }
    }

    public final void initData() {
        NetworkMonitor.getInstance().isNetworkAvailable(getContext());
        loadBlock();
    }

    /**
     * Updates the tab bar before the adapter is notified, and styles position 0 as the starting
     * page. The tab bar and adapter see the new blocks because they share blockList.
     */
    public final void setBlocks(List<HomeIndexBean> blocks) {
        blockList.clear();
        blockList.addAll(blocks);
        tabBar.setDataList(blockList);
        updateForPosition(0);
        pagerAdapter.notifyDataSetChanged();
        // the main screen routes its opening intent (tab, block) once the blocks are here
        EventBus.getDefault().post(new HomeIndexListUpdateEvent());
    }

    public final void bindListeners() {
        tabBar.setOnItemSelectListener(this::selectTab);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes, restyles the title bar, and logs a
                // page-view property for the new block.
                tabBar.selectTab(position);
                updateForPosition(position);
                trackPageView(position);
                // Gray mode only covers the first page, so swiping away from page 0 turns the
                // filter off on both this layout and the hosting activity.
                boolean gray = grayMode && position == 0;
                rootLayout.setGrayMode(gray);
                if (mainActivity != null)
                    mainActivity.setGrayMode(gray);
                Logger.info("onPageSelected onBlockShow");
                HomeIndexBean bean = blockList.get(position);
            }
        });
        historyButton.setOnClickListener(this::onHistoryClick);
        moreButton.setOnClickListener(this::onMoreClick);
        logoView.setOnClickListener(this::onLogoClick);
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainCategoryActivity.start(MainHomeFragment.this, blockList);
            }
        });
    }

    /**
     * Without a login the click stops here; checkLogin is called with true.
     */
    private void onHistoryClick(View v) {
        if (!UserSession.checkLogin(true)) return;
        MyHistoryActivity.startActivity(getContext(), false);
    }

    private void onMoreClick(View v) {
        // Rotates the icon 45 degrees around its center and keeps it there through setFillAfter;
        // the popup's dismiss listener rotates it back from 45 to 0.
        RotateAnimation animation = new RotateAnimation(0, 45,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setRepeatCount(0);
        moreButton.startAnimation(animation);
        // Drops the popup just below the icon, pulled up by 2dp through the negative y offset.
        popupWindow.showAsDropDown(moreButton, 0, 0 - DensityUtils.dp2px(2));
    }

    private void onLogoClick(View v) {
        // Does nothing until blocks are loaded, since page 0 would not exist.
        if (blockList.size() == 0) return;
        tabBar.selectTab(0);
        viewPager.setCurrentItem(0);
        updateForPosition(0);
    }

    private void onMaskClick(View v) {
        loadBlock();
    }

    public final void initPopup() {
        // The popup sizes to its content; outside touch and focus are enabled, and a background
        // drawable is set so that outside taps can dismiss it.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_main_popup_window, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        //设置popup的弹出和消失效果
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                RotateAnimation animation = new RotateAnimation(45, 0,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(200);
                animation.setFillAfter(true);
                animation.setRepeatCount(0);
                moreButton.startAnimation(animation);
            }
        });

        View sandBox = contentView.findViewById(R.id.sandbox);
        // The sandbox view inside the popup only closes the popup.
        sandBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public final void initViews() {
        rootLayout = contentView.findViewById(R.id.mRootView);
        tabBar = contentView.findViewById(R.id.tab_bar);
        viewPager = contentView.findViewById(R.id.view_pager);
        SkinManager.getInstance().attach(viewPager);
        historyButton = contentView.findViewById(R.id.history_icon);
        moreButton = contentView.findViewById(R.id.more_icon);
        logoView = contentView.findViewById(R.id.logo_view);
        categoryButton = contentView.findViewById(R.id.category_button);
        titleBar = contentView.findViewById(R.id.title_bar);

        int statusHeight = StatusBarUtils.getStatusBarHeight();
        // Pushes the title bar content below the status bar by replacing its top padding with the
        // status bar height, keeping the other paddings.
        titleBar.setPadding(titleBar.getPaddingLeft(), statusHeight, titleBar.getPaddingRight(), titleBar.getPaddingBottom());

        ImageView imgLeft = contentView.findViewById(R.id.img_left);
        ImageView imgRight = contentView.findViewById(R.id.img_right);
        // Offset handed to the adapter: 45dp plus the status bar height, which matches the title
        // bar's area.
        int dialogHeight = DensityUtils.dp2px(45) + ScreenUtils.getStatusBarHeight(getContext());
        pagerAdapter = new MainHomeFragment2Adapter(getChildFragmentManager(), blockList, dialogHeight, scrollListener);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // When gray mode is stored, the gray filter is applied at once, before any page is
        // selected.
        grayMode = SpStorage.getInstance(getActivity()).isUiWhiteBlack();
        if (grayMode) {
            rootLayout.setGrayMode(true);
        }
        // mainActivity stays null when the host is another activity, which is why onPageSelected
        // checks it before use.
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        StatusBarUtils.setTransparent(getActivity());
        StatusBarUtils.setLightMode(getActivity());
    }

    // Fades the title bar background as the current page scrolls
    public PlaybackProgressListener scrollListener = new PlaybackProgressListener() {
        @Override
        public void onProgressUpdate(int position, float alpha) {
            // Only blocks with imgTopshow equal to 1 fade; titleBgAlpha is stored per block so
            // that returning to a page restores its last fade.
            if (blockList.size() > 0 && blockList.get(position).imgTopshow == 1) {
                float lastAlpha = blockList.get(position).titleBgAlpha;
                blockList.get(position).titleBgAlpha = alpha;
                // Only the visible page may change the shared title bar; mutate keeps the alpha
                // change off other users of the same drawable.
                if (position == viewPager.getCurrentItem() && titleBar.getBackground() != null) {
                    titleBar.getBackground().mutate().setAlpha((int) (alpha * 255));
                }
                // Icon tints are recomputed only when the alpha really changes, so repeated
                // identical progress reports skip the restyle.
                if (lastAlpha != alpha) {
                    updateStyle(position);
                }
            }
        }

        @Override
        public void onPullProgress(float rate) {
            // Fades the whole title bar out as the pull grows: a rate of 0.3 gives alpha 0.7, and
            // any rate of 1 or more hides it fully.
            if (rate == 0f) {
                titleBar.setAlpha(1f);
            } else if (rate >= 1) {
                titleBar.setAlpha(0f);
            } else {
                titleBar.setAlpha(1 - rate);
            }
        }
    };

    public final void trackButtonClick(int position) {
        // Builds a key from the block index in lower case; for "YUYI_PAGE" this is
        // "bd_yuyi_page_button".
        PropertiesHelper.prepareProperties("bd_" + blockList.get(position).blockIndex.toLowerCase() + "_button");
    }

    public final void trackPageView(int position) {
        // Same scheme with a "_pv" suffix, for example "bd_yuyi_page_pv".
        PropertiesHelper.prepareProperties("bd_" + blockList.get(position).blockIndex.toLowerCase() + "_pv");
    }

    private void selectTab(int position) {
        viewPager.setCurrentItem(position);
        updateForPosition(position);
        trackButtonClick(position);
    }

    /**
     * Background, logo and icon tints are always refreshed together whenever the selected block
     * changes.
     */
    public final void updateForPosition(int position) {
        updateBackground(position);
        updateLogo(position);
        updateStyle(position);
    }

    public final void updateStyle(int position) {
        if (blockList.size() > 0) {
            tabBar.refreshTabColors();
            // Defaults used when the block has no styleValue or one with fewer than seven
            // comma-separated fields; colors are six hex digits without a leading #.
            String logoTitleBGColor = "25B9F3";
            String logoTitleColor = "303030";
            String logoTallyColor = "";
            int dividerResourceId = R.drawable.corner7_ring_c_3;
            String styleValue = blockList.get(position).styleValue;
            if (!TextUtils.isEmpty(styleValue)) {
                String[] styles = styleValue.split(",");
                // With seven or more fields, index 2 gives the title color, 3 the divider tint and
                // 4 the title background color, and the divider resource switches to
                // corner7_ring_c_1.
                if (styles.length >= 7) {
                    logoTitleColor = styles[2];
                    logoTallyColor = styles[3];
                    logoTitleBGColor = styles[4];
                    String logoTallyTextColor = styles[5];
                    dividerResourceId = R.drawable.corner7_ring_c_1;
                }
            }
            if (blockList.get(position).imgTopshow == 1) {
                // Tints the icons from white toward the title color by the fade: at alpha 0 they
                // are white, at alpha 1 they take the full title color.
                int color = blendColor("FFFFFF", logoTitleColor, blockList.get(position).titleBgAlpha);
                historyButton.setColorFilter(color);
                moreButton.setColorFilter(color);
                categoryButton.setColorFilter(color);
                blendColor("FFFFFF", logoTitleBGColor, blockList.get(position).titleBgAlpha);
                int dividerColor;
                // With no divider tint configured, blending white toward white keeps the divider
                // white at every alpha.
                if (TextUtils.isEmpty(logoTallyColor)) {
                    dividerColor = blendColor("FFFFFF", "FFFFFF", blockList.get(position).titleBgAlpha);
                } else {
                    dividerColor = blendColor("FFFFFF", logoTallyColor, blockList.get(position).titleBgAlpha);
                }
                GradientDrawable divider = (GradientDrawable) getResources().getDrawable(R.drawable.corner7_ring_c_2);
                divider.setColorFilter(dividerColor, PorterDuff.Mode.SRC_ATOP);
            } else {
                // Without a fading top image, the icons use the title color directly and no
                // blending takes place.
                int color = ColorUtils.parseColor(logoTitleColor);
                historyButton.setColorFilter(color);
                moreButton.setColorFilter(color);
                categoryButton.setColorFilter(color);
                GradientDrawable divider = (GradientDrawable) getResources().getDrawable(dividerResourceId);
                // The divider is tinted only when a divider color is configured; otherwise the
                // drawable keeps its own color.
                if (!TextUtils.isEmpty(logoTallyColor)) {
                    divider.setColorFilter(ColorUtils.parseColor(logoTallyColor), PorterDuff.Mode.SRC_ATOP);
                }
            }
        } else {
            // With no blocks loaded, falls back to the default logo and a fixed dark icon tint.
            logoView.setImageResource(R.drawable.logo_default_white);
            int color = Color.parseColor("#303030");
            historyButton.setColorFilter(color);
            moreButton.setColorFilter(color);
            categoryButton.setColorFilter(color);
        }
    }

    public final void updateBackground(int position) {
        if (blockList.size() > 0) {
            // Sets the fade at once from the stored alpha, so the bar is right before the new
            // image arrives; blocks without a fading top stay fully opaque.
            if (blockList.get(position).imgTopshow == 1) {
                if (titleBar.getBackground() != null) {
                    titleBar.getBackground().mutate().setAlpha((int) (blockList.get(position).titleBgAlpha * 255));
                }
            } else {
                if (titleBar.getBackground() != null) {
                    titleBar.getBackground().mutate().setAlpha(255);
                }
            }
            // The image loads asynchronously, so each callback checks that its position is still
            // the current page before touching the title bar; late results for pages already left
            // only update backgroundView.
            ImageLoader2.loadDrawable(getContext(), blockList.get(position).background, new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (backgroundView == null) backgroundView = new View(getContext());
                    backgroundView.setBackground(resource);
                    if (position == viewPager.getCurrentItem()) {
                        titleBar.setBackground(resource);
                        if (blockList.get(position).imgTopshow == 1) {
                            // If the loaded resource leaves no background, white is used instead
                            // so the fade alpha can still be applied.
                            if (titleBar.getBackground() == null) {
                                titleBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_white));
                            }
                            titleBar.getBackground().mutate().setAlpha((int) (blockList.get(position).titleBgAlpha * 255));
                        } else {
                            if (titleBar.getBackground() != null) {
                                titleBar.getBackground().mutate().setAlpha(255);
                            }
                        }
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // On failure, a fading block shows plain white at its stored alpha, and other
                    // blocks show no background.
                    if (position == viewPager.getCurrentItem()) {
                        if (blockList.get(position).imgTopshow == 1) {
                            titleBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_white));
                            titleBar.getBackground().mutate().setAlpha((int) (blockList.get(position).titleBgAlpha * 255));
                        } else {
                            titleBar.setBackground(null);
                        }
                    }
                }
            });
        }
    }

    public final void updateLogo(int position) {
        if (blockList.size() > 0) {
            // Loads the block's logo asynchronously; any failure shows the bundled default logo.
            ImageLoader2.loadDrawable(getContext(), blockList.get(position).logoImg, new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    logoView.setImageDrawable(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    logoView.setImageResource(R.drawable.logo_default_white);
                }
            });
        }
    }

    // Moves each RGB channel of the start color toward the end color by ratio
    public final int blendColor(String startColorString, String endColorString, float ratio) {
        // If either string is too short or empty, a valid end color is returned unblended, and
        // otherwise the result is black.
        if (TextUtils.isEmpty(startColorString) || startColorString.length() < 6
                || TextUtils.isEmpty(endColorString) || endColorString.length() < 6) {
            if (!TextUtils.isEmpty(endColorString) && endColorString.length() >= 6) {
                return ColorUtils.parseColor(endColorString);
            }
            return Color.parseColor("#000000");
        }
        int[] colors = new int[3];
        for (int i = 0; i < 3; i++) {
            int startColor = parseHex(startColorString.substring(2 * i, 2 * i + 2));
            int endColor = parseHex(endColorString.substring(2 * i, 2 * i + 2));
            // Each channel moves toward the end value by the truncated share of the gap, so ratio
            // 0 keeps the start color and ratio 1 gives the end color.
            if (startColor == endColor) {
                colors[i] = startColor;
            } else if (startColor < endColor) {
                colors[i] = startColor + (int) ((endColor - startColor) * ratio);
            } else if (startColor > endColor) {
                colors[i] = startColor - (int) ((startColor - endColor) * ratio);
            }
        }
        return Color.rgb(colors[0], colors[1], colors[2]);
    }

    /**
     * Parses one two-digit hex pair into 0 to 255; a non-hex pair makes BigInteger throw
     * NumberFormatException.
     */
    public final int parseHex(String hexStr) {
        BigInteger big = new BigInteger(hexStr, 16);
        return big.intValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request 101 moves the pager, to the "position" extra, or to page
        // 0 when the extra is absent.
        if (resultCode == 1 && requestCode == 101) {
            viewPager.setCurrentItem(data.getIntExtra("position", 0));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers receive events
        // for the whole fragment lifetime, including while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running on an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
