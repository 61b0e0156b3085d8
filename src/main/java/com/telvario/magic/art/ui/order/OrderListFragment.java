/*
 * Shows the user's orders as a paged list with pull-to-refresh; tapping a row opens its details,
 * and an order can be deleted after a confirm dialog. pageParams holds the paging state that every
 * path shares: refresh and delete success reset it, loadOrders sends it as pageNum and pageSize,
 * and each successful response advances it. Whether pageParams is at its start when a response
 * arrives decides two things: whether the list is replaced or appended to, and whether the refresh
 * or the adapter's load-more is finished. loadObserver keeps the latest page request so that a
 * reload from the start can drop it.
 */
package com.telvario.magic.art.ui.order;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseFragment;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.OrderBean;
import com.telvario.magic.art.entity.OrderListBean;
import com.telvario.magic.art.ui.order.adapter.OrderListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import network.HttpResponseObserver;

import app.util.DensityUtils;
import app.util2.Counter;
import app.util2.ToastUtil;

import api2.ApiHolder;
import dialog.AlertDialogBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表页
 */
@Route(path = "/art/OrderListFragment")
public class OrderListFragment extends CancelAdapterBaseFragment {

    private SmartRefreshLayout refreshLayout;
    /**
     * This is the shared paging cursor. It only advances after a successful load, so a failed page
     * is requested again with the same number on the next load-more.
     */
    private Counter pageParams = new Counter();
    private OrderListAdapter adapter;
    /**
     * Holds the latest list request. It is disposed when a load restarts from the first page, so a
     * late response from an older page can't be appended to the refreshed list.
     */
    private HttpResponseObserver<HttpResponse<OrderListBean>> loadObserver;

    @Override
    public int getLayoutId() {
        return R.layout.art_fragment_order_list;
    }

    @Override
    public void initData(Bundle bundle) {
        refreshLayout = contentView.findViewById(R.id.srl_list);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reset comes first so that loadOrders sees the start position, disposes any
                // pending request, and replaces the data rather than appending to it.
                pageParams.reset();
                loadOrders();
            }
        });
        // Paging is driven by the adapter's load-more listener instead of the refresh layout's
        // footer.
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new ShadowItemDecoration());
        adapter = new OrderListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> loadOrders(), recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own adapter parameter shadows the field, so the field is named
                // explicitly; its data is cast to OrderBean.
                OrderBean orderBean = (OrderBean) OrderListFragment.this.adapter.getData().get(position);
                OrderDetailActivity.start(getActivity(), orderBean.id);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // A child click on any row asks for confirmation first. Only the positive button
                // deletes; the negative button runs an empty handler.
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getActivity());
                alertDialogBuilder.build().setTitleText("确定删除该订单吗？")
                        .setPositiveButton("确定", v -> onDeleteClick(position, v))
                        .setNegativeButton("取消", v -> onCancelClick(v))
                        .show();
            }

            private void onDeleteClick(int position, View v) {
                deleteOrder(position);
            }

            private void onCancelClick(View v) {
            }
        });

        loadOrders();
    }

    /**
     * Deletes the order at position by its id. After success the row is removed locally and the
     * list is reloaded from the first page so later pages stay aligned.
     */
    private void deleteOrder(int position) {
        showLoading("正在删除");
        Map<String, Object> params = new HashMap<>();
        // Only the order id is sent to the server. The position is kept so the row can be removed
        // locally once the server confirms.
        OrderBean orderBean = (OrderBean) adapter.getData().get(position);
        params.put("id", orderBean.id);
        HttpResponseObserver<HttpResponse> observer = ApiHolder.getArtService().deleteOrder(
                ParameterParser.createRequestBodyFromMap(params)
        ).compose(RxSchedulers.applySchedulers()).subscribeWith(
                new HttpResponseObserver<HttpResponse>() {
                    @Override
                    public void onRequestFailed() {
                        dismissLoading();
                        ToastUtil.showTextToastWithContext(getActivity(), "删除订单失败");
                    }

                    @Override
                    public void onApiError(HttpResponse body) {
                        dismissLoading();
                        // When the server sends a message, it is shown in place of the default
                        // failure text.
                        if (body != null && !TextUtils.isEmpty(body.getMsgInfo())) {
                            ToastUtil.showTextToastWithContext(getContext(), body.getMsgInfo());
                        } else {
                            ToastUtil.showTextToastWithContext(getActivity(), "删除订单失败");
                        }
                    }

                    @Override
                    public void onApiSuccess(HttpResponse body) {
                        dismissLoading();
                        // On success too, a non-empty server message replaces the default text.
                        if (body != null && !TextUtils.isEmpty(body.getMsgInfo())) {
                            ToastUtil.showTextToastWithContext(getContext(), body.getMsgInfo());
                        } else {
                            ToastUtil.showTextToastWithContext(getActivity(), "删除订单成功");
                        }
                        adapter.remove(position);
                        pageParams.reset();
                        loadOrders();
                    }
                }
        );
        addDisposable(observer);
    }

    private void loadOrders() {
        // Only a load from the start cancels the previous request; a load-more leaves earlier
        // requests running.
        if (pageParams.isAtStart() && loadObserver != null) {
            loadObserver.dispose();
        }
        Map<String, Object> params = new HashMap<>();
        // Both paging values are sent as the text forms taken from the counter.
        params.put("pageNum", pageParams.getCurrentText());
        params.put("pageSize", pageParams.getMaxText());
        HttpResponseObserver<HttpResponse<OrderListBean>> observer = ApiHolder.getArtService().getMyOrderList(
                ParameterParser.createRequestBodyFromMap(params)
        ).compose(RxSchedulers.applySchedulers()).subscribeWith(
                new HttpResponseObserver<HttpResponse<OrderListBean>>() {
                    @Override
                    public void onRequestFailed() {
                        // pageParams has not advanced on failure, so the same check tells which
                        // paging mode this failed request belonged to.
                        if (pageParams.isAtStart()) {
                            refreshLayout.finishRefresh(true);
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<OrderListBean> body) {
                        if (pageParams.isAtStart()) {
                            refreshLayout.finishRefresh(true);
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<OrderListBean> body) {
                        if (body != null) {
                            OrderListBean orderListBean = body.getBody();
                            if (orderListBean != null) {
                                if (pageParams.isAtStart()) {
                                    refreshLayout.finishRefresh(true);
                                    adapter.setNewData(orderListBean.list);
                                } else {
                                    adapter.addData(orderListBean.list);
                                }
                                // Paging ends once the returned page reaches the page count. For
                                // example, pageNum 3 of pageCount 3 calls loadMoreEnd(true), while
                                // pageNum 2 of 3 calls loadMoreComplete so the next scroll loads
                                // page 3.
                                if (orderListBean.pageNum >= orderListBean.pageCount) {
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        }
                        // The counter advances even when the body or its payload is null, so the
                        // next load asks for the following page.
                        pageParams.increment();
                    }
                }
        );
        loadObserver = observer;
        addDisposable(observer);
    }

    /**
     * The first row gets 2dp above it and every row gets 8dp below it. The side margins come from
     * dimension resources in pixels, truncated to int.
     */
    private class ShadowItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = DensityUtils.dp2px(2.0F);
            }
            outRect.bottom = DensityUtils.dp2px(8.0F);
            outRect.left = (int) getResources().getDimension(R.dimen.art_left_shadow_distance);
            outRect.right = (int) getResources().getDimension(R.dimen.art_right_shadow_distance);
        }
    }
}
