/*
 * Shows member coupons in a two-column grid that is fetched ten at a time and lets the user claim
 * one. A pull-to-refresh sets the page back to 1 and replaces the list. The adapter's load-more
 * callback fetches the next page and appends it. The shared pageNum field ties these paths
 * together. Tapping an item's receive control posts that coupon's id. A status of 1 in the reply
 * shows a dialog and marks the item as received in place.
 */
package com.telvario.magic.ui.userInfo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BackActivity;
import com.telvario.magic.R;
import com.telvario.magic.bean.MemberBenefitsBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.MemberBenefitsAdapter;

import app.ApiUrls;

import com.telvario.common.base.LoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import dialog.ActionDialog;

import http.HttpCallback;

/**
 * 会员福利页面
 */
@Route(path = "/mine/vipWelfare")
public class MemberBenefitsActivity extends BackActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener {

    /**
     * Next page to request, counted from 1. It is reset by onRefresh and advanced only after a
     * reply for the current page is applied.
     */
    public int pageNum = 1;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView benefitsList;
    public MemberBenefitsAdapter benefitsAdapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MemberBenefitsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_benifits;
    }

    @Override
    public String getTitleText() {
        return "会员福利";
    }

    @Override
    public void initViews() {
        refreshLayout = findViewById(R.id.swipe_refresh);
        benefitsList = findViewById(R.id.benefits_list);
        benefitsList.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter starts empty and is filled by the first loadBenefits reply.
        benefitsAdapter = new MemberBenefitsAdapter(null);
        refreshLayout.setOnRefreshListener(this);
        benefitsAdapter.setOnLoadListener(this);
        benefitsList.setAdapter(benefitsAdapter);
        benefitsAdapter.setOnReceiveClickListener(position -> {
            onReceiveClick(position);
        });
        // The first load goes through the refresh path, so pageNum is 1 and the reply replaces the
        // (empty) list.
        onRefresh();
    }

    private void onReceiveClick(int position) {
        // The position indexes the adapter's current items, and that item's coupon id is what the
        // server receives as businessId.
        MemberBenefitsBean.ListBean item = benefitsAdapter.getItems().get(position);
        String id = item.getCouponId();
        receiveBenefit2(position, id);
    }


    @Override
    public void onRefresh() {
        pageNum = 1;
        loadBenefits();
    }


    /**
     * Posts pageNum and a fixed page size as JSON. In the reply, page 1 is set as the list and any
     * later page is appended. Each of the three callbacks stops the refresh spinner, except a
     * success reply that the staleness check drops.
     */
    public final void loadBenefits() {

        HashMap<String, String> params = new HashMap<>();
        // The page is captured when the request is sent, so the reply can be matched against
        // pageNum after it changes.
        final int requestPage = pageNum;
        params.put("pageNum", String.valueOf(requestPage));
        params.put("pageSize", "10");
        String postJsonParams = ApiUrls.toJson(params);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), postJsonParams);

        addDisposable(RetrofitClient.getInstance().getApiService().getMemberBenefitsList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<MemberBenefitsBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<MemberBenefitsBean> response) {
                        // A reply for a page other than the current one is out of date and ignored.
                        if (requestPage != pageNum) {
                            return;
                        }
                        refreshLayout.setRefreshing(false);
                        MemberBenefitsBean benefits = response.getBody();
                        // On page 1 the list is replaced, so a refresh drops the old rows. On any
                        // later page the new rows are appended.
                        if (pageNum == 1) {
                            benefitsAdapter.setItems(benefits.getList());
                        } else {
                            benefitsAdapter.addItems(benefits.getList());
                        }

                        // The page advances only on an applied reply. For example, after a refresh
                        // the page-1 reply sets pageNum to 2, so the next onLoadMore asks for page
                        // 2. A failed request leaves pageNum unchanged, so the same page is asked
                        // for again.
                        pageNum++;
                    }

                    @Override
                    public void onFailure(HttpResponse<MemberBenefitsBean> errorResult) {
                        // Neither failure path touches pageNum or the items, so the list stays as
                        // it was.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError() {
                        refreshLayout.setRefreshing(false);
                    }
                }));
    }

    @Override
    public void onLoadMore() {
        // Unlike onRefresh, pageNum is not reset here, so the reply is appended after the rows
        // already shown.
        loadBenefits();
    }

    /**
     * 领取优惠券
     */
    public final void receiveBenefit2(int position, String benefitId) {
        Log.e("receiveBenefits", "" + benefitId);
        HashMap<String, String> params = new HashMap<>();
        params.put("businessId", benefitId);
        String postJsonParams = ApiUrls.toJson(params);
        // A loading indicator is shown before the request. Each of the three callbacks below
        // dismisses it.
        showLoadingAndRequest();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), postJsonParams);
        addDisposable(RetrofitClient.getInstance().getApiService().receiveBenefit(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        requestAndDismissLoading();
                        // Only a reply that reports success is examined further. A missing body or
                        // status ends the handling without any message.
                        if (response.isSuccess()) {
                            Map body = (Map) response.getBody();
                            if (body == null || body.get("status") == null) {
                                return;
                            }
                            // The status arrives as a Double in the parsed map and is truncated to
                            // an int. Judging by the toasts, 1 means claimed now, 2 means already
                            // claimed and 3 means the claim failed. Any other value does nothing.
                            int status = ((Double) body.get("status")).intValue();
                            if (status == 1) {
                                runOnUiThread(() -> {
                                    showDialog();
                                });
                                // The item at the tapped position is marked with receive status 1
                                // and written back. Then the whole list is redrawn so the item
                                // shows as claimed.
                                MemberBenefitsBean.ListBean item = benefitsAdapter.getItems().get(position);
                                if (item != null) {
                                    item.setReceiveStatus(1);
                                    benefitsAdapter.getItems().set(position, item);
                                    benefitsAdapter.notifyDataSetChanged();
                                }
                            } else if (status == 2) {
                                Toast.makeText(MemberBenefitsActivity.this, "已领取",
                                        Toast.LENGTH_SHORT).show();
                            } else if (status == 3) {
                                Toast.makeText(MemberBenefitsActivity.this, "领取失败",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse errorResult) {
                        requestAndDismissLoading();
                    }

                    @Override
                    public void onError() {
                        requestAndDismissLoading();
                    }
                }));
    }

    private void showDialog() {
        // The dialog's action callback is empty, so the dialog only informs the user.
        ActionDialog dialog = new ActionDialog(MemberBenefitsActivity.this, () -> {

        });
        dialog.show();
    }

}
