/*
 * Shows a paged, searchable list of orders with pull-to-refresh and per-row deletion. The refresh
 * listener, the keyboard search action and the adapter's load-more listener all call loadData.
 * loadData sends the current searchText and the paginator's page number and size. Its callbacks
 * use paginator.isFirstPage() to choose a branch: the first page ends the loading and refresh
 * indicators and replaces the rows, while later pages append rows or report a failed load-more to
 * the adapter. Deleting a row first asks for confirmation in a dialog, then posts that order's id
 * and removes the row when the server answers.
 */
package com.telvario.magic.art.ui.order;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util.DensityUtils;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.OrderListBean;
import com.telvario.magic.art.ui.order.adapter.OrderListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dialog.AlertDialogBuilder;

import paging.PagingHelper;
import app.util2.ToastUtil;

import api.ArtApiService;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import http.HttpCallback;

public class OrderListActivity extends CancelAdapterBaseActivity {

    public EditText searchEdit;
    public SmartRefreshLayout refreshLayout;
    public OrderListAdapter adapter;
    /**
     * Starts empty, so the first load sends an empty search term; it changes only when the
     * keyboard search action fires.
     */
    public String searchText = "";
    /**
     * Page state shared by the refresh, search and load-more paths; each successful response with
     * a body advances it, so the next load-more asks for the following page.
     */
    public PagingHelper paginator = new PagingHelper();

    /**
     * Styles the status bar, then builds the views; initViews ends by starting the first load.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, "#00B0EC");
        StatusBarUtils.setDarkMode(this);

        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.art_activity_order_list;
    }

    public final void initViews() {
        // Sizes the placeholder view to the status bar height reported for this device, so the
        // content below it starts under the system bar.
        findViewById(R.id.status_bar).setLayoutParams(
            new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(getApplicationContext())));

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        searchEdit = findViewById(R.id.et_search);
        searchEdit.setOnEditorActionListener(this::onSearchEditorAction);
        findViewById(R.id.tv_search).setOnClickListener(OrderListActivity::onSearchClick);

        refreshLayout = findViewById(R.id.srl_list);
        // Resetting the paging state before loading lets the callbacks take their first-page
        // branch, so the rows are replaced instead of appended.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                paginator.reset();
                loadData();
            }
        });
        // Later pages come from the adapter's load-more listener, not from the refresh layout.
        refreshLayout.setEnableLoadMore(false);

        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new SpacingItemDecoration());
        adapter = new OrderListAdapter();
        rvList.setAdapter(adapter);
        // The adapter calls loadData when the list is scrolled to its end, using the page state
        // that the previous success advanced.
        adapter.setOnLoadMoreListener(this::loadData, rvList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is named explicitly because the callback's own adapter
                // parameter shadows it; the order id is read from that adapter's data at the
                // clicked position.
                OrderDetailActivity.start(OrderListActivity.this, OrderListActivity.this.adapter.getData().get(position).id);
            }
        });
        // A click on any child view of a row opens the delete confirmation; the captured position
        // is the row that the positive button deletes.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            private void deleteItem(int position, View view) {
                deleteOrder(position);
            }

            private void onCancel(View view) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                new AlertDialogBuilder(OrderListActivity.this).build()
                    .setMessage("确定删除该订单吗？")
                    .setPositiveButton("确定", view1 -> this.deleteItem(position, view1)).setNegativeButton("取消", this::onCancel).show();
            }
        });

        // The loading indicator is shown before the first request, and the first-page callbacks
        // dismiss it.
        showLoading();
        loadData();
    }


    /**
     * Puts the search term and paging values into a map, turns the map into a request body, posts
     * it and passes the subscription to addCallback; results arrive through the three callbacks
     * below.
     */
    public final void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("searchText", searchText);
        params.put("pageNum", paginator.getPageNum());
        params.put("pageSize", paginator.getPageSize());
        RequestBody requestBody = ParameterParser.createRequestBodyFromMap(params);
        addCallback(ArtApiService.getApi().postOrderList(requestBody)
            .compose(RxSchedulers.applySchedulers())
            .subscribeWith(new HttpCallback<HttpResponse<OrderListBean>>() {
                @Override
                public void onFail(HttpResponse<OrderListBean> response) {
                    // On the first page the loading indicator and the refresh spinner are ended;
                    // later pages only report the failed load-more to the adapter.
                    if (paginator.isFirstPage()) {
                        dismissLoading();
                        refreshLayout.finishRefresh(true);
                    } else {
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onSuccess(HttpResponse<OrderListBean> response) {
                    if (response != null) {
                        OrderListBean body = response.getBody();
                        if (null != body) {
                            if (paginator.isFirstPage()) {
                                dismissLoading();
                                refreshLayout.finishRefresh(true);
                                adapter.setNewData(body.list);
                            } else {
                                adapter.addData(body.list);
                            }
                            // With pageNum 3 and pageCount 3, load-more is closed; with pageNum 2
                            // of 3 it stays open. A pageCount of 0 closes it as soon as pageNum is
                            // 0 or more.
                            if (body.pageNum >= body.pageCount) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreComplete();
                            }
                            // The page advances only when a body arrived, so the next load asks
                            // for the following page.
                            paginator.nextPage();
                            return;
                        }
                    }
                    // A null response or body is handled like a failure.
                    onFail(response);
                }

                @Override
                public void onError() {
                    // Treats a transport error the same way as a failed response.
                    if (paginator.isFirstPage()) {
                        dismissLoading();
                        refreshLayout.finishRefresh(true);
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }));
    }

    /**
     * Reads the order id at this position before sending, shows a blocking message while the
     * request runs, and shows a toast for every outcome.
     */
    public final void deleteOrder(final int position) {
        showLoadingMessage("正在删除");
        Map<String, Object> params = new HashMap<>();
        params.put("id", adapter.getData().get(position).id);
        RequestBody requestBody = ParameterParser.createRequestBodyFromMap(params);
        addCallback(ArtApiService.getApi().postDeleteOrder(requestBody)
            .compose(RxSchedulers.applySchedulers())
            .subscribeWith(new HttpCallback<HttpResponse>() {
                @Override
                public void onFail(HttpResponse response) {
                    dismissLoading();
                    // The server's message is added in parentheses only when the response carries
                    // one.
                    if (response != null && response.getMsgInfo() != null) {
                        ToastUtil.show(OrderListActivity.this, "删除订单失败(" + response.getMsgInfo() + ")");
                    } else {
                        ToastUtil.show(OrderListActivity.this, "删除订单失败");
                    }
                }

                @Override
                public void onSuccess(HttpResponse response) {
                    dismissLoading();
                    if (response != null) {
                        ToastUtil.show(OrderListActivity.this, "删除订单成功");
                        // Removes the row at the position captured when the dialog was opened.
                        adapter.remove(position);
                    } else {
                        ToastUtil.show(OrderListActivity.this, "删除订单失败");
                    }
                }

                @Override
                public void onError() {
                    dismissLoading();
                    ToastUtil.show(OrderListActivity.this, "删除订单失败");
                }
            }));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Returns true only for the keyboard's search action, which consumes it; any other action
     * returns false and gets the default handling.
     */
    private boolean onSearchEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchText = searchEdit.getText().toString();
            // The list is emptied and the paging state reset before loading, so the old rows
            // disappear at once and the first-page branch puts the results in their place.
            adapter.setNewData(new ArrayList<>());
            paginator.reset();
            showLoading();
            loadData();
            return true;
        }
        return false;
    }

    public static void onSearchClick(View view) {

    }

    /**
     * Adds 12dp above the first row only and 8dp below every row, so neighbouring rows end up 8dp
     * apart. The left and right insets are read from dimension resources.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = DensityUtils.dp2px(12.0F);
            }
            outRect.bottom = DensityUtils.dp2px(8.0F);
            outRect.left = (int) getResources().getDimension(R.dimen.art_left_shadow_distance);
            outRect.right = (int) getResources().getDimension(R.dimen.art_right_shadow_distance);
        }
    }
}
