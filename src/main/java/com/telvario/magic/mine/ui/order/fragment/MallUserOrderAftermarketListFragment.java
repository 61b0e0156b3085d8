/*
 * Shows the user's orders, requested with status "PAID", as a pull-to-refresh list loaded 20
 * orders per page. initData finds the views, registers the fragment as the adapter's load listener
 * and the refresh listener, shows the spinner and requests page 1. onRefresh restarts from page 1
 * and onRetry repeats the current page. Each reply replaces the list on page 1 or is appended to
 * it, then page advances. The adapter is attached to the RecyclerView only when the first reply,
 * success or error, arrives.
 */
package com.telvario.magic.mine.ui.order.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import network.ResultObserver;

import com.telvario.base.network.HttpException;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewFragment;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.MallUserOrderBean;
import com.telvario.magic.mine.ui.order.adapter.MallUserOrderAftermarketListAdapter;

import api.ApiClient;

import java.util.HashMap;
import java.util.List;

import listener.RetryListener;

public class MallUserOrderAftermarketListFragment extends BaseViewFragment implements
        SwipeRefreshLayout.OnRefreshListener, RetryListener {

    public MallUserOrderAftermarketListAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    /**
     * The next page to request: it starts at 1, is reset to 1 by initData and onRefresh, and is
     * advanced only by appendOrders, so after a failed request it still points at the same page.
     */
    public int page = 1;

    public static MallUserOrderAftermarketListFragment newInstance() {
        return new MallUserOrderAftermarketListFragment();
    }

    @Override
    public void onRetry() {
        loadOrders();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        swipeRefreshLayout = rootLayout.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootLayout.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created with a null list and not attached yet; nothing is rendered until loadOrders
        // attaches it on the first reply.
        adapter = new MallUserOrderAftermarketListAdapter(null);
        // The fragment itself, a RetryListener, is given to the adapter as its load listener.
        adapter.setOnLoadListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(true);

        page = 1;
        loadOrders();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadOrders();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_s_r;
    }

    /**
     * Sends the status filter, current page and fixed page size of 20 as a request body built from
     * the map; addDisposable keeps the subscription with the fragment.
     */
    public final void loadOrders() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderStatus", "PAID");
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "20");
        addDisposable(ApiClient.getMineService()
                .getMyOrderList(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<MallUserOrderBean>() {
                    @Override
                    public void onRequestError(HttpException e) {
                        // On error the spinner stops, the adapter is attached if needed and shows
                        // its load error, and page is left unchanged for the retry.
                        swipeRefreshLayout.setRefreshing(false);
                        if (recyclerView.getAdapter() == null) {
                            recyclerView.setAdapter(adapter);
                        }
                        adapter.showLoadError();
                    }

                    @Override
                    public void onData(MallUserOrderBean data) {
                        // Data goes into the adapter before the adapter is first attached, so the
                        // first attach already holds the first page.
                        appendOrders(data.getList());
                        if (recyclerView.getAdapter() == null) {
                            recyclerView.setAdapter(adapter);
                        }
                    }
                }));
    }

    /**
     * Stops the spinner, then replaces or appends; for example the first reply on page 1 replaces
     * the items and sets page to 2, the next load requests page 2 and appends, and a refresh
     * resets to 1 so the list is replaced again.
     */
    public final void appendOrders(List<MallUserOrderBean.ListBean> items) {
        swipeRefreshLayout.setRefreshing(false);
        if (page == 1) {
            adapter.setItems(items);
        } else {
            adapter.addItems(items);
        }
        page++;
    }

    @Override
    public void finishRefresh() {
    }
}
