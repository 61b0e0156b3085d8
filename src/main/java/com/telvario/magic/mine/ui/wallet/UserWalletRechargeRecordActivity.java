/*
 * Shows the user's Android recharge records as a paged list with pull-to-refresh and load-more.
 * loadData asks for the page that the PagingHelper holds. A successful answer replaces the rows
 * for the first page or appends them for later pages, then advances the helper. hideLoading resets
 * the helper, so the next load starts again from the first page.
 */
package com.telvario.magic.mine.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.UserWalletBean;

import paging.PagingHelper;

import api.ApiClient;

import network.ResultObserver;
import network.JsonRequestBuilder;

public class UserWalletRechargeRecordActivity extends BaseViewActivity {

    public RecyclerView recyclerView;

    public RechargeRecordAdapter adapter;

    /**
     * The reference is final but the helper's state changes: onData advances it and hideLoading
     * sets it back to the first page.
     */
    public final PagingHelper page = new PagingHelper();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserWalletRechargeRecordActivity.class));
    }

    @Override
    public void loadData() {
        // rechargeType limits the records to ANDROID. The page size and number come from the
        // helper's current state.
        RequestBody param = new JsonRequestBuilder()
                .put("rechargeType", "ANDROID")
                .put("pageSize", page.getPageSize())
                .put("pageNum", page.getPageNum())
                .build();
        addCallback(ApiClient.getMineService().getMyRechargeRecord(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<UserWalletBean>() {
                    @Override
                    public void onData(UserWalletBean bean) {
                        showContentView();
                        // Decided before nextPage, so the first page replaces the rows and later
                        // pages append to them.
                        if (page.isFirstPage()) {
                            adapter.setNewData(bean.getList());
                        } else {
                            adapter.addData(bean.getList());
                        }
                        // Uses the server's page numbers. For example, pageNum 2 with pageCount 2
                        // gives true, while 1 with 2 gives false.
                        boolean isNoMore = bean.getPageNum() >= bean.getPageCount();
                        setStatusBarDarkFont(true, isNoMore);
                        // Advanced only on success, so after an error the next load asks for the
                        // same page again.
                        page.nextPage();
                    }

                    @Override
                    public void onRequestError(HttpException e) {
                        showErrorView();
                        setStatusBarDarkFont(false, false);
                    }
                }));
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder configBuilder) {
        configBuilder.showTitleBar(true)
                .enableRefresh(true)
                .enableLoadMore(true)
                .showBackButton(true);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setNavigationBarColor(Color.WHITE);
        setTitleText("充值记录");
        this.recyclerView = findViewById(R.id.recyclerView);
        this.adapter = new RechargeRecordAdapter();

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_linear_animation_from_bottom);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setLayoutAnimation(controller);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void hideLoading() {
        // Returning to the first page makes the next answer replace the list instead of appending
        // to it.
        page.reset();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain R.id.recyclerView, which initView looks up.
        return R.layout.activity_user_bean_exchange_record;
    }

    public class RechargeRecordAdapter extends BaseQuickAdapter<UserWalletBean.ListBean, BaseViewHolder> {

        public RechargeRecordAdapter() {
            super(R.layout.item_user_wallet_recharge_record);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, UserWalletBean.ListBean userWalletBean) {
            // Every amount is shown with a leading "+" whatever its value, so 30 appears as "+30".
            helper.setText(R.id.textView_money, "+" + userWalletBean.getRechargeMgb())
                    .setText(R.id.textView_title, userWalletBean.getRechargeTime());
        }
    }
}
