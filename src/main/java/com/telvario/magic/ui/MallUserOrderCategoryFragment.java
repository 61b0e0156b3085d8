/*
 * Lists the user's mall orders for one status tab, 20 per page, with pull-to-refresh. newInstance
 * stores the tab type in the arguments, initListeners copies it into orderType, and initData
 * registers with EventBus, builds the adapter and loads page 1. loadOrders turns orderType into a
 * status filter, and onOrdersLoaded replaces or appends the items and then advances pageNum. Page
 * 1 is reloaded on a swipe, on an EventBus refresh message, on an OK result for REQUEST_CODE, and
 * each time the fragment is shown again. EventBus registration is undone in onDestroyView.
 */
package com.telvario.magic.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ApiUrls;

import com.telvario.common.base.BaseFragment2;
import com.telvario.common.entity.EventMessage;
import com.telvario.common.utils.GsonUtils;
import com.telvario.magic.R;
import com.telvario.magic.mine.entity.MallUserOrderBean;
import com.telvario.magic.tools.HttpUtil;
import com.telvario.magic.ui.adapters.MallUserOrderCategoryListAdapter;

import java.util.HashMap;
import java.util.List;

import listener.RetryListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城用户订单分类
 */

public class MallUserOrderCategoryFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, RetryListener {

    /**
     * An activity result with this code and RESULT_OK makes onActivityResult reload page 1.
     */
    public static int REQUEST_CODE = 6545;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Values 1 to 4 pick a status in loadOrders; any other value, including 0 when there are no
     * arguments, sends an empty orderStatus.
     */
    public int orderType;

    public static MallUserOrderCategoryFragment newInstance(int orderType) {
        MallUserOrderCategoryFragment fragment = new MallUserOrderCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("type",orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_user_order_category;
    }

    @Override
    public void initViews(View mView) {
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView = mView.findViewById(R.id.recyclerview);

    }

    @Override
    public void initListeners(View mView) {

       // Without arguments, orderType keeps its default of 0.
       Bundle args = getArguments();
        if (args == null) {
            return;
        }
        orderType = args.getInt("type");

    }

    @Override
    public void onRetry() {
        loadOrders();
    }

    @Override
    public void initData(View mView) {
        // Must stay paired with the unregister in onDestroyView, because EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);

        //RecyclerView列表动画
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.mall_list_layout_animation);
        recyclerView.setLayoutAnimation(animationController);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty and is attached to the RecyclerView only when loadOrders gets
        // its first response.
        adapter = new MallUserOrderCategoryListAdapter(this,null);
        adapter.setOnLoadListener(this);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        pageNum = 1;
        loadOrders();
    }


    public MallUserOrderCategoryListAdapter adapter;
    public int pageNum = 1;


    /**
     * Maps the tab to a server status; for example, orderType 4 sends SUCCESS together with
     * isEstimate=TRUE, and the other tabs send only the status.
     */
    public final void loadOrders() {
        HashMap<String, String> params = new HashMap<>();
        //1，待支付；2，待发货；3，待收货；4，已完成

        String orderStatus = "";
        if(orderType==1){
            orderStatus = "WAITPAY";
        }else if(orderType==2){
            orderStatus = "WAITDELIVER";
        }else if(orderType==3){
            orderStatus = "WAITTAKE";
        }else if(orderType==4){
            orderStatus = "SUCCESS";
            params.put("isEstimate","TRUE");
        }

        params.put("orderStatus", orderStatus);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "20");

        String url = ApiUrls.myOrderListUrl();
        HttpUtil.postFormAsync(getActivity(), url, params, new HttpUtil.TextCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i("MallUserOrderFragment",result.toString());

                MallUserOrderBean order = GsonUtils.fromJson2(result, MallUserOrderBean.class);
                onOrdersLoaded(order.getList());
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapter);
                }
            }

            // On failure, only the spinner stops and the adapter is attached; pageNum stays the
            // same, so onRetry requests the same page again.
            @Override
            public void onFailure(String errMessage) {
                refreshLayout.setRefreshing(false);

                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapter);
                }
            }
        });
    }


    /**
     * Page 1 replaces the list and later pages are appended; pageNum then moves on by one.
     */
    public final void onOrdersLoaded(List<MallUserOrderBean.ListBean> orders) {
        refreshLayout.setRefreshing(false);

        if (pageNum == 1) {
            adapter.setItems(orders);
        } else {
            adapter.addItems(orders);
        }
        pageNum++;
    }


    /**
     * Runs on the main thread because it touches views; only the Refresh_MALL_USER_ORDER message
     * reloads page 1 and scrolls back to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EventMessage message) {
        if (message.getMsgId() == EventMessage.MsgId.Refresh_MALL_USER_ORDER) {
            refreshLayout.setRefreshing(true);
            pageNum = 1;
            loadOrders();
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and results that are not OK leave the list as it is.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            pageNum = 1;
            loadOrders();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the list is reloaded from page 1, without
        // turning on the spinner.
        if(!hidden){
            onRefresh();
        }

    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadOrders();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
