/*
 * Builds the home screen of the art section: a header with the city, rotating search hints, a
 * banner and two grids of category shortcuts, above three tabbed pages of list fragments. initData
 * binds the views. The first data load starts in onLazyInitView, once the location lookup
 * finishes. Pull-to-refresh reuses the same reload path, finishRefresh. That path fetches search
 * hints, fetches banners and navigation entries in parallel and zips them, then asks every list
 * page to refresh for the current cityCode. A city picked in another activity comes back through
 * onActivityResult, which updates cityCode and reloads the banner, the navigation and every list.
 */
package com.telvario.magic.art.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseContentLayout;
import com.telvario.common.base.BaseFragmentPagerAdapter;
import com.telvario.common.base.BaseViewFragment;
import com.telvario.common.view.MGRefreshHeader;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.BannerAndNav;
import com.telvario.magic.art.entity.BannerBean;
import com.telvario.magic.art.entity.NavigationBean;
import com.telvario.magic.art.entity.SearchRecommendBean;
import com.telvario.magic.art.ui.adapter.MainArtNaviItemAdapter;
import com.telvario.magic.art.ui.adapter.MainBannerAdapter;
import com.telvario.magic.art.ui.helper.CitySelectListActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.art.view.LocationPermissionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yc.cn.ycbannerlib.banner.view.BannerView;

import app.util2.AnalyticsEvent;

import api.ArtApi;

import kotlin.collections.CollectionsKt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.util3.LocationHelper;

import network.ResultObserver;

import user.UserSession;

import app.util.ScreenUtils;
import app.util.StatusBarUtils;
import app.util.ViewExtKt;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ArtNewFragment extends BaseViewFragment {

    /**
     * Holder of the factory methods; newInstance and createDefault both build the fragment through
     * it.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Grid for the first five navigation entries; it gets its adapter on the first showBigNavs
     * call.
     */
    @Nullable
    public RecyclerView bigNavRecycler;

    /**
     * Wrapper around the hot grid; loadBannersAndNavs hides it when there are no entries beyond
     * the first five.
     */
    @Nullable
    public View navHotContainer;

    @Nullable
    public RecyclerView hotNavRecycler;

    /**
     * Rotates the search hint labels; the label showing when the search bar is tapped becomes the
     * search keyword.
     */
    @Nullable
    public ViewFlipper searchFlipper;

    /**
     * Shows cityName and opens the city picker when tapped.
     */
    @Nullable
    public TextView locationTextView;

    /**
     * Autoplaying banner; it is hidden when the zipped result has no banner items and paused while
     * the fragment is invisible.
     */
    @Nullable
    public BannerView bannerView;

    @Nullable
    public SlidingTabLayout tabLayout;

    @Nullable
    public ViewPager contentPager;

    @Nullable
    public View searchBar;

    /**
     * Pull-to-refresh container; its spinner is stopped by the observer in loadBannersAndNavs, not
     * by the reload call itself.
     */
    @Nullable
    public SmartRefreshLayout refreshLayout;

    @Nullable
    public AppBarLayout appBarLayout;

    /**
     * Shown only when the location request reports onSkipped.
     */
    @Nullable
    public LocationPermissionView locationPermissionView;

    /**
     * Display name of the current city; it is null until the location lookup finishes or a city is
     * picked.
     */
    @Nullable
    public String cityName;

    /**
     * City key sent as artAreaDistrict with the banner request and passed to every list page on
     * refresh; it is null until set the same way as cityName.
     */
    @Nullable
    public String cityCode;

    /**
     * Read from the "enable" argument in onCreate; it controls whether the back icon is shown and
     * closes the activity.
     */
    public boolean enableBack;

    /**
     * Backing list of the big grid; showBigNavs replaces its contents in place before notifying
     * the adapter.
     */
    @NotNull
    public final ArrayList<NavigationBean> bigNavItems = new ArrayList<>();

    /**
     * Three tab titles in page order; they label the tabs, suffix the tab analytics target, and
     * their length bounds the index selectTab accepts.
     */
    @NotNull
    public final String[] tabTitles = {"\u63a8\u8350", "\u8ddd\u79bb\u6700\u8fd1", "\u667a\u80fd\u6392\u5e8f"};

    /**
     * Created on first access, over bigNavItems, with the extra flag set to true.
     */
    @NotNull
    public final Lazy<MainArtNaviItemAdapter> bigNavAdapter;

    /**
     * Backing list of the hot grid, refilled by showHotNavs.
     */
    @NotNull
    public final ArrayList<NavigationBean> hotNavItems;

    @NotNull
    public final Lazy<MainArtNaviItemAdapter> hotNavAdapter;

    /**
     * The three list pages, in the same order as tabTitles; the pager, selectTab and finishRefresh
     * all work on this list.
     */
    @NotNull
    public final List<ArtInsListFragment> fragments;

    /**
     * cityCode is still null while these fields are initialised, so each page starts without a
     * city and receives one later through refreshByCity. Pages 0 to 2 are created with modes 1 to
     * 3.
     */
    public ArtNewFragment() {
        bigNavAdapter = LazyKt.lazy(() -> new MainArtNaviItemAdapter(bigNavItems, true));
        hotNavItems = new ArrayList<>();
        hotNavAdapter = LazyKt.lazy(() -> new MainArtNaviItemAdapter(hotNavItems));
        ArtInsListFragment[] fragmentArray = new ArtInsListFragment[3];
        ArtInsListFragment.Companion companion = ArtInsListFragment.Companion;
        fragmentArray[0] = companion.newInstance(1, cityCode);
        fragmentArray[1] = companion.newInstance(2, cityCode);
        fragmentArray[2] = companion.newInstance(3, cityCode);
        fragments = CollectionsKt.listOf(fragmentArray);
    }

    /**
     * The first call builds the adapter; later calls return the same instance.
     */
    public final MainArtNaviItemAdapter getBigNavAdapter() {
        return bigNavAdapter.getValue();
    }

    public final MainArtNaviItemAdapter getHotNavAdapter() {
        return hotNavAdapter.getValue();
    }

    /**
     * Zip combiner that keeps only the banner list from the banner payload and pairs it with the
     * navigation list.
     */
    public static final BannerAndNav combineBannerAndNav(BannerBean bannerBean, List navs) {
        return new BannerAndNav(bannerBean.allAdvList, navs);
    }

    /**
     * A failed or bodyless response becomes an error stream carrying the server code and message,
     * after logging the user out if the server reports an expired login. The caller's
     * onErrorReturn turns that error into an empty banner.
     */
    public static final ObservableSource unwrapBannerResponse(HttpResponse response) {
        Observable observable;
        if (response.isSuccess() && response.getBody() != null) {
            observable = Observable.just(response.getBody());
        } else {
            if (response.isLoginExpired()) {
                UserSession.logout();
            }
            observable = Observable.error(new HttpException(response.getMsgCd(), response.getMsgInfo()));
        }
        return observable;
    }

    /**
     * Any banner failure is replaced by an empty BannerBean, so the zip still emits and the banner
     * is hidden instead of the whole load failing.
     */
    public static final BannerBean fallbackBanner(Throwable error) {
        return new BannerBean();
    }

    /**
     * Same unwrapping as unwrapBannerResponse, applied to the navigation response.
     */
    public static final ObservableSource unwrapNavResponse(HttpResponse response) {
        Observable observable;
        if (response.isSuccess() && response.getBody() != null) {
            observable = Observable.just(response.getBody());
        } else {
            if (response.isLoginExpired()) {
                UserSession.logout();
            }
            observable = Observable.error(new HttpException(response.getMsgCd(), response.getMsgInfo()));
        }
        return observable;
    }

    /**
     * Any navigation failure becomes an empty list, which makes loadBannersAndNavs hide both
     * grids.
     */
    public static final List fallbackNavs(Throwable error) {
        return new ArrayList<>();
    }

    /**
     * A pull starts the full reload; the spinner stops when the banner and navigation stream
     * completes or errors.
     */
    public static final void onPullRefresh(ArtNewFragment artNewFragment, RefreshLayout layout) {
        artNewFragment.finishRefresh();
    }

    /**
     * The app bar offset is 0 when fully expanded and negative while it collapses.
     */
    public static final void onAppBarOffsetChanged(ArtNewFragment artNewFragment, AppBarLayout appBarLayout, int offset) {
        SmartRefreshLayout smartRefreshLayout = artNewFragment.refreshLayout;
        if (smartRefreshLayout != null) {
            // pull-to-refresh only while the app bar is fully expanded
            smartRefreshLayout.setEnableRefresh(offset >= 0);
        }
    }

    /**
     * Makes the status bar transparent with light-mode icons, then grows the placeholder by the
     * status bar height. The content therefore starts below the bar rather than under it.
     */
    @Override
    public void initStateLayout() {
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.transparent);
        StatusBarUtils.setLightStatusBar(getActivity());
        View layout = this.rootLayout.findViewById(R.id.status_placeholder);
        if (layout != null) {
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            if (layoutParams != null) {
                // The status bar height is added to the height from the layout rather than
                // replacing it.
                layoutParams.height = ScreenUtils.getStatusBarHeight(getContext()) + layoutParams.height;
                layout.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.art_fragment_new;
    }

    /**
     * Receives the search recommendation response; a null body is ignored.
     */
    private final class SearchHintCallback extends ResultObserver<SearchRecommendBean> {
        @Override
        public void onData(@Nullable SearchRecommendBean bean) {
            if (bean != null) {
                List<SearchRecommendBean.Label> searchBoxRecommend = bean.searchBoxRecommend;
                showSearchLabels(searchBoxRecommend);
            }
        }

        /**
         * Errors are ignored, so the flipper keeps whatever labels it already shows.
         */
        @Override
        public void onRequestError(@Nullable HttpException e) {
        }
    }

    /**
     * Maps an entry to the first, second and third category ids by its depth; slots below that
     * depth stay null. Example: typeDeep "2" with categoryFirst "10" and id "25" gives ["10",
     * "25", null]. A null or unknown typeDeep gives three nulls.
     */
    public final String[] buildNavParams(NavigationBean nav) {
        String[] params = {null, null, null};
        String typeDeep = nav.typeDeep;
        if (typeDeep != null) {
            switch (typeDeep) {
                case "1":
                    params[0] = nav.id;
                    break;
                case "2":
                    params[0] = nav.categoryFirst;
                    params[1] = nav.id;
                    break;
                case "3":
                    params[0] = nav.categoryFirst;
                    params[1] = nav.categorySecond;
                    params[2] = nav.id;
                    break;
                default:
                    break;
            }
        }
        return params;
    }

    /**
     * Binds every view from rootLayout and then wires listeners, the pager and the tabs. It relies
     * on enableBack having been set in onCreate.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.navHotContainer = this.rootLayout.findViewById(R.id.ll_nav_hot);
        this.bigNavRecycler = this.rootLayout.findViewById(R.id.navigation_big);
        this.hotNavRecycler = this.rootLayout.findViewById(R.id.navigation_hot);
        this.searchFlipper = this.rootLayout.findViewById(R.id.vf_search);
        this.locationTextView = this.rootLayout.findViewById(R.id.tv_location_text);
        this.bannerView = this.rootLayout.findViewById(R.id.banner);
        this.tabLayout = this.rootLayout.findViewById(R.id.tab_layout);
        this.contentPager = this.rootLayout.findViewById(R.id.content_pager);
        this.searchBar = this.rootLayout.findViewById(R.id.ll_search_bar);
        this.appBarLayout = this.rootLayout.findViewById(R.id.appbar_layout);
        this.refreshLayout = this.rootLayout.findViewById(R.id.refresh);
        this.locationPermissionView = this.rootLayout.findViewById(R.id.location_view);
        ImageView backIcon = this.rootLayout.findViewById(R.id.art_back);
        backIcon.setVisibility(this.enableBack ? View.VISIBLE : View.GONE);
        if (this.enableBack) {
            backIcon.setColorFilter(Color.parseColor("#FFFFFF"));
            // Debounced click with the default interval; it finishes the host activity if one is
            // attached.
            ViewExtKt.setDebouncedClickListener$default(backIcon, 0L, null, view -> {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }, 3, null);
        }
        // Load-more is turned off; a pull runs onPullRefresh.
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setRefreshHeader(new MGRefreshHeader(smartRefreshLayout.getContext()));
            smartRefreshLayout.setOnRefreshListener(layout -> onPullRefresh(this, layout));
        }
        AppBarLayout appBarLayout = this.appBarLayout;
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(
                    (AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> onAppBarOffsetChanged(this,
                            layout, verticalOffset));
        }
        TextView textView = this.locationTextView;
        if (textView != null) {
            // Shows whatever city is known when the view is built; it may still be null here and
            // is updated after the location lookup.
            textView.setText(this.cityName);
        }
        TextView locationView = this.locationTextView;
        if (locationView != null) {
            ViewExtKt.setDebouncedClickListener$default(locationView, 0L, null, view -> {
                CitySelectListActivity.launchFromFragment(this);
                return Unit.INSTANCE;
            }, 3, null);
        }
        // Logs the click and opens the search page with its filter shown.
        View searchMore = this.rootLayout.findViewById(R.id.search_more);
        ViewExtKt.setDebouncedClickListener$default(searchMore, 0L, null, view -> {
            AnalyticsEvent.create().setPage("steam_home").setTarget("热门推荐").sendClick();
            // the search page, its category filter open (route /art/classifiSearch)
            ARouter.getInstance().build("/art/classifiSearch").withBoolean("search_show_filter", true).navigation(getActivity());
            return Unit.INSTANCE;
        }, 3, null);
        View searchBarView = this.searchBar;
        if (searchBarView != null) {
            // Opens the search page with the label currently shown in the flipper as its keyword.
            // An empty keyword is sent when no label or only the default hint is showing.
            ViewExtKt.setDebouncedClickListener$default(searchBarView, 0L, null, view -> {
                ViewFlipper flipper = this.searchFlipper;
                View currentView;
                if (flipper != null) {
                    currentView = flipper.getCurrentView();
                } else {
                    currentView = null;
                }
                String defaultHint = getString(R.string.art_search_hint_def);
                String keyword;
                // the default hint is not a real keyword
                if (currentView instanceof TextView
                        && !((TextView) currentView).getText().toString().equals(defaultHint)) {
                    keyword = ((TextView) currentView).getText().toString();
                } else {
                    keyword = "";
                }
                ARouter.getInstance().build("/art/classifiSearch").withString("text", keyword).navigation(getActivity());
                return Unit.INSTANCE;
            }, 3, null);
        }
        BannerView bannerView = this.bannerView;
        if (bannerView != null) {
            // Banner pages advance every 3000 ms.
            bannerView.setPlayDelay(3000);
        }
        // Must run only once per view, because each call adds another decoration and the offsets
        // would stack.
        addNavDecorations();
        ViewPager viewPager = this.contentPager;
        if (viewPager != null) {
            viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), this.fragments));
        }
        ViewPager pager = this.contentPager;
        if (pager != null) {
            // The limit equals the page count, three, so every list page stays alive while
            // switching tabs.
            pager.setOffscreenPageLimit(this.fragments.size());
        }
        SlidingTabLayout slidingTabLayout = this.tabLayout;
        if (slidingTabLayout != null) {
            slidingTabLayout.setViewPager(this.contentPager, this.tabTitles);
        }
        SlidingTabLayout tabs = this.tabLayout;
        if (tabs != null) {
            // Only selecting a tab is logged; the target is "tab_" plus that tab's title.
            tabs.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    AnalyticsEvent.create().setPage("steam_home").setTarget("tab_" + tabTitles[position]).sendClick();
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
        }
    }

    /**
     * Adds item spacing to both grids: 8dp and 3dp converted to pixels.
     */
    public final void addNavDecorations() {
        final int itemSpacing = SizeUtils.dp2px(8.0f);
        final int rowSpacing = SizeUtils.dp2px(3.0f);
        RecyclerView recyclerView = this.bigNavRecycler;
        if (recyclerView != null) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent,
                        @NotNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every big-grid item gets 8dp above and below.
                    outRect.bottom = outRect.top = itemSpacing;
                }
            });
        }
        RecyclerView hotRecycler = this.hotNavRecycler;
        if (hotRecycler != null) {
            hotRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent,
                        @NotNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // five items per row: outer rows get the wide spacing, inner rows the narrow one
                    int row = parent.getChildAdapterPosition(view) / 5;
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    // Row count rounds up; for example, 12 items give ceil(12 / 5) = 3 rows.
                    int rowCount = (int) Math.ceil((double) (adapter != null ? adapter.getItemCount() : 0) / 5);
                    // With 12 items, positions 0 to 4 get 8dp on top, 5 to 9 get 3dp on top, and
                    // 10 to 11 get 8dp below. A single row gets 8dp on both sides.
                    if (row == 0) {
                        int top = outRect.top = itemSpacing;
                        if (rowCount == 1) {
                            outRect.bottom = top;
                        }
                    } else if (row == rowCount - 1) {
                        outRect.bottom = itemSpacing;
                    } else {
                        outRect.top = rowSpacing;
                    }
                }
            });
        }
    }

    /**
     * An index outside the tab range does nothing. Otherwise the tab is switched, and with
     * refreshAll every page, not only the selected one, reloads for cityCode.
     */
    public final void selectTab(int position, boolean refreshAll) {
        if (position >= 0 && position < this.tabTitles.length) {
            SlidingTabLayout slidingTabLayout = this.tabLayout;
            if (slidingTabLayout != null) {
                slidingTabLayout.setCurrentTab(position, false);
            }
            if (refreshAll) {
                Iterator<ArtInsListFragment> it = this.fragments.iterator();
                while (it.hasNext()) {
                    ArtInsListFragment artInsListFragment = it.next();
                    artInsListFragment.refreshByCity(this.cityCode);
                }
            }
        }
    }

    /**
     * Handles the result of the city picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled pick, or missing data leaves the current city
        // unchanged.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            // A result without these extras sets the city fields to null.
            this.cityCode = data.getStringExtra("cityCode");
            this.cityName = data.getStringExtra("cityName");
            TextView textView = this.locationTextView;
            if (textView != null) {
                textView.setText(this.cityName);
            }
            // Returns to the first tab and reloads every page and the header data for the new
            // city; search hints are not reloaded on this path.
            selectTab(0, true);
            loadBannersAndNavs();
        }
    }

    /**
     * The base layout gets a title bar and no load-more.
     */
    @Override
    public void setContentConfig(@NotNull BaseContentLayout.ContentConfig builder) {
        builder.setTitleBarEnabled(true).setEnableLoadMore(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Missing arguments leave the back icon disabled.
        this.enableBack = arguments != null && arguments.getBoolean("enable");
    }

    /**
     * Logs a page view each time the fragment becomes visible and resumes banner autoplay.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        AnalyticsEvent.create().setPage("steam_home").sendViewWithPackage();
        BannerView bannerView = this.bannerView;
        if (bannerView != null) {
            bannerView.resume();
        }
    }

    /**
     * Pauses banner autoplay while the fragment is hidden.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        BannerView bannerView = this.bannerView;
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    /**
     * Data loading starts here rather than in initData. onFinish runs the first full reload after
     * storing the located city; onSkipped only reveals the permission view.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LocationHelper.getInstance().requestLocation(getContext(), new LocationHelper.LocationCallback() {
            @Override
            public void onSkipped() {
                LocationPermissionView locationRoot = locationPermissionView;
                if (locationRoot != null) {
                    locationRoot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // City fields are read back from the helper's shared instance after it finishes.
                cityCode = LocationHelper.getInstance().getCityCode();
                cityName = LocationHelper.getInstance().getCity();
                TextView textView = locationTextView;
                if (textView != null) {
                    textView.setText(cityName);
                }
                finishRefresh();
            }
        });
    }

    /**
     * Refills bigNavItems, the list the adapter was built over. The first call finds no adapter on
     * the recycler, so it attaches the click handler and sets the adapter. Later calls only notify
     * a full data change. The unit variable just records which branch ran.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void showBigNavs(List<? extends NavigationBean> list) {
        this.bigNavItems.clear();
        this.bigNavItems.addAll(list);
        RecyclerView recyclerView = this.bigNavRecycler;
        if (recyclerView != null) {
            Unit unit;
            if (recyclerView.getAdapter() != null) {
                getBigNavAdapter().notifyDataSetChanged();
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            if (unit == null) {
                MainArtNaviItemAdapter adapter = getBigNavAdapter();
                adapter.setOnItemClickListener(new MainArtNaviItemAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NotNull NavigationBean nav) {
                        AnalyticsEvent.create().setPage("steam_home").setTarget("cat_" + nav.typeName).sendClick();
                        String[] params = buildNavParams(nav);
                        ARouter.getInstance().build("/art/classifiSearch").withString("firstId", params[0])
                                .withString("secondId", params[1]).withString("thirdId", params[2]).navigation(getContext());
                    }
                });
                recyclerView.setAdapter(getBigNavAdapter());
            }
        }
    }

    /**
     * Same attach-once-then-notify flow as showBigNavs, for the hot grid and hotNavItems.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void showHotNavs(List<? extends NavigationBean> list) {
        this.hotNavItems.clear();
        this.hotNavItems.addAll(list);
        RecyclerView recyclerView = this.hotNavRecycler;
        if (recyclerView != null) {
            Unit unit;
            if (recyclerView.getAdapter() != null) {
                getHotNavAdapter().notifyDataSetChanged();
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            if (unit == null) {
                MainArtNaviItemAdapter adapter = getHotNavAdapter();
                adapter.setOnItemClickListener(new MainArtNaviItemAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NotNull NavigationBean nav) {
                        AnalyticsEvent.create().setPage("steam_home").setTarget("cat_" + nav.typeName).sendClick();
                        String[] params = buildNavParams(nav);
                        ARouter.getInstance().build("/art/classifiSearch").withString("firstId", params[0])
                                .withString("secondId", params[1]).withString("thirdId", params[2]).navigation(getContext());
                    }
                });
                recyclerView.setAdapter(getHotNavAdapter());
            }
        }
    }

    /**
     * Rebuilds the flipper from scratch: one single-line, ellipsized label per recommendation. A
     * null or empty list gives one default hint, which the search bar click treats as no keyword.
     */
    public final void showSearchLabels(List<? extends SearchRecommendBean.Label> list) {
        ViewFlipper viewFlipper = this.searchFlipper;
        if (viewFlipper != null) {
            viewFlipper.removeAllViews();
        }
        if (CollectionUtils.isNotEmpty(list)) {
            for (SearchRecommendBean.Label label : list) {
                TextView tvTip = new TextView(getContext());
                tvTip.setText(label.recommendName);
                tvTip.setTextSize(14.0f);
                tvTip.setMaxLines(1);
                tvTip.setEllipsize(TextUtils.TruncateAt.END);
                tvTip.setTextColor(getResources().getColor(R.color.font_white));
                ViewFlipper flipper = this.searchFlipper;
                if (flipper != null) {
                    flipper.addView(tvTip);
                }
            }
        } else {
            TextView defaultTip = new TextView(getContext());
            defaultTip.setText(R.string.art_search_hint_def);
            defaultTip.setTextSize(14.0f);
            defaultTip.setMaxLines(1);
            defaultTip.setEllipsize(TextUtils.TruncateAt.END);
            defaultTip.setTextColor(getResources().getColor(R.color.font_white));
            ViewFlipper flipper = this.searchFlipper;
            if (flipper != null) {
                flipper.addView(defaultTip);
            }
        }
    }

    /**
     * Fetches the navigation list. The stream always ends in a list: a failed response or
     * transport error becomes an empty list.
     */
    public final Observable<List<NavigationBean>> fetchNavs() {
        Observable observable = ArtApi.getApiService().getNavigationList()
                .flatMap(response -> unwrapNavResponse(response))
                .onErrorReturn(error -> fallbackNavs((Throwable) error));
        return observable;
    }

    /**
     * Sends cityCode as artAreaDistrict in the request body. Any failure becomes an empty
     * BannerBean.
     */
    public final Observable<BannerBean> fetchBanners() {
        HashMap map = new HashMap();
        map.put("artAreaDistrict", this.cityCode);
        Observable observable = ArtApi.getApiService().getBannerList(ParameterParser.createRequestBodyFromMap(map))
                .flatMap(response -> unwrapBannerResponse(response))
                .onErrorReturn(error -> fallbackBanner((Throwable) error));
        return observable;
    }

    @SuppressLint("CheckResult")
    public final void loadBannersAndNavs() {
        addDisposable(Observable.zip(fetchBanners(), fetchNavs(), (bean, list) -> combineBannerAndNav(bean, list), true)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new DisposableObserver<BannerAndNav>() {
                    @Override
                    public void onNext(@NotNull BannerAndNav data) {
                        Collection banners = data.getBanners();
                        // A non-empty banner list shows the banner with a new adapter using 6dp
                        // corners; otherwise the banner is hidden.
                        if (banners != null && !banners.isEmpty()) {
                            BannerView bannerRoot = bannerView;
                            if (bannerRoot != null) {
                                bannerRoot.setVisibility(View.VISIBLE);
                            }
                            BannerView banner = bannerView;
                            if (banner != null) {
                                Context context = ArtNewFragment.this.getContext();
                                List<BannerBean.BannerItemBean> bannerItems = data.getBanners();
                                int corner = SizeUtils.dp2px(6.0F);
                                banner.setAdapter(new MainBannerAdapter(context, bannerView, bannerItems, corner));
                            }
                        } else {
                            BannerView bannerRoot = bannerView;
                            if (bannerRoot != null) {
                                bannerRoot.setVisibility(View.GONE);
                            }
                        }
                        List<NavigationBean> navs = data.getNavs();
                        if (navs != null && !navs.isEmpty()) {
                            // the first five entries go to the big row, the rest to the hot grid
                            int end = 5;
                            // With 8 entries, end is 5: the big grid gets 0 to 4 and the hot grid
                            // gets 5 to 7. With 3 entries, end is 3 and the hot list is empty.
                            if (navs.size() < 5) {
                                end = navs.size();
                            }
                            // Both sublists are views backed by navs; showBigNavs and showHotNavs
                            // copy them into their own lists.
                            List<NavigationBean> bigList = navs.subList(0, end);
                            RecyclerView bigRecycler = bigNavRecycler;
                            if (bigRecycler != null) {
                                bigRecycler.setVisibility(View.VISIBLE);
                            }
                            showBigNavs(bigList);
                            List<NavigationBean> hotList = navs.subList(end, navs.size());
                            // The hot container is hidden whenever nothing remains after the first
                            // five.
                            if (!hotList.isEmpty() && end != navs.size()) {
                                View view = navHotContainer;
                                if (view != null) {
                                    view.setVisibility(View.VISIBLE);
                                }
                                showHotNavs(hotList);
                            } else {
                                View view = navHotContainer;
                                if (view != null) {
                                    view.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // No navigation entries at all hides both the big grid and the hot
                            // container.
                            RecyclerView bigRecycler = bigNavRecycler;
                            if (bigRecycler != null) {
                                bigRecycler.setVisibility(View.GONE);
                            }
                            View view = navHotContainer;
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        SmartRefreshLayout smartRefreshLayout = refreshLayout;
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        SmartRefreshLayout smartRefreshLayout = refreshLayout;
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                }));
    }

    /**
     * Full reload: search hints, then banners and navigation, then every list page for the current
     * cityCode. The three requests run independently; only the banner and navigation stream stops
     * the spinner.
     */
    @Override
    public void finishRefresh() {
        loadSearchHints();
        loadBannersAndNavs();
        Iterator<ArtInsListFragment> it = this.fragments.iterator();
        while (it.hasNext()) {
            ArtInsListFragment artInsListFragment = it.next();
            artInsListFragment.refreshByCity(this.cityCode);
        }
    }

    public final void loadSearchHints() {
        // Results and errors go to SearchHintCallback; the subscription is handed to
        // addDisposable.
        SearchHintCallback it = new SearchHintCallback();
        addDisposable(ArtApi.getApiService().getSearchRecommend().compose(RxSchedulers.applySchedulers()).subscribeWith(it));
    }

    /**
     * Builds the fragment with the back icon disabled.
     */
    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final ArtNewFragment newInstance() {
        return Companion.createDefault();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bit 1 of mask set means "use the default": for example, mask 1 ignores the enableBack
         * passed in and uses false; mask 0 keeps it.
         */
        public static ArtNewFragment newInstanceWithDefaults(Companion companion, boolean enableBack, int mask,
                Object marker) {
            return companion.newInstance((mask & 1) != 0 ? false : enableBack);
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final ArtNewFragment newInstance(boolean enableBack) {
            ArtNewFragment artNewFragment = new ArtNewFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("enable", enableBack);
            artNewFragment.setArguments(bundle);
            return artNewFragment;
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final ArtNewFragment createDefault() {
            return newInstanceWithDefaults(this, false, 1, null);
        }
    }
}
