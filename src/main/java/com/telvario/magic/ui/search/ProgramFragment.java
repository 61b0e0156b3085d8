/*
 * Runs the "program" search for the host screen's keyword and shows it through ProgramPageAdapter,
 * together with recommended videos. initData reads the search model, creates the list and adapter,
 * and attaches click handlers. The first lazy init fires the search and the recommendation
 * request. The first entry of a search reply goes to the adapter whole, and an empty reply clears
 * its main items. Recommendations arrive as a JSON string decoded into SearchVideoBean objects.
 */
package com.telvario.magic.ui.search;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ApiUrls;
import app.router.RouteNavigator;
import app.util.Logger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchBodyBean;
import com.telvario.magic.bean.SearchResultBean;
import com.telvario.magic.bean.SearchVideoBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.search.adapter.ProgramPageAdapter;

import listener.OnAdClickListener;

import network.HttpResponseObserver;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProgramFragment extends SearchItemFragment {
    public RecyclerView recyclerView;
    public ProgramPageAdapter adapter;

    /**
     * Page number placed in each search body, starting at 1.
     */
    public int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_program;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires an arguments Bundle; a missing key leaves searchModel null.
        searchModel = getArguments().getString("search_model");
        initRecyclerView();
        // Must come after initRecyclerView, which creates the adapter these listeners are attached
        // to.
        initListeners();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Both requests start together when the tab is first shown lazily. The search reply
        // updates the main items and the recommendation reply sets the videos, through separate
        // adapter methods.
        loadSearchResults();
        loadRecommend();
    }

    /**
     * 加载推荐列表
     */
    public final void loadRecommend() {
        Map<String, String> params = new HashMap<>();
        params.put("searchType", "program");
        String jsonStr = ApiUrls.toJsonNonEmpty(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), jsonStr);
        addDisposable(RetrofitClient.getInstance().getApiService().getSearchRecommendList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<SearchResultBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<SearchResultBean> response) {
                        SearchResultBean resultBean = response.getBody();
                        String jsonStr = resultBean == null ? null : resultBean.getData();
                        // Gson returns null when the body or its data is null. The list goes to
                        // setVideos as decoded, with no null or emptiness check.
                        List<SearchVideoBean> items = new Gson().fromJson(jsonStr, new TypeToken<List<SearchVideoBean>>() {
                        }.getType());
                        adapter.setVideos(items);
                    }

                    // Errors and failed requests leave the adapter untouched.
                    @Override
                    public void onApiError(HttpResponse<SearchResultBean> error) {

                    }

                    @Override
                    public void onRequestFailed() {
                    }
                }));
    }

    public final void initListeners() {
        // Item and play clicks both route the entry's resource and type through
        // RouteNavigator.navigate.
        adapter.setOnProgramClickListener(new OnAdClickListener() {
            @Override
            public void onAdClick(String resource, String resType) {
                RouteNavigator.navigate(resource, resType);
            }
        });
        adapter.setOnPlayClickListener(new OnAdClickListener() {
            @Override
            public void onAdClick(String resource, String resType) {
                RouteNavigator.navigate(resource, resType);
            }
        });
        adapter.setOnProgramClickListener(new OnAdClickListener() {
            @Override
            public void onAdClick(String resource, String resType) {
                RouteNavigator.navigate(resource, resType);
            }
        });
    }

    /**
     * 初始化列表
     */
    public final void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size keeps content changes from resizing the list. The null animator drops change
        // animations, and disabled nested scrolling lets the parent scroll the list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(null);
        adapter = new ProgramPageAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * 搜索节目内容
     */
    public final void loadSearchResults() {
        // Same body as the other tabs, with searchType program and 10 items per page.
        Map<String, String> params = new HashMap<>();
        params.put("searchType", "program");
        params.put("content", getSearchContent());
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        params.put("searchModel", getSearchModel());
        String jsonStr = ApiUrls.toJsonNonEmpty(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), jsonStr);
        addDisposable(RetrofitClient.getInstance().getApiService().search(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<SearchBodyBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<SearchBodyBean> response) {
                        // Evaluation order keeps getResult from running on a null body and get(0)
                        // from running on an empty list.
                        if (response.getBody() == null || response.getBody().getResult() == null || response.getBody().getResult().isEmpty()) {
                            adapter.clearMainItems();
                        } else {
                            SearchResultBean resultBean = response.getBody().getResult().get(0);
                            adapter.updateMainItems(resultBean);
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<SearchBodyBean> error) {
                        // Only logged; onRequestFailed does nothing, so the current items remain.
                        Logger.error(error.toString());
                    }

                    @Override
                    public void onRequestFailed() {

                    }
                }));
    }
}
