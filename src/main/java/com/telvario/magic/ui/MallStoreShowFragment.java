/*
 * Shows one merchant's store show entries in a two-column staggered grid and loads them page by
 * page with a JSON POST request. onCreateView inflates and skins the layout, wires the adapter in
 * initRecyclerView, then calls initData, which reads the merchant id from the arguments and starts
 * the first load. The order matters because initData and the response callback both use the
 * adapter. The page counter starts at 1: the first page replaces storeList and later pages append
 * to it. The adapter's load-more listener calls loadStoreShows again for the next page.
 */
package com.telvario.magic.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseLazyFragment;
import com.telvario.magic.R;
import com.telvario.magic.bean.StoreShowBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.ShowStoreAdapter;
import com.telvario.magic.view.LoadMoreRecyclerAdapter;

import com.telvario.common.utils.JsonUtils;

import listener.OnItemClickListener;

import app.util.Logger;

import network.HttpResponseObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.SkinManager;

public class MallStoreShowFragment extends BaseLazyFragment {

    public Activity activity;
    public View rootView;

    public RecyclerView recyclerView;
    public StaggeredGridLayoutManager layoutManager;
    public ShowStoreAdapter adapter;

    /**
     * Next page number to request, counted from 1. initData resets it, and it goes up only after a
     * non-empty page arrives, so an empty or failed response leaves it unchanged.
     */
    public int page;
    public int pageSize = 20;
    /**
     * Read from the "chant_id" argument in initData and sent as "chantId" in every request.
     */
    public String chantId;
    public List<StoreShowBean.ShowBean> storeList = new ArrayList<>();

    public MallStoreShowFragment() {
        // The allocated list is never used.
        new ArrayList<>();
    }

    /**
     * Stores the id under "chant_id", the key initData reads back, with an empty-string default.
     */
    public static MallStoreShowFragment newInstance(String chantId) {
        MallStoreShowFragment fragment = new MallStoreShowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chant_id", chantId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For page 2 the map holds chantId, pageSize "20" and pageNum "2". The map is turned into JSON
     * by JsonUtils.toJsonNonEmpty and posted as a UTF-8 JSON body.
     */
    public final void loadStoreShows() {
        Map<String, String> params = new HashMap<>();
        params.put("chantId", chantId);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(page));

        String json = JsonUtils.toJsonNonEmpty(params);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addDisposable(RetrofitClient.getInstance().getApiService().getStoreShowList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<StoreShowBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<StoreShowBean> response) {
                        List<StoreShowBean.ShowBean> showBeans = response.getBody().list;
                        // A non-empty result clears storeList on page 1 and otherwise calls
                        // loadMoreEnd before appending. Then it advances page. Example: the first
                        // response with 20 items fills the list with 20 entries and sets page to
                        // 2.
                        if (showBeans != null && showBeans.size() > 0) {
                            if (page == 1) {
                                storeList.clear();
                            } else {
                                adapter.loadMoreEnd();
                            }
                            storeList.addAll(showBeans);
                            adapter.notifyDataSetChanged();
                            page++;
                        } else {
                            // An empty page after the first is reported to the adapter as the end.
                            // An empty first page leaves the list as initData cleared it.
                            if (page > 1) {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    // API errors are only logged and a failed request is ignored, so page stays as
                    // it was and the next load-more asks for the same page.
                    @Override
                    public void onApiError(HttpResponse<StoreShowBean> response) {
                        Logger.error(response.toString());
                    }

                    @Override
                    public void onRequestFailed() {

                    }
                }));
    }

    /**
     * Needs initRecyclerView to have run first. The notifyDataSetChanged below runs before the
     * asynchronous response arrives, so it only redraws the cleared list.
     */
    public void initData() {
        page = 1;
        storeList.clear();
        chantId = getArguments().getString("chant_id", "");
        loadStoreShows();
        adapter.notifyDataSetChanged();
    }

    public void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recyclerView_store_show);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShowStoreAdapter(activity, storeList);
        // Item taps are accepted but do nothing.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
            }
        });
        // Each load-more asks for the current page value, which the previous successful response
        // has already advanced.
        adapter.setOnLoadMoreListener(new LoadMoreRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadStoreShows();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView and activity must be set before initRecyclerView, which uses both to find the
        // grid and build the adapter.
        rootView = inflater.inflate(R.layout.fragment_mall_store_show_view, null);
        SkinManager.getInstance().apply(rootView);
        activity = getActivity();
        initRecyclerView();
        initData();
        return rootView;
    }
}
