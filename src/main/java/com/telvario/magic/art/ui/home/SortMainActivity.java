/*
 * Shows one category as a scrolling page of banners, navigation items and a paged list of agents,
 * filtered by city, sort order and category, under a title bar that fades from transparent to
 * white as the list scrolls. init reads category and city from the intent, builds the views, wires
 * the adapter's callbacks, then starts the search-hint, banner, navigation and first agent
 * requests, each of which fills its own adapter section when it returns. Choosing a sort order or
 * a city increments agentsRequestId and resets pageHelper before reloading agents, and each agent
 * callback compares the id it captured so replies to older requests are dropped. The scroll
 * listener keeps the summed scroll distance in the RecyclerView's tag and uses the search icon and
 * divider tags to mark whether the dark or the light title-bar state was applied last;
 * resetTopBarColors puts all three back to the top-of-list state.
 */
package com.telvario.magic.art.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ColorUtils;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.BannerBean;
import com.telvario.magic.art.entity.NavigationBean;
import com.telvario.magic.art.entity.RecommendAgentBean;
import com.telvario.magic.art.entity.SearchRecommendBean;
import com.telvario.magic.art.ui.adapter.SortMainPageAdapter;
import com.telvario.magic.art.ui.helper.CitySelectListActivity;

import paging.PagingHelper;

import api.ArtApiService;

import listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util3.LocationHelper;

import http.HttpCallback;

/**
 * Reached through the router at this path, where the "id" extra fills categoryId, or through
 * start(), which passes the category as "category_id".
 */
@Route(path = "/art/firstClassifi")
public class SortMainActivity extends CancelAdapterBaseActivity {

    public RecyclerView recyclerView;

    public SortMainPageAdapter adapter;

    /**
     * Holds the agent page to request next; it is reset before every fresh agent list and advanced
     * only after a page that returned agents.
     */
    public PagingHelper pageHelper = new PagingHelper();
    /**
     * Bumped on every sort or city change so that responses to earlier agent requests are ignored.
     */
    private int agentsRequestId;
    /**
     * 排序方式
     */
    public String order = "1";
    /**
     * 分类id
     */
    @Autowired(name = "id")
    public String categoryId;
    /**
     * 城市code
     */
    public String cityCode;
    /**
     * 城市名称
     */
    public String cityName;
    /**
     * 标题栏
     */
    public View topLayout;
    /**
     * 搜索按钮
     */
    public TextView searchButton;
    /**
     * 下拉三角
     */
    public ImageView triangleIcon;
    /**
     * 定位图标
     */
    public ImageView locationIcon;
    /**
     * 搜索图标
     */
    public ImageView searchIcon;
    /**
     * 分割线
     */
    public View dividerLine;
    /**
     * 返回按钮
     */
    public ImageView backIcon;
    /**
     * 定位文字
     */
    public TextView locationText;
    /**
     * 标题栏完成渐变所需的滑动距离
     */
    public float headerHeight;
    public LinearLayout searchBar;
    public ViewFlipper searchFlipper;
    /**
     * One dp in pixels, the border width used for the search bar stroke both while scrolling and
     * in resetTopBarColors.
     */
    public final int strokeWidth = SizeUtils.dp2px(1.0F);//边框宽度
    /**
     * Set only when the search bar's background is a GradientDrawable; otherwise it stays null and
     * every stroke update is skipped.
     */
    public GradientDrawable searchBarBackground;
    /**
     * Replaced as a whole with labelRecommend on each successful search-recommend response.
     */
    public final List<SearchRecommendBean.Label> labels = new ArrayList<>();

    /**
     * 启动
     */
    public static void start(Context context, String id, String cityName, String cityCode) {
        // start() sets no "id" extra, so an injected categoryId comes back null and init falls
        // back to "category_id".
        Intent intent = new Intent(context, SortMainActivity.class);
        intent.putExtra("category_id", id);
        intent.putExtra("city_name", cityName);
        intent.putExtra("city_code", cityCode);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_art_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        StatusBarUtils.setStatusBarLightIcons(this);
        // The router launch delivers the category under "id" and start() under "category_id"; the
        // fallback is read only when the injected value is null or empty.
        if (TextUtils.isEmpty(categoryId)) {
            categoryId = getIntent().getStringExtra("category_id");
        }
        cityCode = getIntent().getStringExtra("city_code");
        cityName = getIntent().getStringExtra("city_name");

        // initListeners dereferences the adapter that initViews creates, so these two calls must
        // stay in this order.
        initViews();

        initListeners();
        /**
         * 加载推荐关键词
         */
        loadSearchRecommend();
        // The three requests in loadData are asynchronous and independent, so their results may
        // reach the adapter in any order.
        loadData();

    }

    /**
     * The agent request uses whatever page pageHelper currently holds, so at init it asks for the
     * helper's starting page.
     */
    public final void loadData() {
        loadBanner();
        loadNavigation();
        loadAgents();
    }

    public final void initViews() {

        recyclerView = findViewById(R.id.rlv_page);
        topLayout = findViewById(R.id.top_layout);
        searchButton = findViewById(R.id.tv_search_btn);
        triangleIcon = findViewById(R.id.iv_triangle_icon);
        locationIcon = findViewById(R.id.iv_location_icon);
        searchIcon = findViewById(R.id.iv_search_icon);
        dividerLine = findViewById(R.id.v_line);
        backIcon = findViewById(R.id.iv_back);
        locationText = findViewById(R.id.tv_location_text);
        searchBar = findViewById(R.id.ll_search_bar);
        searchFlipper = findViewById(R.id.vf_search);

        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(this::onBackClick);

        // mutate() gives this background its own drawable state, so the stroke changes made while
        // scrolling do not reach other views that share the same drawable.
        Drawable drawable = searchBar.getBackground();
        if (drawable instanceof GradientDrawable) {
            searchBarBackground = (GradientDrawable) drawable;
            searchBarBackground.mutate();
        }
        locationText.setText(cityName);
        //城市选择控件
        locationText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                CitySelectListActivity.launchFromActivity(SortMainActivity.this);
            }
        });
        //搜索控件
        searchBar.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Sends the hint currently shown in the flipper, or an empty string when the
                // flipper has no current view; showSearchHints adds only TextViews, which the cast
                // relies on.
                String text = "";
                TextView textView = (TextView) searchFlipper.getCurrentView();
                if (textView != null) {
                    text = textView.getText().toString();
                }
                SearchActivity.startWithSearchText(SortMainActivity.this, text);
            }
        });
        topLayout.setPadding(topLayout.getPaddingLeft(), topLayout.getPaddingTop(), topLayout.getPaddingRight(), SizeUtils.dp2px(8.0F));//设置title距离底部的距离
        View titleBar = findViewById(R.id.title_bar);
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null) {
            // Adding the status bar height to both the title bar's height and its top padding lets
            // the bar reach behind the status bar while its content stays below it.
            int margin = ScreenUtils.getStatusBarHeight(this);
            params.height += margin;
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + margin, titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            titleBar.setLayoutParams(params);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Without an item animator, views are not held back for animations, which would conflict
        // with the fixed per-position views handed out below.
        recyclerView.setItemAnimator(null);//关闭动画播放
        // A pool size of zero keeps view types 1 and 2 out of the recycled pool, so their views
        // are only ever reused through CachedViewExtension.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);//类型1的item不进入回收池
        recyclerView.getRecycledViewPool().setMaxRecycledViews(2, 0);//类型2的item不进入回收池
        recyclerView.setViewCacheExtension(new CachedViewExtension());
        adapter = new SortMainPageAdapter();
        adapter.setActivity(this);
        recyclerView.setAdapter(adapter);
        //先设置一个大概的高度，布局完成后再按实际高度更新
        headerHeight = SizeUtils.dp2px(200.0F);

        // The fade distance becomes twice the measured title bar height once layout is done; with
        // a 300 px bar the background is fully opaque after 600 px of scroll, and until then 200
        // dp is used.
        topLayout.post(() -> headerHeight = topLayout.getHeight() * 2);
        topLayout.setBackgroundColor(Color.WHITE);
        // The background starts white at alpha 0, so the title bar is transparent over the top of
        // the list.
        topLayout.getBackground().mutate().setAlpha(0);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                Object tag = recyclerView.getTag(); //tag中保存累计的滑动距离
                // The first callback, or the first after resetTopBarColors clears the tag, starts
                // the sum from this dy alone; later ones parse the stored Integer and add dy.
                int scrollY = dy;
                if (tag != null) {
                    scrollY = Integer.parseInt(tag.toString()) + dy;
                }
                // For example, 300 px scrolled against a 600 px fade distance gives a ratio of
                // 0.5.
                float scrollRatio = (float) scrollY / headerHeight;
                recyclerView.setTag(scrollY);
                // alphaRatio is capped at 1 for colors and alpha, while scrollRatio stays
                // unclamped for the range check and the 0.6 threshold.
                float alphaRatio = scrollRatio;
                if (alphaRatio > 1) {
                    alphaRatio = 1;
                }
                // Colors are recomputed only while scrollRatio lies between -1 and 1.5; because
                // alphaRatio is already capped at 1 past 1.0, the colors reach their end values
                // before updates stop.
                if (scrollRatio > -1 && scrollRatio < 1.5) {
                    int alphaSearchColor;
                    int titleColor;
                    int iconColor;
                    //根据本次滑动方向计算渐变色
                    if (dy > 0) {
                        alphaSearchColor = ColorUtils.blendColors("FFFFFF", "03C2FE", alphaRatio);
                        titleColor = ColorUtils.blendColors("FFFFFF", "000000", alphaRatio);
                        iconColor = ColorUtils.blendColors("FFFFFF", "F0F0F0", alphaRatio);
                    } else {
                        float alpha = 1 - alphaRatio;
                        alphaSearchColor = ColorUtils.blendColors("03C2FE", "FFFFFF", alpha);
                        titleColor = ColorUtils.blendColors("000000", "FFFFFF", alpha);
                        iconColor = ColorUtils.blendColors("F0F0F0", "FFFFFF", alpha);

                    }
                    searchIcon.setColorFilter(alphaSearchColor);
                    dividerLine.setBackgroundColor(alphaSearchColor);
                    triangleIcon.setColorFilter(titleColor);
                    locationIcon.setColorFilter(titleColor);
                    backIcon.setColorFilter(titleColor);
                    locationText.setTextColor(titleColor);
                    // mutate() before tinting keeps the tint from spreading to other views that
                    // share this drawable's state.
                    searchButton.getBackground().mutate().setTint(iconColor);
                    if (searchBarBackground != null) {
                        searchBarBackground.setStroke(strokeWidth, iconColor);
                    }
                }
                //通过tag保证只在越过阈值时切换一次
                if (scrollRatio >= 0.6F && searchIcon.getTag() == null) {
                    searchIcon.setTag(scrollRatio);
                    dividerLine.setTag(null);
                    setFlipperTextColor(Color.parseColor("#6E6E6E"));
                    StatusBarUtils.setStatusBarDarkIcons(SortMainActivity.this);
                } else if (scrollRatio < 0.6F && dividerLine.getTag() == null) {
                    searchIcon.setTag(null);
                    dividerLine.setTag(scrollRatio);
                    setFlipperTextColor(Color.WHITE);
                    StatusBarUtils.setStatusBarLightIcons(SortMainActivity.this);
                }
                // Background alpha follows alphaRatio on the 0 to 255 scale, so a ratio of 0.4
                // gives 102.
                int alpha = (int) (255 * alphaRatio);
                topLayout.getBackground().mutate().setAlpha(alpha);
            }
        });
        locationText.setText(cityName);

    }

    public final void initListeners() {
        // A new sort order reloads the agent list from the first page.
        adapter.setTabListener(order -> reloadWithOrder(order));
        // The adapter's load-more request fetches the page pageHelper points at next.
        adapter.setOnLoadListener(() -> loadAgents());
        //导航项点击后跳转搜索
        adapter.setOnNaviItemClickListener(recommendName -> openSearchWithKeyword(recommendName));
    }

    private void reloadWithOrder(String order) {
        this.order = order;
        // Incrementing the id before the reset makes callbacks of requests still in flight for the
        // old order return early, so an old page cannot overwrite or append to the new list.
        agentsRequestId++;
        pageHelper.reset();
        loadAgents();
    }

    private void openSearchWithKeyword(String keyword) {
        SearchActivity.startWithCity(this, categoryId, keyword, cityCode);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the city picker's result, read from the "cityCode" and "cityName" extras under
        // request code 101.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            cityCode = data.getStringExtra("cityCode");
            cityName = data.getStringExtra("cityName");
            locationText.setText(cityName);
            // The list jumps back to the top, so the title bar state and the summed scroll tag are
            // reset to match.
            recyclerView.scrollToPosition(0);
            resetTopBarColors();
            // Navigation is not reloaded because its request depends only on categoryId, not on
            // the city.
            loadBanner();
            // Same reload sequence as reloadWithOrder: drop older agent responses, restart paging,
            // request the first page.
            agentsRequestId++;
            pageHelper.reset();
            loadAgents();
        }
    }

    /**
     * Recolors every TextView child of the flipper and does nothing when the flipper is null or
     * empty; hints added later by showSearchHints start white whatever the scroll position.
     */
    public final void setFlipperTextColor(int color) {
        if (searchFlipper != null && searchFlipper.getChildCount() > 0) {
            for (int i = 0, count = searchFlipper.getChildCount(); i < count; i++) {
                View childView = searchFlipper.getChildAt(i);
                if (childView instanceof TextView) {
                    ((TextView) childView).setTextColor(color);
                }
            }
        }
    }

    /**
     * Rebuilds the flipper's children from scratch, adding one TextView per hint, or a single
     * default hint when the list is null or empty.
     */
    public void showSearchHints(List<SearchRecommendBean.Label> searchHints) {
        searchFlipper.removeAllViews();
        if (CollectionUtils.isNotEmpty(searchHints)) {
            for (SearchRecommendBean.Label label : searchHints) {
                TextView textView = new TextView(this);
                textView.setText(label.recommendName);
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(R.color.font_white));
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                searchFlipper.addView(textView);
            }
        } else {
            TextView textView = new TextView(this);
            textView.setText(getString(R.string.art_search_hint_def));
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.font_white));
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            searchFlipper.addView(textView);
        }
    }

    //重置顶部状态栏颜色，切换城市时用到
    public final void resetTopBarColors() {
        // Clearing the RecyclerView tag restarts the summed scroll at zero; a null search icon tag
        // and a non-null divider tag mark the light state as applied, so the next scroll below 0.6
        // does not reapply it while one above 0.6 switches to dark.
        searchIcon.setTag(null);
        recyclerView.setTag(null);
        dividerLine.setTag(0.5f);
        setFlipperTextColor(Color.WHITE);
        StatusBarUtils.setStatusBarLightIcons(this);

        searchIcon.setColorFilter(Color.WHITE);
        dividerLine.setBackgroundColor(Color.WHITE);
        triangleIcon.setColorFilter(Color.WHITE);
        locationIcon.setColorFilter(Color.WHITE);
        backIcon.setColorFilter(Color.WHITE);
        locationText.setTextColor(Color.WHITE);
        searchButton.getBackground().mutate().setTint(Color.WHITE);
        if (searchBarBackground != null) {
            searchBarBackground.setStroke(strokeWidth, Color.WHITE);
        }
        // Same transparent white background as initViews sets up.
        topLayout.setBackgroundColor(Color.WHITE);
        topLayout.getBackground().mutate().setAlpha(0);
    }

    //请求轮播图数据
    public final void loadBanner() {
        // Banners depend on city and category; the result replaces the adapter's banners, and
        // failures leave the current banners in place.
        Map<String, Object> params = new HashMap<>();
        params.put("artAreaDistrict", cityCode);
        params.put("categoryId", categoryId);
        addCallback(ArtApiService.get().getBanners(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<BannerBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<BannerBean> response) {
                        BannerBean bannerBean = response.getBody();
                        adapter.setBanners(bannerBean.allAdvList);
                    }

                    @Override
                    public void onFailure(HttpResponse<BannerBean> error) {

                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * Requests the child navigation items of the current category and hands the list to the
     * adapter.
     */
    public final void loadNavigation() {
        Map<String, Object> params = new HashMap<>();
        params.put("parentCategoryId", categoryId);
        addCallback(ArtApiService.get().getNavigations(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<List<NavigationBean>>>() {
                    @Override
                    public void onSuccess(HttpResponse<List<NavigationBean>> response) {
                        List<NavigationBean> navigationBeans = response.getBody();
                        adapter.setNavigations(navigationBeans);
                    }

                    @Override
                    public void onFailure(HttpResponse<List<NavigationBean>> error) {

                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * Requests one page of 10 agents for the current city, sort order and category at pageHelper's
     * page number.
     */
    public final void loadAgents() {
        Map<String, Object> params = new HashMap<>();
        params.put("artAreaDistrict", cityCode);
        params.put("order", order);
        params.put("orgCategoryFirst", categoryId);
        params.put("pageNum", pageHelper.getPageNum());
        params.put("pageSize", "10");
        // The id current when the request is built; each callback compares it with the field and
        // ignores the reply if a reload has happened since.
        final int requestId = agentsRequestId;
        //当前城市为定位城市时附带经纬度
        if (TextUtils.equals(cityCode, LocationHelper.getInstance().getCityCode())) {
            params.put("lng", LocationHelper.getInstance().getLng());
            params.put("lat", LocationHelper.getInstance().getLat());
        }
        addCallback(ArtApiService.get().getRecommendAgents(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<RecommendAgentBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<RecommendAgentBean> response) {
                        if (requestId != agentsRequestId) {
                            return;
                        }
                        RecommendAgentBean body = response.getBody();
                        List<RecommendAgentBean.AgentBean> orgList = body.orgList;
                        if (orgList != null && orgList.size() > 0) {
                            // A first page replaces the list and later pages are appended and end
                            // the load-more state; nextPage runs only here, so after page 1 the
                            // next request asks for page 2.
                            if (pageHelper.isFirstPage()) {
                                adapter.setAgents(orgList);
                            } else {
                                adapter.addAgents(orgList);
                                adapter.loadMoreComplete();
                            }
                            pageHelper.nextPage();
                        } else {
                            // An empty first page clears the list; an empty later page only ends
                            // the load-more state and leaves the page number unchanged.
                            if (pageHelper.isFirstPage()) {
                                adapter.clearAgents();
                            } else adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse<RecommendAgentBean> error) {
                        if (requestId != agentsRequestId) {
                            return;
                        }
                        // Failures and errors are handled like an empty page, so a failed
                        // load-more retries the same page number next time.
                        if (pageHelper.isFirstPage()) {
                            adapter.clearAgents();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError() {
                        if (requestId != agentsRequestId) {
                            return;
                        }
                        if (pageHelper.isFirstPage()) {
                            adapter.clearAgents();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                }));
    }

    //推荐搜索关键词
    public final void loadSearchRecommend() {
        // The request takes no parameters; on success the labels list is replaced and the
        // search-box hints are shown in the flipper.
        addCallback(ArtApiService.get().getSearchRecommend().compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<SearchRecommendBean>>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(HttpResponse<SearchRecommendBean> response) {
                        SearchRecommendBean recommendBean = response.getBody();
                        labels.clear();
                        labels.addAll(recommendBean.labelRecommend);
                        showSearchHints(recommendBean.searchBoxRecommend);
                    }

                    @Override
                    public void onFailure(HttpResponse<SearchRecommendBean> error) {

                    }

                    @Override
                    public void onError() {

                    }
                }));

    }


    /**
     * Returns the adapter's own view for each position whatever the view type, so types 1 and 2,
     * kept out of the recycled pool, keep one view per position instead of being recreated.
     */
    public class CachedViewExtension extends RecyclerView.ViewCacheExtension {

        @Nullable
        @Override
        public View getViewForPositionAndType(@NonNull RecyclerView.Recycler recycler, int position, int type) {
            return adapter.getItemViews().get(position);
        }
    }

}
