/*
 * Loads coupons grouped by merchant, page by page, into a MallUserCouponListAdapter with
 * pull-to-refresh and load-more enabled. finishRefresh sends pageSize and pageNum from the shared
 * pageCounter. The response replaces the list on the first page and extends it after that. The
 * server's own page number and page count decide whether more pages remain.
 */
package com.telvario.magic.mine.ui.coupon;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.util2.Counter;
import network.JsonRequestBuilder;
import network.ResultObserver;

import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseContentLayout;
import com.telvario.common.base.BaseViewFragment;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.MallUserCouponListBean;

import okhttp3.RequestBody;

public class MallUserCouponListFragment extends BaseViewFragment {
    public RecyclerView recyclerView;
    public MallUserCouponListAdapter adapter;

    public final Counter pageCounter = new Counter();

    @Override
    public void hideTitleBar() {
        // Resets the counter shared with finishRefresh. onData checks isAtStart() on it to decide
        // between replacing and appending.
        pageCounter.reset();
    }

    @Override
    public void setContentConfig(BaseContentLayout.ContentConfig config) {
        config.setRefreshEnabled(true)
                .setEnableLoadMore(true);
    }

    @Override
    public void initData(Bundle bundle) {
        recyclerView = rootLayout.findViewById(R.id.recyclerView);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(),
                R.anim.layout_linear_animation_from_bottom);
        recyclerView.setLayoutAnimation(controller);
        adapter = new MallUserCouponListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mallusercouponlist;
    }

    @Override
    public void finishRefresh() {
        RequestBody body = new JsonRequestBuilder()
                .put("pageSize", pageCounter.getMax())
                .put("pageNum", pageCounter.getCurrent())
                .build();
        addDisposable(ApiClient.getMineService()
                .getMyCouponList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<MallUserCouponListBean>() {
                    @Override
                    public void onRequestError(HttpException e) {
                        showContentView();
                        // Passes false as the first flag; the second slot is the one onData fills
                        // with hasNoMore.
                        setRefreshEnabled(false, false);
                    }

                    @Override
                    public void onData(MallUserCouponListBean data) {
                        showContentView();
                        // The first page replaces the rows so a refresh drops the old merchants;
                        // later pages are appended.
                        if (pageCounter.isAtStart()) {
                            adapter.setNewData(data.getUserCouponRspDTOs());
                        } else {
                            adapter.addData(data.getUserCouponRspDTOs());
                        }
                        // Uses the server's paging numbers rather than the item count. pageNum 3
                        // with pageCount 3 gives hasNoMore true, while pageNum 2 of 3 leaves
                        // load-more open.
                        boolean hasNoMore = data.getPageNum() >= data.getPageCount();
                        setRefreshEnabled(true, hasNoMore);
                        // Unlike MyCollectFragment and MallUserCouponOtherListFragment, this
                        // fragment advances the counter after every successful response, whether
                        // the list is empty or not.
                        pageCounter.increment();
                    }
                }));
    }
}
