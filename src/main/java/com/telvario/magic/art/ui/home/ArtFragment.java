/*
 * Home screen fragment for the art section: a page list under a top bar, a seven-column tag grid,
 * and a flipper that rotates search hints. initData builds the views, fetches search
 * recommendations and navigation once, then waits for a location lookup before storing the city
 * and fetching banners and recommended agents. Those two are fetched again when the city picker
 * returns request code 101. Every request is registered through addDisposable, and results go into
 * the shared MainPageAdapter or the labels list. Scrolling keeps its running offset in the list's
 * tag and blends the top bar's colors and background alpha against a threshold, while tags on the
 * search icon and line act as flags for the status bar switch.
 */
package com.telvario.magic.art.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import network.HttpResponseObserver;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseFragment;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.BannerBean;
import com.telvario.magic.art.entity.NavigationBean;
import com.telvario.magic.art.entity.RecommendAgentBean;
import com.telvario.magic.art.entity.SearchRecommendBean;
import com.telvario.magic.art.ui.adapter.MainPageAdapter;
import com.telvario.magic.art.ui.adapter.MainTagItemAdapter;
import com.telvario.magic.art.ui.helper.CitySelectListActivity;

import api2.ApiHolder;

import app.util.ColorUtils;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;
import app.util3.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.DebouncedClickListener;

@Deprecated
public class ArtFragment extends CancelAdapterBaseFragment {


    public TextView searchButton, locationText;

    public ViewFlipper searchFlipper;

    public View mTopLayout, mLine;

    public RecyclerView mPageList, mTagListView;

    public MainPageAdapter mMainPageAdapter;

    public MainTagItemAdapter mTagItemAdapter;

    /**
     * One dp in pixels, reused each time the search bar's outline stroke color changes.
     */
    public final int strokeWidth = SizeUtils.dp2px(1.0F);

    /**
     * The same list instance backs the tag grid adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    public final List<SearchRecommendBean.Label> labels = new ArrayList<>();

    public ImageView mSearchIcon, mTriangleIcon, mLocationIcon;

    public LinearLayout mSearchBar;
    /**
     * Set only when the search bar background is a GradientDrawable; while null, stroke updates
     * are skipped.
     */
    public GradientDrawable gradientDrawable;

    /**
     * Scroll distance in pixels at which the top bar finishes its color change. It starts at
     * dp2px(200) and is replaced with twice the top layout's height after layout.
     */
    public float threshold; // 阈值，可根据需要调整
    /**
     * Both stay null until the location lookup or the city picker delivers a value, and request
     * bodies send cityCode as it is.
     */
    public String cityCode, cityName;


    private void computeScrollThreshold() {
        // Example: a top layout 100 px tall gives a 200 px threshold, so the bar becomes fully
        // opaque after 200 px of scrolling.
        threshold = mTopLayout.getHeight() * 2f;

    }

    private void openSortPage(String url) {
        // The current city is passed along with the url, so the sort page opens for the same area.
        SortMainActivity.start(getContext(), url, cityName, cityCode);
    }

    public void showSearchHints(List<SearchRecommendBean.Label> hints) {
        // Children are rebuilt from scratch. A null or empty list falls back to a single default
        // hint, so the flipper always has a child for the search click to read.
        searchFlipper.removeAllViews();
        if (CollectionUtils.isNotEmpty(hints)) {
            for (SearchRecommendBean.Label item : hints) {
                TextView textView = new TextView(getContext());
                textView.setText(item.recommendName);
                textView.setTextSize(14);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(getResources().getColor(R.color.font_white));
                searchFlipper.addView(textView);
            }
        } else {
            //添加默认提示词
            TextView textView = new TextView(getContext());
            textView.setText(getString(R.string.art_search_hint_def));
            textView.setTextSize(14);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(getResources().getColor(R.color.font_white));
            searchFlipper.addView(textView);
        }
    }

    /**
     * 重置主题色
     */
    public final void resetTopBarColors() {
        // Clearing the list tag resets the accumulated scroll offset to zero. A null search icon
        // tag with a non-null line tag marks the light state, so the scroll listener switches to
        // dark again only once percentage reaches 0.6.
        mSearchIcon.setTag(null);
        mPageList.setTag(null);
        mLine.setTag(0.5f);
        setSearchTextColor(Color.parseColor("#FFFFFF"));
        StatusBarUtils.setStatusBarLightContent(getActivity());

        mSearchIcon.setColorFilter(Color.parseColor("#FFFFFF"));
        mLine.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mTriangleIcon.setColorFilter(Color.parseColor("#FFFFFF"));
        mLocationIcon.setColorFilter(Color.parseColor("#FFFFFF"));
        locationText.setTextColor(Color.parseColor("#FFFFFF"));
        // mutate gives this drawable its own state, so the tint does not reach other views sharing
        // the same drawable resource.
        searchButton.getBackground().mutate().setTint(Color.parseColor("#FFFFFF"));
        if (gradientDrawable != null)
            gradientDrawable.setStroke(strokeWidth, Color.parseColor("#FFFFFF"));

        mTopLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The background stays white at alpha 0, and the scroll listener raises it toward 255 as
        // the list scrolls.
        mTopLayout.getBackground().mutate().setAlpha(0);
    }


    public final void loadBanners() {

        Map<String, String> map = new HashMap<>();
        map.put("artAreaDistrict", cityCode);
        addDisposable(ApiHolder.getArtService().getHomeBanner(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<BannerBean>>() {


                    @Override
                    public void onApiSuccess(HttpResponse<BannerBean> response) {
                        BannerBean data = response.getBody();
                        // Failure and API-error callbacks are empty, so the previously shown
                        // banners stay in place.
                        mMainPageAdapter.setBannerList(data.allAdvList);
                    }

                    @Override
                    public void onRequestFailed() {

                    }

                    @Override
                    public void onApiError(HttpResponse<BannerBean> response) {

                    }
                }));
    }


    public final void loadNavigation() {
        addDisposable(ApiHolder.getArtService().getHomeOrgCategoryList()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<List<NavigationBean>>>() {


                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onApiSuccess(HttpResponse<List<NavigationBean>> response) {
                        List<NavigationBean> data = response.getBody();
                        // Fetched once from initData; the request takes no city parameter.
                        mMainPageAdapter.setNavigationList(data);
                    }

                    @Override
                    public void onRequestFailed() {

                    }

                    @Override
                    public void onApiError(HttpResponse<List<NavigationBean>> response) {

                    }
                }));
    }


    public final void loadRecommendAgents() {
        Map<String, String> map = new HashMap<>();
        map.put("artAreaDistrict", this.cityCode);
        // Coordinates are read from the location helper when the call is made, so they reflect the
        // latest lookup.
        map.put("lng", LocationHelper.getInstance().getLng());
        map.put("lat", LocationHelper.getInstance().getLat());
        addDisposable(ApiHolder.getArtService().getHomeOrgRecommendList(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<List<RecommendAgentBean>>>() {


                    @Override
                    public void onApiSuccess(HttpResponse<List<RecommendAgentBean>> response) {
                        List<RecommendAgentBean> data = response.getBody();
                        // An API error only logs the message code; the adapter keeps its previous
                        // agents.
                        mMainPageAdapter.setAgentList(data);
                    }

                    @Override
                    public void onRequestFailed() {

                    }

                    @Override
                    public void onApiError(HttpResponse<List<RecommendAgentBean>> response) {
                        Logger.error(response.getMsgCd());

                    }
                }));
    }


    public final void loadSearchRecommend() {
        addDisposable(ApiHolder.getArtService().getSearchRecommend()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<SearchRecommendBean>>() {


                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onApiSuccess(HttpResponse<SearchRecommendBean> response) {
                        SearchRecommendBean data = response.getBody();
                        labels.clear();
                        // The grid is redrawn from the refilled list first, then the search box
                        // hints replace the flipper's children.
                        labels.addAll(data.labelRecommend);
                        mTagItemAdapter.notifyDataSetChanged();
                        showSearchHints(data.searchBoxRecommend);
                    }

                    @Override
                    public void onRequestFailed() {

                    }

                    @Override
                    public void onApiError(HttpResponse<SearchRecommendBean> response) {

                    }
                }));
    }


    public final void initViews() {
        mPageList = contentView.findViewById(R.id.rlv_page);
        mTopLayout = contentView.findViewById(R.id.top_layout);
        searchButton = contentView.findViewById(R.id.tv_search_btn);
        mTriangleIcon = contentView.findViewById(R.id.iv_triangle_icon);
        mLocationIcon = contentView.findViewById(R.id.iv_location_icon);
        mSearchIcon = contentView.findViewById(R.id.iv_search_icon);
        mLine = contentView.findViewById(R.id.v_line);
        mTagListView = contentView.findViewById(R.id.rlv_tag_list);
        locationText = contentView.findViewById(R.id.tv_location_text);
        mSearchBar = contentView.findViewById(R.id.ll_search_bar);
        searchFlipper = contentView.findViewById(R.id.vf_search);
        Drawable background = mSearchBar.getBackground();
        if (background instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) background;
            gradientDrawable.mutate();
        }
        // Bottom padding is fixed at 5dp whatever the layout declares.
        mTopLayout.setPadding(mTopLayout.getPaddingLeft(), mTopLayout.getPaddingTop(), mTopLayout.getPaddingRight(), SizeUtils.dp2px(5.0F));

        View titleBar = contentView.findViewById(R.id.title_bar);
        // 设置 titleBar 的 paddingTop
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        // The title bar grows by the status bar height and moves its content down by the same
        // amount. Example: a 48 px bar with a 24 px status bar becomes 72 px tall with 24 px of
        // extra top padding.
        if (layoutParams != null) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
            // 增加 title_bar 的高度
            layoutParams.height += statusBarHeight;
            // 设置 title_bar 的 padding，使内容向下偏移
            titleBar.setPadding(
                    titleBar.getPaddingLeft(),
                    titleBar.getPaddingTop() + statusBarHeight,
                    titleBar.getPaddingRight(),
                    titleBar.getPaddingBottom()
            );
            // 应用更新后的 LayoutParams
            titleBar.setLayoutParams(layoutParams);
        }

        // Seven tags per row; the animator is removed so refilling the list redraws without
        // animation.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        mTagListView.setLayoutManager(gridLayoutManager);
        mTagListView.setItemAnimator(null);
        mTagItemAdapter = new MainTagItemAdapter(labels);
        mTagListView.setAdapter(mTagItemAdapter);
        locationText.setText(cityName);
        locationText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The picked city comes back through onActivityResult, which handles only request
                // code 101 with RESULT_OK.
                CitySelectListActivity.launchFromFragment(ArtFragment.this);
            }
        });

        mSearchBar.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Whatever hint the flipper is showing becomes the initial search text; an empty
                // string is used if no view is current.
                TextView currentView = (TextView) searchFlipper.getCurrentView();
                String currentText = currentView != null ? currentView.getText().toString() : "";
                SearchActivity.startWithSearchText(getActivity(), currentText);
            }
        });
        mPageList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPageList.setItemAnimator(null);
        // Views of type 1 are never pooled; PageViewCache returns the adapter's own cached view
        // for that type instead.
        mPageList.getRecycledViewPool().setMaxRecycledViews(1, 0);
        mPageList.setViewCacheExtension(new PageViewCache());
        mMainPageAdapter = new MainPageAdapter();
        mPageList.setAdapter(mMainPageAdapter);

        // Fallback of 200dp in pixels, used until the post below runs after layout, when the top
        // layout's real height is known.
        threshold = SizeUtils.dp2px(75 + 125);

        // 在视图布局完成后动态计算阈值
        mTopLayout.post(() -> {
            computeScrollThreshold();
        });


        this.mTopLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        this.mTopLayout.getBackground().mutate().setAlpha(0);
        mPageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                Object tag = recyclerView.getTag();
                // The list tag holds the running sum of dy. Example: tag 300 plus dy 20 gives
                // totalDy 320; with a 400 px threshold, percentage is 0.8.
                int totalDy = tag != null ? Integer.parseInt(tag.toString()) + dy : dy;
                float percentage = (float) totalDy / threshold; // 滚动百分比

                recyclerView.setTag(totalDy);
                // 限制百分比不超过1
                float clampedPercentage = percentage > 1 ? 1 : percentage;

                // Colors are blended only while percentage lies between -1 and 1.5, so once the
                // list is far past the threshold the colors stop being recomputed.
                if (percentage > -1 && percentage < 1.5f) {
                    int toolbarTextColor;
                    int searchBarIconColor;
                    int searchBarBackgroundColor;

                    // The scroll direction only chooses which endpoint color the blend starts
                    // from; the amount still comes from clampedPercentage.
                    if (dy > 0) {
                        // 向上滚动时，逐渐改变颜色
                        searchBarIconColor = ColorUtils.blendColors("FFFFFF", "03C2FE", clampedPercentage);
                        toolbarTextColor = ColorUtils.blendColors("FFFFFF", "000000", clampedPercentage);
                        searchBarBackgroundColor = ColorUtils.blendColors("FFFFFF", "F0F0F0", clampedPercentage);

                    } else {
                        // 向下滚动时，逻辑同上面，只是百分比相反
                        float reversePercentage = 1 - clampedPercentage;
                        searchBarIconColor = ColorUtils.blendColors("03C2FE", "FFFFFF", reversePercentage);
                        toolbarTextColor = ColorUtils.blendColors("000000", "FFFFFF", reversePercentage);
                        searchBarBackgroundColor = ColorUtils.blendColors("F0F0F0", "FFFFFF", reversePercentage);
                    }

                    // 应用颜色变化
                    mSearchIcon.setColorFilter(searchBarIconColor);
                    mLine.setBackgroundColor(searchBarIconColor);
                    mTriangleIcon.setColorFilter(toolbarTextColor);
                    mLocationIcon.setColorFilter(toolbarTextColor);
                    locationText.setTextColor(toolbarTextColor);
                    searchButton.getBackground().mutate().setTint(searchBarBackgroundColor);
                    if (gradientDrawable != null) {
                        gradientDrawable.setStroke(strokeWidth, searchBarBackgroundColor);
                    }

                }

                // The tags work as one-shot flags. Crossing 0.6 upward sets the search icon tag
                // and clears the line tag, and crossing back does the reverse, so the status bar
                // style and hint color change once per crossing rather than on every scroll event.
                if (percentage >= 0.6f && mSearchIcon.getTag() == null) {
                    mSearchIcon.setTag(percentage);
                    mLine.setTag(null);

                    setSearchTextColor(Color.parseColor("#6E6E6E"));
                    StatusBarUtils.setStatusBarDarkContent(getActivity());


                } else if (percentage < 0.6f && mLine.getTag() == null) {
                    mSearchIcon.setTag(null);
                    mLine.setTag(percentage);

                    setSearchTextColor(Color.parseColor("#FFFFFF"));
                    StatusBarUtils.setStatusBarLightContent(getActivity());

                }

                // 独立处理mTopLayout的Alpha值变化，基于正向百分比计算
                int alpha = (int) (clampedPercentage * 255);
                mTopLayout.getBackground().mutate().setAlpha(alpha);

            }
        });

        mMainPageAdapter.setOnItemClickListener(url -> {
            // Page adapter item clicks open the sort page for the clicked url.
            openSortPage(url);
        });


    }

    /**
     * Only banners and agents depend on the city. Navigation and search hints are loaded once in
     * initData.
     */
    public final void reloadData() {
        loadBanners();
        loadRecommendAgents();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_art_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Views and adapters must exist before the requests start, because their callbacks write
        // into the adapters created in initViews.
        initViews();
        loadSearchRecommend();
        loadNavigation();
        // Banners and agents wait for this result because their requests send the city code. A
        // skipped lookup loads neither of them.
        LocationHelper.getInstance().requestLocation(getContext(), new LocationHelper.LocationCallback() {
            @Override
            public void onSkipped() {

            }

            @Override
            public void onFinish() {
                cityCode = LocationHelper.getInstance().getCityCode();
                cityName = LocationHelper.getInstance().getCity();
                locationText.setText(cityName);
                reloadData();
            }
        });
    }

    public final void setSearchTextColor(int color) {
        if (searchFlipper != null) {
            // Only TextView children are recolored; with no children, nothing changes.
            if (searchFlipper != null && searchFlipper.getChildCount() > 0) {
                int count = searchFlipper.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = searchFlipper.getChildAt(i);
                    if (view instanceof TextView) {
                        ((TextView) view).setTextColor(color);
                    }
                }
            }

        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Restores the status bar style when the fragment becomes visible: a non-null search icon
        // tag means the bar was scrolled past 0.6, so dark content is used.
        if (mSearchIcon != null && mSearchIcon.getTag() != null) {
            StatusBarUtils.setStatusBarDarkContent(getActivity());
        } else {
            StatusBarUtils.setStatusBarLightContent(getActivity());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is scrolled to the top and the bar reset before the city-based data reloads,
        // which matches the zero offset that resetTopBarColors leaves in the list tag.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            cityCode = data.getStringExtra("cityCode");
            cityName = data.getStringExtra("cityName");
            locationText.setText(cityName);
            mPageList.scrollToPosition(0);

            resetTopBarColors();

            loadBanners();
            loadRecommendAgents();
        }
    }


    /**
     * Lets the RecyclerView take type-1 views from the adapter's own view cache by position. Any
     * other type returns null, and the view is then obtained the normal way.
     */
    public class PageViewCache extends RecyclerView.ViewCacheExtension {

        // 类型为1的条目使用适配器缓存的视图
        @Nullable
        @Override
        public View getViewForPositionAndType(@NonNull RecyclerView.Recycler recycler, int position, int type) {
            if (type == 1) {
                // Returns whatever the adapter cached for this position. A null result lets the
                // RecyclerView obtain the view the normal way.
                return mMainPageAdapter.getViewCache().get(position);
            }
            return null;
        }
    }


}
