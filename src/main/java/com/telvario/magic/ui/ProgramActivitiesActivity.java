/*
 * Shows a refreshable, paged list of program activities. A load with pageNum 1 first fetches a
 * recommendation list with the fixed TOP_SHOW, PROGRAM_APPLY and status 1 params and hands its raw
 * JSON to the adapter, then chains into the first page of activities. Later loads fetch only the
 * next page. pageNum is shared state: pull-to-refresh and the initial load reset it to 1, and each
 * successful page load advances it, so the adapter's load-more callback always asks for the page
 * after the last one received. The adapter is attached to the RecyclerView on the first response,
 * whether it succeeds or fails.
 */
package com.telvario.magic.ui;

import android.content.Context;
import android.content.Intent;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.common.base.BackActivity;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magic.R;
import com.telvario.magic.bean.ProgramActivityBean;
import com.telvario.magic.tools.HttpUtils;
import com.telvario.magic.ui.adapters.ProgramActivitiesAdapter;

import app.ApiUrls;

import com.telvario.common.base.LoadMoreListener;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/tv/actList")
public class ProgramActivitiesActivity extends BackActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ProgramActivitiesActivity.class));
    }

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ProgramActivitiesAdapter adapter;
    /**
     * Next page to request. It starts at 1 and advances only after a page arrives, so a page that
     * failed is requested again on the next load-more.
     */
    public int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_program_activities;
    }

    @Override
    public String getTitleText() {
        return "节目组活动";
    }

    @Override
    public void initViews() {
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.program_recycler_view);
        adapter = new ProgramActivitiesAdapter();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_right);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the load makes loadTopPrograms take the recommendation branch,
                // and it makes the page result replace the list rather than append to it.
                pageNum = 1;
                ProgramActivitiesActivity.this.loadTopPrograms();
            }
        });
        adapter.setOnLoadListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                ProgramActivitiesActivity.this.loadTopPrograms();
            }
        });
        // The initial load shows the spinner, and each end of the request chain turns it off.
        refreshLayout.setRefreshing(true);
        pageNum = 1;
        loadTopPrograms();
    }

    public final void loadTopPrograms() {
        // Past page 1 the recommendation block is already loaded, so only the next activity page
        // is fetched.
        if (pageNum != 1) {
            loadProgramPage();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("program","TOP_SHOW");
        params.put("recPage","PROGRAM_APPLY");
        params.put("status","1");
        HttpUtils.request(this, ApiUrls.getRecommendListUrl(), params, new HttpUtils.HttpCallback() {
            @Override
            public void onFailure(String errorMsg) {
                ProgramActivitiesActivity.this.refreshLayout.setRefreshing(false);
                if (ProgramActivitiesActivity.this.recyclerView.getAdapter() == null)
                    ProgramActivitiesActivity.this.recyclerView.setAdapter(ProgramActivitiesActivity.this.adapter);
                // On failure the chain stops here. The activity page is not requested, and pageNum
                // stays 1, so the next refresh or load-more retries the recommendations first.
                adapter.showLoadError();
            }

            @Override
            public void onSuccess(String json) {
                adapter.setJsonData(json);
                if (ProgramActivitiesActivity.this.recyclerView.getAdapter() == null)
                    ProgramActivitiesActivity.this.recyclerView.setAdapter(ProgramActivitiesActivity.this.adapter);
                // Page 1 is requested only after the recommendations arrive, so both parts reach
                // the adapter in that order.
                ProgramActivitiesActivity.this.loadProgramPage();
            }
        });
    }

    public final void loadProgramPage() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        HttpUtils.request(this, ApiUrls.getProgramActivityListUrl(), params, new HttpUtils.HttpCallback() {
            @Override
            public void onFailure(String errorMsg) {
                ProgramActivitiesActivity.this.refreshLayout.setRefreshing(false);
                if (ProgramActivitiesActivity.this.recyclerView.getAdapter() == null)
                    ProgramActivitiesActivity.this.recyclerView.setAdapter(ProgramActivitiesActivity.this.adapter);
                adapter.showLoadError();
            }

            @Override
            public void onSuccess(String json) {
                ProgramActivityBean bean = JsonUtils.fromJson(json, ProgramActivityBean.class);
                // pageNum is still the requested page here. Page 1 replaces the list, as on a
                // refresh, and any later page is appended.
                if (pageNum == 1)
                    adapter.setItems(bean.getList());
                else
                    adapter.addItems(bean.getList());
                if (ProgramActivitiesActivity.this.recyclerView.getAdapter() == null)
                    ProgramActivitiesActivity.this.recyclerView.setAdapter(ProgramActivitiesActivity.this.adapter);
                // pageNum advances only on success. For example, after page 1 arrives it becomes
                // 2, which the next load-more sends.
                pageNum++;
                ProgramActivitiesActivity.this.refreshLayout.setRefreshing(false);
            }
        });
    }
}
