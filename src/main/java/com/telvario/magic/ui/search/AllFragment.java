/*
 * Shows the "all" search tab. On lazy init it sends one search that includes the search model and
 * hands the returned result groups, together with the search text, to SearchPageAdapter. After a
 * successful search it asks for program recommendations and appends them as an extra result group
 * tagged with type 2001. The adapter's program and play clicks route through RouteNavigator.
 * Follow clicks and cart clicks first require UserSession.checkLogin(true). Follow clicks post a
 * follow request whose response updates the same row, and cart clicks open the quick-add dialog
 * for the product.
 */
package com.telvario.magic.ui.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ApiUrls;

import app.router.RouteNavigator;

import app.util.Logger;

import callback.GoodsClickListener;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.magic.R;
import com.telvario.magic.bean.FollowBean;
import com.telvario.magic.bean.SearchBodyBean;
import com.telvario.magic.bean.SearchResultBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.ShowPopQuickDialog;
import com.telvario.magic.ui.search.adapter.SearchPageAdapter;
import com.telvario.magic.ui.search.adapter.UserListAdapter;

import java.util.HashMap;
import java.util.Map;

import listener.OnAdClickListener;

import network.HttpResponseObserver;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import user.UserSession;

public class AllFragment extends SearchItemFragment {
    private RecyclerView recyclerView;
    private SearchPageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.home_search_all_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires arguments to be set: a fragment without arguments throws NullPointerException
        // here, and a missing "search_model" key stores null.
        searchModel = getArguments().getString("search_model");
        // initRecycler must come before bindListeners, because bindListeners registers its
        // callbacks on the adapter that initRecycler creates.
        initRecycler();
        bindListeners();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadSearchResults();
    }

    //发送关注请求
    private void sendFollowOption(String userId, int enable, final int position) {
        // Sends the current user's id as userId and the clicked user's id as associatedId; enable
        // is passed through from the adapter's click callback.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", UserSession.getUserId());
        map.put("associatedId", userId);
        map.put("typeFlag", "0");
        map.put("enable", String.valueOf(enable));
        String json = ApiUrls.toJsonNonEmpty(map);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        addDisposable(RetrofitClient.getInstance()
                .getApiService()
                .followOption(body)
                .compose(RxSchedulers.<HttpResponse<FollowBean>>applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<FollowBean>>() {
                    @Override
                    public void onRequestFailed() {
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<FollowBean> res) {
                        FollowBean bean = res.getBody();
                        if (bean != null) {
                            // The row is updated with the followStatus returned by the server
                            // rather than the requested enable value. A null body, failure or
                            // error leaves the row unchanged.
                            adapter.updateFollowStatus(position, bean.followStatus);
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<FollowBean> errorRes) {
                    }
                }));
    }

    /**
     * Requests recommended programs with only searchType in the body.
     */
    private void loadRecommendPrograms() {
        Map<String, String> map = new HashMap<>();
        map.put("searchType", "program");
        String json = ApiUrls.toJsonNonEmpty(map);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        addDisposable(RetrofitClient.getInstance()
                .getApiService()
                .getSearchRecommendList(body)
                .compose(RxSchedulers.<HttpResponse<SearchResultBean>>applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<SearchResultBean>>() {
                    @Override
                    public void onRequestFailed() {
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<SearchResultBean> res) {
                        SearchResultBean resultBean = res.getBody();
                        // A response without a body adds nothing.
                        if (resultBean == null) {
                            return;
                        }
                        // Tags the group with type 2001 before appending it, so it is added after
                        // the search groups as its own group.
                        resultBean.setType(2001);
                        adapter.addResult(resultBean);
                    }

                    @Override
                    public void onApiError(HttpResponse<SearchResultBean> errorRes) {

                    }
                }));
    }

    private void bindListeners() {
        adapter.setOnProgramClickListener(new OnAdClickListener() {
            @Override
            public void onAdClick(String url, String params) {
                RouteNavigator.navigate(url, params);
            }
        });

        adapter.setOnFollowClickListener(new UserListAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(String userId, int enable, int position) {
                // The follow request is sent only when checkLogin(true) returns true; otherwise
                // the click has no effect here.
                if (UserSession.checkLogin(true)){
                    sendFollowOption(userId, enable, position);
                }
            }
        });

        adapter.addCartListener(new GoodsClickListener() {
            @Override
            public void onGoodsClick(String productId) {
                if (UserSession.checkLogin(true)){
                    // Opens the quick dialog for the clicked product, with 0 as its third
                    // argument, only after the same login check.
                    ShowPopQuickDialog.showDialog(getFragmentManager(), productId, 0);
                }
            }
        });

        adapter.setOnPlayClickListener(new OnAdClickListener() {
            @Override
            public void onAdClick(String url, String params) {
                RouteNavigator.navigate(url, params);
            }
        });
    }

    private void initRecycler() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size and disabled nested scrolling let the list sit inside an outer scrolling
        // container without competing for scroll.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new SearchPageAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void loadSearchResults() {
        Map<String, String> map = new HashMap<>();
        map.put("searchType", "all");
        map.put("content", getSearchContent());
        map.put("pageNum", "");
        map.put("pageSize", "");
        map.put("searchModel", getSearchModel());
        String json = ApiUrls.toJsonNonEmpty(map);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        addDisposable(RetrofitClient.getInstance()
                .getApiService()
                .search(body)
                .compose(RxSchedulers.<HttpResponse<SearchBodyBean>>applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<SearchBodyBean>>() {
                    @Override
                    public void onRequestFailed() {

                    }

                    @Override
                    public void onApiSuccess(HttpResponse<SearchBodyBean> res) {
                        SearchBodyBean body = res.getBody();
                        recyclerView.setVisibility(View.VISIBLE);
                        if (body != null && body.getResult() != null && body.getResult().size() > 0) {
                            recyclerView.scrollToPosition(0);
                            // A non-empty result scrolls back to the top and replaces all groups;
                            // the search text is passed along with them.
                            adapter.setResults(body.getResult(), getSearchContent());
                        } else {
                            // No results clears the groups and adds the adapter's footer instead.
                            adapter.clearResults();
                            adapter.addFooter();
                        }
                        // Recommendations are requested after either branch, but only on success;
                        // a failed or errored search never loads them.
                        loadRecommendPrograms();
                    }

                    @Override
                    public void onApiError(HttpResponse<SearchBodyBean> errorRes) {
                        // API errors are only logged, so the list keeps whatever it showed before.
                        Logger.error(errorRes.toString());
                    }
                }));
    }

}
