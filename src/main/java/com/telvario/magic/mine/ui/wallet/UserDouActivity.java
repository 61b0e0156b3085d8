/*
 * Shows the user's bean total and a paged list of bean records, loaded with pull-to-refresh and
 * load-more. loadData asks for the page that the PagingHelper holds and, only on the first page,
 * also asks for the total. A successful answer replaces the list for the first page or appends it
 * for later pages, then advances the helper. hideLoading resets the helper, so the next load
 * starts over from the first page. DouAdapter colors each row blue or red by the sign in its
 * budget field.
 */
package com.telvario.magic.mine.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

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
import com.telvario.magic.mine.entity.DouBalanceBean;
import com.telvario.magic.mine.entity.UserDouBean;

import paging.PagingHelper;

import api.ApiClient;

import network.ResultObserver;
import network.JsonRequestBuilder;

public class UserDouActivity extends BaseViewActivity {

    public TextView moneyView;

    public RecyclerView recyclerView;

    public DouAdapter adapter;

    /**
     * Holds the page that loadData asks for next. onData advances it and hideLoading sets it back
     * to the first page.
     */
    public PagingHelper page = new PagingHelper();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserDouActivity.class));
    }

    @Override
    public void loadData() {
        // The total is fetched again only together with the first page, so loading more rows does
        // not repeat the balance call.
        if(page.isFirstPage()){
            loadBalance();
        }
        RequestBody param = new JsonRequestBuilder()
                .put("pageNum", page.getPageNum())
                .put("pageSize", page.getPageSize())
                .build();
        addCallback(ApiClient.getMineService().getBeansRecordList(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<UserDouBean>() {
                    @Override
                    public void onData(UserDouBean userDouBean) {
                        showContentView();
                        // This is checked before page.nextPage(). The first answer therefore
                        // replaces all rows, including any kept from before a reset, and later
                        // answers append.
                        if (page.isFirstPage()) {
                            adapter.setNewData(userDouBean.getList());
                        } else {
                            adapter.addData(userDouBean.getList());
                        }
                        // The check uses the server's page numbers, not the local counter. For
                        // example, pageNum 3 with pageCount 3 gives true, and so does 4 with 3.
                        boolean isNoMore = userDouBean.getPageNum() >= userDouBean.getPageCount();
                        setStatusBarDarkFont(true, isNoMore);
                        // The page advances only on success, so after an error the next loadData
                        // asks for the same page again.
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
        configBuilder.showTitleBar(true).showBackButton(true)
                .enableRefresh(true).enableLoadMore(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setNavigationBarColor(Color.WHITE);
        setTitleText("我的麦唧豆");
        moneyView = findViewById(R.id.textView_money);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.adapter = new DouAdapter();

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_linear_animation_from_bottom);
        recyclerView.setLayoutAnimation(controller);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(adapter);
    }
    /**
     * Sends an empty JSON body. The answer only sets the header text, and a failed request leaves
     * that text unchanged.
     */
    public final void loadBalance() {
        RequestBody param = new JsonRequestBuilder()
                .build();
        addCallback(ApiClient.getMineService().queryMesBeansBalance(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<DouBalanceBean>() {
                    @Override
                    public void onData(DouBalanceBean userDouBean) {
                        // mesBeans is added straight after the label with no number formatting.
                        moneyView.setText("麦唧豆："+userDouBean.mesBeans);
                    }

                    @Override
                    public void onRequestError(HttpException e) {
                    }
                }));

    }
    @Override
    public void hideLoading() {
        // Because the page goes back to the first, the next loadData fetches the total again and
        // replaces the list instead of appending to it.
        page.reset();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_user_dou;
    }

    public class DouAdapter extends BaseQuickAdapter<UserDouBean.ListBean, BaseViewHolder> {

        public DouAdapter() {
            super(R.layout.mine_item_dou);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper,UserDouBean.ListBean maiJiDouItem) {
            // The amount text is the budget sign followed by the bean count. For example, "+" and
            // 20 give "+20", and "-" and 5 give "-5".
            helper.setText(R.id.textView_money, maiJiDouItem.getMesBudget()+ maiJiDouItem.getMesBeans())
                    .setText(R.id.textView_title,maiJiDouItem.getMesDepict())
                    .setText(R.id.textView_time, maiJiDouItem.getTradeDate()+" "+maiJiDouItem.getTradeTime());
            // Only an exact "+" picks blue. Any other value, including null, falls to red, for
            // both the amount and the side bar view.
            if(TextUtils.equals(maiJiDouItem.getMesBudget(),"+")){
                helper.setTextColor(R.id.textView_money, Color.parseColor("#00bfff"))
                        .setBackgroundColor(R.id.view, Color.parseColor("#00bfff"));
            }else{
                helper.setTextColor(R.id.textView_money, Color.parseColor("#ef1923"))
                        .setBackgroundColor(R.id.view, Color.parseColor("#ef1923"));
            }
        }
    }
}
