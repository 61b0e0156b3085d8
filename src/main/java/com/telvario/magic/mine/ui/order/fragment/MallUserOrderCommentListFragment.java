/*
 * Shows, as a pull-to-refresh list loaded 10 per page, the goods of one order for the logged-in
 * user, with the order id taken from the arguments set by newInstance. loadComments sends page,
 * page size, user id and order id; each reply replaces the list on page 1 or is appended, then
 * page advances. The adapter is attached on the first reply, success or error. When a result
 * arrives with this class's requestCode and RESULT_OK, the list reloads from page 1.
 */
package com.telvario.magic.mine.ui.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import network.ResultObserver;

import com.telvario.base.network.HttpException;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewFragment;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.UserOrderGoodsCommentListBean;
import com.telvario.magic.mine.ui.order.adapter.MallUserOrderCommentListAdapter;

import api.ApiClient;

import user.UserSession;

import java.util.HashMap;
import java.util.List;

import listener.RetryListener;

public class MallUserOrderCommentListFragment extends BaseViewFragment implements
        SwipeRefreshLayout.OnRefreshListener, RetryListener {

    /**
     * The request code compared in onActivityResult; results carrying any other code are ignored
     * by that check.
     */
    public static int requestCode = 6546;
    public MallUserOrderCommentListAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    /**
     * The next page to request; reset to 1 by initData, onRefresh and a matching activity result,
     * and advanced only after a successful reply.
     */
    public int page = 1;
    public boolean refreshOnResume = false;

    /**
     * Stores the order id under "orderId", the same key loadComments reads back; a fragment
     * without these arguments never sends a request.
     */
    public static MallUserOrderCommentListFragment newInstance(String orderId) {
        MallUserOrderCommentListFragment fragment = new MallUserOrderCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRetry() {
        loadComments();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        swipeRefreshLayout = rootLayout.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootLayout.findViewById(R.id.recyclerView);
        // Rows of the list animate in from the bottom using the layout animation loaded from the
        // anim resource.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(),
                R.anim.layout_linear_animation_from_bottom);
        recyclerView.setLayoutAnimation(animation);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passes this fragment so each row's button can hand it to CommentSendActivity.start.
        adapter = new MallUserOrderCommentListAdapter(this, null);
        adapter.setOnLoadListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(true);

        page = 1;
        loadComments();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled result leaves the list as it
        // is.
        if (requestCode == MallUserOrderCommentListFragment.requestCode && resultCode == Activity.RESULT_OK) {
            refreshOnResume = true;
            // Page is reset before loading so the reply replaces the list instead of being
            // appended to it.
            page = 1;
            loadComments();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadComments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_s_r;
    }

    public final void loadComments() {
        // When UserSession.checkLogin(true) returns false, the method returns without a request,
        // leaving page and the refresh spinner as they were.
        if (!UserSession.checkLogin(true)) {
            return;
        }
        Bundle bundle = getArguments();
        // Without arguments there is no order id to send, so no request is made.
        if (bundle == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(page));
        // Page size is 10 here, and the current page, user id and order id are sent with it in a
        // request body built from the map.
        map.put("pageSize", "10");
        map.put("userId", UserSession.getUserId());
        map.put("mallOrderId", bundle.getString("orderId"));
        addDisposable(ApiClient.getMineService()
                .findPageEstimateByUser(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<UserOrderGoodsCommentListBean>() {
                    @Override
                    public void onRequestError(HttpException e) {
                        // On error the spinner stops, the adapter is attached if needed and shows
                        // its load error, and page stays the same so onRetry requests it again.
                        swipeRefreshLayout.setRefreshing(false);
                        if (recyclerView.getAdapter() == null) {
                            recyclerView.setAdapter(adapter);
                        }
                        adapter.showLoadError();
                    }

                    @Override
                    public void onData(UserOrderGoodsCommentListBean data) {
                        // Items are added before the first attach, so the adapter already holds
                        // the first page when it is set on the RecyclerView.
                        appendComments(data.getSelectUserEstimaInfo());
                        if (recyclerView.getAdapter() == null) {
                            recyclerView.setAdapter(adapter);
                        }
                    }
                }));
    }

    /**
     * For example, page 1 replaces the rows and moves page to 2, the next load appends page 2 and
     * moves it to 3, and a refresh or a matching activity result resets it to 1 and replaces the
     * rows.
     */
    public final void appendComments(List<UserOrderGoodsCommentListBean.SelectUserEstimaInfoBean> items) {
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
