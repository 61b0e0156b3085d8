/*
 * Builds a mall landing screen with an auto-playing banner carousel, a horizontal row of brands
 * and a vertical, pageable list of featured items. init first runs initViews, which finds the
 * views, builds each adapter over a backing list field and wires the click and load-more
 * listeners. It then runs loadData, which fires three independent requests. Each response callback
 * refills its own list in place and notifies the adapter built over that list. The lists are never
 * reassigned, because the adapters hold those same list instances.
 */
package com.telvario.magic.ui;

import app.util2.AnalyticsEvent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;
import app.util.StatusBarUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.magic.R;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.RebuildBaseActivity;
import com.telvario.magic.bean.FeaturedBrandData;
import com.telvario.magic.bean.FeaturedChantData;
import com.telvario.magic.bean.MallHomeData;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.BrandsListAdapter;
import com.telvario.magic.ui.adapters.FeaturedChantListAdapter;
import com.telvario.magic.ui.search.SearchActivity;
import com.yc.cn.ycbannerlib.banner.adapter.AbsLoopPagerAdapter;
import com.yc.cn.ycbannerlib.banner.entity.RecObjectBean;
import com.yc.cn.ycbannerlib.banner.entity.UniversalBean;
import com.yc.cn.ycbannerlib.banner.view.BannerView;

import app.image.ImageLoader2;

import app.ApiUrls;

import app.config.EnvKeys;

import com.telvario.common.base.LoadMoreListener;
import listener.OnViewClickListener;

import http.HttpCallback;

import app.router.RouteNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.GoodsClickListener;
import callback.ValueListener;

/**
 * Registered with the router under this path, so other screens can open it by path instead of by
 * class.
 */
@Route(path = "/mall/goodSelected")
public class MallChoiceActivity extends RebuildBaseActivity {

    public LinearLayout searchLayout;
    public RecyclerView brandsRecyclerView;
    public RecyclerView featuredChantRecyclerView;

    public BrandsListAdapter brandsAdapter;
    public FeaturedChantListAdapter featuredChantAdapter;
    /**
     * Typed as Object and passed as this same instance to BrandsListAdapter, so loadBrands clears
     * and refills it instead of replacing it.
     */
    public List<Object> brandsList = new ArrayList<>();
    /**
     * Accumulates pages of featured items across load-more calls and is cleared only when a page-1
     * response arrives with rows.
     */
    public List<MallHomeData.ChantInfoRspListBean> featuredChantList = new ArrayList<>();
    public int pageSize = 20;
    /**
     * Next page to request, starting at 1; it advances only after a response that carries at least
     * one row.
     */
    public int pageNum = 1;
    public BannerView bannerView;
    public BannerAdapter bannerAdapter;
    /**
     * BannerAdapter reads this list by position both for its count and for each page's image and
     * click target.
     */
    public ArrayList<UniversalBean> bannerList = new ArrayList<>();

    private void onBackClick(View v) {
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_choice;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initViews();
        loadData();
    }

    /**
     * Always asks for the first 10 recommendations for the configured recPosition key, ignoring
     * pageNum. The banner is hidden on failure, on error and on an empty result, so the slot takes
     * no space without content.
     */
    public final void loadBannerData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "10");
        params.put("recPosition", EnvKeys.primaryKey());
        String jsonBody = ApiUrls.toJson(params);
        // The parameter map is sent as a JSON request body rather than as form or query fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonBody);
        addCallback(RetrofitClient.getInstance().getApiService()
                .getRecObjectList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<RecObjectBean>>() {

                    @Override
                    public void onFailure(HttpResponse<RecObjectBean> wpResponse) {
                        bannerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(HttpResponse<RecObjectBean> wpResponse) {
                        List<UniversalBean> hotSaleList = wpResponse.getBody().allAdvList;
                        if (hotSaleList != null && hotSaleList.size() > 0) {
                            bannerView.setVisibility(View.VISIBLE);
                            // Clearing and then adding keeps the list instance that getRealCount
                            // reads, so notifyDataSetChanged sees the new items.
                            bannerList.clear();
                            bannerList.addAll(hotSaleList);
                            bannerAdapter.notifyDataSetChanged();
                        } else {
                            bannerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError() {
                        bannerView.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Trace: the first call sends pageNum 1, and a 20-row reply clears the list, adds the rows and
     * sets pageNum to 2; a load-more call then sends 2 and appends. An empty or failed reply
     * leaves pageNum unchanged, so the next load-more asks for the same page again.
     */
    public final void loadFeaturedChants() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        String jsonBody = ApiUrls.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonBody);
        addCallback(RetrofitClient.getInstance().getApiService()
                .getFeaturedChantList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<FeaturedChantData>>() {
                    @Override
                    public void onFailure(HttpResponse<FeaturedChantData> wpResponse) {
                        Logger.d(wpResponse.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<FeaturedChantData> wpResponse) {
                        List<MallHomeData.ChantInfoRspListBean> list = wpResponse.getBody().list;
                        if (list != null && list.size() > 0) {
                            // Only page 1 clears, so a fresh first page replaces old rows rather
                            // than being appended after them.
                            if (pageNum == 1) {
                                featuredChantList.clear();
                            }
                            featuredChantList.addAll(list);
                            featuredChantAdapter.notifyDataSetChanged();
                            pageNum++;
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }));
    }

    /**
     * Sends no paging parameters and replaces the whole brand row on each nonempty reply; an empty
     * reply keeps whatever brands were shown before.
     */
    public final void loadBrands() {
        addCallback(RetrofitClient.getInstance().getApiService()
                .getMallFeaturedChantData()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<FeaturedBrandData>>() {
                    @Override
                    public void onFailure(HttpResponse<FeaturedBrandData> wpResponse) {
                        Logger.d(wpResponse.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<FeaturedBrandData> wpResponse) {
                        List<MallHomeData.MerMallBrandsListBean> brand = wpResponse.getBody().merMallBrandsList;
                        if (brand != null && brand.size() > 0) {
                            brandsList.clear();
                            brandsList.addAll(brand);
                            brandsAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError() {
                    }
                }));
    }

    /**
     * Inner, non-static adapter, so it reads the activity's bannerList directly; getRealCount
     * supplies the item count the looping base class works from.
     */
    public class BannerAdapter extends AbsLoopPagerAdapter {

        public BannerAdapter(BannerView bannerView) {
            super(bannerView);
        }

        @Override
        public int getRealCount() {
            return bannerList.size();
        }

        @Override
        public View getView(ViewGroup viewGroup, final int position) {
            // A new ImageView is built on every call, cropped to fill the width, with the image
            // requested at a 750 by 340 target size.
            ImageView iv = new ImageView(viewGroup.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageLoader2.loadFit(MallChoiceActivity.this, iv,
                    bannerList.get(position).customImgUrl, 750, 340);
            iv.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Web routes are navigated with the item's tag and all other routes with its
                    // itemId. Both values are read from bannerList at click time using the
                    // captured position.
                    if (RouteNavigator.isWebRoute(bannerList.get(position).skipType)) {
                        RouteNavigator.navigate(bannerList.get(position).skipType,
                                bannerList.get(position).tag);
                    } else {
                        RouteNavigator.navigate(bannerList.get(position).skipType,
                                bannerList.get(position).itemId);
                    }
                }
            });
            return iv;
        }
    }


    /**
     * Sends a click analytics event, then starts the three loads. Each callback touches only its
     * own list and view, so the order in which the replies return does not change the result.
     */
    public final void loadData() {
        AnalyticsEvent.create().setTarget("bd_mall_feature").sendClick();
        loadFeaturedChants();
        loadBrands();
        loadBannerData();
    }

    /**
     * Dereferences both adapters and searchLayout, so it must run after initViews has created
     * them; initViews calls it as its last step.
     */
    public final void bindListeners() {
        searchLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                SearchActivity.start(MallChoiceActivity.this, "星果智能机器人", "mall");
            }
        });
        featuredChantAdapter.setOnLoadListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reuses the paged loader, which reads the current pageNum, so each load-more asks
                // for the page after the last nonempty one.
                loadFeaturedChants();
            }
        });
        featuredChantAdapter.setOnJumpToStoreListener(new ValueListener() {
            @Override
            public void onValueSelected(String id) {
                AnalyticsEvent.create().setTarget("bd_mall_feature_brandshop").sendClick();
                MallStoreActivity.launch(MallChoiceActivity.this, id);
            }
        });
        featuredChantAdapter.setOnGoodsClickListener(new GoodsClickListener() {
            @Override
            public void onGoodsClick(String id) {
                MallGoodDetailActivity.startGoodDetail(MallChoiceActivity.this, id);
            }
        });
        brandsAdapter.setOnBrandsClickListener(new ValueListener() {
            @Override
            public void onValueSelected(String id) {
                AnalyticsEvent.create().setTarget("bd_mall_feature_shop").sendClick();
                MallStoreActivity.launch(MallChoiceActivity.this, id);
            }
        });
        // The back arrow closes this screen through onBackClick.
        findViewById(R.id.back_iv).setOnClickListener(v -> onBackClick(v));

    }

    /**
     * Adapters are created over the field lists before any request starts, so every response
     * callback finds a non-null adapter to notify.
     */
    public final void initViews() {
        StatusBarUtils.setStatusBarColorRes(this, R.color.white);
        StatusBarUtils.setLightStatusBar(this);
        searchLayout = findViewById(R.id.search_layout);
        brandsRecyclerView = findViewById(R.id.featured_brands_recyclerview);
        featuredChantRecyclerView = findViewById(R.id.featured_goods_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Only the brand row is horizontal; the featured list below uses a default vertical
        // LinearLayoutManager.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        brandsRecyclerView.setLayoutManager(manager);
        brandsAdapter = new BrandsListAdapter(this, brandsList);
        brandsRecyclerView.setAdapter(brandsAdapter);
        featuredChantRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        featuredChantAdapter = new FeaturedChantListAdapter(featuredChantList, this);
        featuredChantRecyclerView.setAdapter(featuredChantAdapter);

        bannerView = findViewById(R.id.bannerView);
        // Autoplay interval is 3000 ms; the banner is paused right after setup, while bannerList
        // is still empty.
        bannerView.setPlayDelay(3000);
        bannerAdapter = new BannerAdapter(bannerView);
        bannerView.setAdapter(bannerAdapter);
        bannerView.setHintGravity(2);
        bannerView.setHintMode(1);
        bannerView.pause();
        bindListeners();
    }
}
