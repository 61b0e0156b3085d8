/*
 * Shows a paged list of recharge records filtered by the type passed to newInstance. initData
 * wires the RecyclerView and adapter. finishRefresh posts a JSON body with the counter's current
 * page, page size and type, then fills the list from the result. The counter is shared across
 * calls: the first page replaces the rows, later pages append, and the counter advances only after
 * a successful response.
 */
package com.telvario.magic.mine.ui.purchase;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import network.JsonRequestBuilder;
import network.ResultObserver;

import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseContentLayout;
import com.telvario.common.base.BaseViewFragment;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.UserPurchaseBean;

import api.ApiClient;

import app.util2.Counter;

import okhttp3.RequestBody;

public class UserPurchaseFragment extends BaseViewFragment {

    public RecyclerView recyclerView;
    public UserPurchaseAdapter adapter;
    /**
     * Page state for the requests: getCurrent supplies pageNum, getMax supplies pageSize,
     * isAtStart chooses replace or append, and increment runs after each received page.
     */
    public final Counter pager = new Counter();
    /**
     * Filter sent to the server as recharStatus; it stays 0 until initData reads it from the
     * arguments.
     */
    public int type;

    /**
     * The type goes into the fragment arguments rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static UserPurchaseFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        UserPurchaseFragment fragment = new UserPurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void hideTitleBar() {
        // This override is the only place in this class that rewinds the page counter.
        pager.reset();
    }

    @Override
    public void setContentConfig(BaseContentLayout.ContentConfig config) {
        config.setShowBack(true).setRefreshEnabled(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView = rootLayout.findViewById(R.id.recyclerView);
        Bundle arguments = getArguments();
        // Without arguments, setup stops here, so the list gets no layout animation, layout
        // manager or adapter.
        if (null == arguments) {
            return;
        }
        type = arguments.getInt("type");

        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_linear_animation_from_bottom);
        recyclerView.setLayoutAnimation(animation);
        adapter = new UserPurchaseAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_recyclerview;
    }

    @Override
    public void finishRefresh() {
        // Each call requests the page the counter currently points at; calling again before a
        // response arrives asks for the same page.
        RequestBody build = new JsonRequestBuilder()
                .put("pageNum", pager.getCurrent())
                .put("pageSize", pager.getMax())
                .put("recharStatus", type)
                .build();
        addDisposable(ApiClient.getMineService().getRechargeRecord(build)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<UserPurchaseBean>() {
                    @Override
                    public void onRequestError(HttpException exception) {
                        // On failure the counter is not advanced, so the next attempt requests the
                        // same page again.
                        showContentView();
                        setRefreshEnabled(false, false);
                    }

                    @Override
                    public void onData(UserPurchaseBean data) {
                        showContentView();
                        // A page at the start replaces any rows already shown, so a refresh does
                        // not duplicate them; every other page is appended.
                        if (pager.isAtStart()) {
                            adapter.setNewData(data.getList());
                        } else {
                            adapter.addData(data.getList());
                        }
                        // Loading ends once the server's page number reaches its page count, e.g.
                        // pageNum 3 with pageCount 3 gives true, and pageNum 2 gives false.
                        boolean loadEnd = data.getPageNum() >= data.getPageCount();
                        setRefreshEnabled(true, loadEnd);
                        // Advanced only after the rows are shown, so the counter always points at
                        // the next page to fetch.
                        pager.increment();
                    }
                })
        );
    }
}
