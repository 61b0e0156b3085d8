/*
 * Shows coupons grouped by merchant, fetched page by page through getMyDistributorCouponList into
 * a MallUserCouponOtherListAdapter. hideTitleBar resets the shared pageCounter, and finishRefresh
 * sends its page size and number. onData replaces or appends the merchant list, then uses the
 * server's pageNum and pageCount to set the no-more-pages flag. Paging advances only while the
 * adapter holds items.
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
import com.telvario.magic.mine.entity.MallUserCouponOtherListBean;

import okhttp3.RequestBody;

/**
 * @Description：商家优惠券
 **/
public class MallUserCouponOtherListFragment extends BaseViewFragment {
    public RecyclerView recyclerView;
    public MallUserCouponOtherListAdapter adapter;

    public final Counter pageCounter = new Counter();

    @Override
    public void hideTitleBar() {
        // Resets the counter shared with finishRefresh. onData checks isAtStart() on it to choose
        // between replacing and appending.
        pageCounter.reset();
    }

    @Override
    public void setContentConfig(BaseContentLayout.ContentConfig config) {
        config.setEnableLoadMore(true)
                .setRefreshEnabled(true);
    }

    @Override
    public void initData(Bundle bundle) {
        recyclerView = rootLayout.findViewById(R.id.recyclerView);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(),
                R.anim.layout_linear_animation_from_bottom);
        recyclerView.setLayoutAnimation(controller);
        adapter = new MallUserCouponOtherListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mallusercouponlist;
    }

    @Override
    public void finishRefresh() {
        // pageSize comes from pageCounter.getMax() and pageNum from getCurrent(). No user id is
        // put in this body.
        RequestBody body = new JsonRequestBuilder()
                .put("pageSize", pageCounter.getMax())
                .put("pageNum", pageCounter.getCurrent())
                .build();
        addDisposable(ApiClient.getMineService()
                .getMyDistributorCouponList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<MallUserCouponOtherListBean>() {
                    @Override
                    public void onRequestError(HttpException e) {
                        showContentView();
                        // Passes false as the first flag; the second slot is the one onData fills
                        // with hasNoMore.
                        setRefreshEnabled(false, false);
                    }

                    @Override
                    public void onData(MallUserCouponOtherListBean data) {
                        showContentView();
                        // The first page replaces the merchant rows; later pages are appended to
                        // them.
                        if (pageCounter.isAtStart()) {
                            adapter.setNewData(data.getCouponChantList());
                        } else {
                            adapter.addData(data.getCouponChantList());
                        }
                        // With no items at all, the empty-list text goes to setTitle, and neither
                        // the refresh flags nor pageCounter change, so the next request asks for
                        // the same page number.
                        if (adapter.getItemCount() == 0) {
                            setTitle("您还没有优惠券哦");
                        } else {
                            showEmptyState();
                            // pageNum 2 with pageCount 2 gives hasNoMore true, while pageNum 1 of
                            // 2 keeps load-more open.
                            boolean hasNoMore = data.getPageNum() >= data.getPageCount();
                            setRefreshEnabled(true, hasNoMore);
                            // Advances only after a non-empty result, so the next load-more asks
                            // for the following page.
                            pageCounter.increment();
                        }
                    }
                }));
    }
}
