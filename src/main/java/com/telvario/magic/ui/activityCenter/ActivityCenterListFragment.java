/*
 * Shows a paged list of activity entries filtered by a type taken from the fragment arguments and
 * by a title that the host can change. Each request posts a JSON body with type, title, pageNum
 * and a fixed page size of 10, and the response either replaces, extends or clears the adapter's
 * rows. The fields pageNum and title are shared by every load path: first load, pull-to-refresh,
 * the adapter's load callback and setTitle. initData must run first, because initViews creates the
 * adapter and refresh layout that the response handlers and setTitle use.
 */
package com.telvario.magic.ui.activityCenter;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ApiUrls;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseFragment;
import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.bean.ActivityCenterListBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.activityCenter.adapter.ActivityCenterListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.OnAdClickListener;
import listener.RetryListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import network.HttpResponseObserver;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.router.RouteNavigator;

/**
 * 活动中心列表页面
 */
public class ActivityCenterListFragment extends CancelAdapterBaseFragment {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    /**
     * Page to request next, 1-based; it only advances after a non-empty page arrives, so a failed
     * or empty request leaves it pointing at the same page.
     */
    public int pageNum = 1;
    public String type;
    /**
     * Sent as the title filter on every request; starts empty and is changed only through
     * setTitle.
     */
    public String title = "";
    public ActivityCenterListAdapter adapter;

    /**
     * The type is stored in the arguments under "type" so that initData can read it back after the
     * fragment is recreated.
     */
    public static ActivityCenterListFragment newInstance(String type) {
        ActivityCenterListFragment fragment = new ActivityCenterListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires creation through newInstance; a fragment built any other way has no arguments
        // bundle to read.
        type = getArguments().getString("type");
        // Views and adapter must exist before the first load, because the response callbacks use
        // refreshLayout and adapter directly.
        initViews();
        loadActivityList();
    }

    /**
     * Requests page pageNum and merges the result. For example, a first load that returns 10 items
     * replaces the list and moves pageNum to 2; the next load appends and moves it to 3; an empty
     * page 3 only ends the adapter's loading state.
     */
    public final void loadActivityList() {
        Map<String, String> params = new HashMap<>();

        params.put("type", type);
        params.put("title", title);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");

        String listParam = ApiUrls.toJsonNonEmpty(params);
        // The parameter map is serialised to JSON and sent as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), listParam);
        // The subscription is handed to the base fragment through addDisposable rather than kept
        // in a field here.
        addDisposable(RetrofitClient.getInstance().getApiService().getActivityList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<ActivityCenterListBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<ActivityCenterListBean> response) {
                        // The refresh indicator is stopped on every outcome: success, API error
                        // and request failure.
                        refreshLayout.finishRefresh();
                        ActivityCenterListBean data = response.getBody();
                        if (data != null) {
                            List<SectionItemBean> items = data.allAdvList;
                            if (items != null && items.size() > 0) {
                                // hasMore is set to true after any non-empty page, even a short
                                // one; only an empty first page sets it to false.
                                adapter.setHasMore(true);
                                // Page 1 replaces the rows, so refresh and a title change start
                                // from a clean list; later pages are appended.
                                if (pageNum == 1) {
                                    adapter.replaceItems(items);
                                } else {
                                    adapter.addItems(items);
                                    adapter.finishLoading();
                                }
                                pageNum++;
                            } else {
                                // An empty first page clears the rows so the adapter shows its
                                // empty view; an empty later page keeps the rows and only ends
                                // loading. A null body changes nothing but the refresh indicator.
                                if (pageNum == 1) {
                                    adapter.clearItems();
                                    adapter.setHasMore(false);
                                } else {
                                    adapter.finishLoading();
                                }
                            }
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<ActivityCenterListBean> httpResponse) {
                        // Errors leave pageNum and the rows untouched, so the next refresh or load
                        // callback asks for the same page again.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onRequestFailed() {
                        refreshLayout.finishRefresh();
                    }
                }));
    }

    public final void initViews() {
        adapter = new ActivityCenterListAdapter();
        // The adapter calls this to fetch more rows; it reuses the current pageNum, which already
        // points past the last page received.
        adapter.setOnLoadListener(new RetryListener() {
            @Override
            public void onRetry() {
                loadActivityList();
            }
        });
        adapter.setOnMainItemClickListener(new OnAdClickListener() {
            @Override
            public void onAdClick(String linkPage, String link) {
                // Item clicks are routed by link page and link, as chosen by the adapter from the
                // item's skip type.
                RouteNavigator.navigate(linkPage, link);
            }
        });

        recyclerView = contentView.findViewById(R.id.recyclerView);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(animation);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        // The refresh layout's own load-more is turned off; further pages are requested only
        // through the adapter's load listener.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the response replace the rows instead of appending to
                // them.
                pageNum = 1;
                loadActivityList();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_center_list;
    }

    /**
     * Applies a new title filter: the rows are cleared at once and loading restarts from page 1.
     * It needs initViews to have run, since it uses adapter.
     */
    public void setTitle(String title) {
        this.title = title;
        adapter.clearItems();
        pageNum = 1;
        loadActivityList();
    }
}
