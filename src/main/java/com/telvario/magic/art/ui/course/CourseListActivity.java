/*
 * Shows a paged list of courses for one organization id, fetched from the art API. The id arrives
 * as the "id" intent extra, which start sets; init reads it, then initView wires the views and
 * fires the first loadData. Each request posts orgId plus the PagingHelper's current page number
 * and size. The callback replaces the adapter data on the first page or appends it on later pages,
 * and advances the page only after a success. Pull-to-refresh resets paging before reloading,
 * while the adapter's load-more listener asks for following pages, so both paths share one paging
 * state.
 */
package com.telvario.magic.art.ui.course;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util.DensityUtils;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.CourseListBean;
import com.telvario.magic.art.ui.course.adapter.CourseListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import paging.PagingHelper;

import api.ArtApiService;

import java.util.HashMap;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import http.HttpCallback;

@Route(path = "/art/courseList")
public class CourseListActivity extends CancelAdapterBaseActivity {

    @Autowired(name = "id")
    public String courseId;

    public SmartRefreshLayout refreshLayout;
    public ImageView shareButton;
    public CourseListAdapter adapter;
    /**
     * Shared page cursor: reset by refresh, read by loadData and the callbacks, advanced only in
     * onSuccess.
     */
    public PagingHelper paging = new PagingHelper();

    public static void start(Context context, String organizationId) {
        Intent intent = new Intent(context, CourseListActivity.class);
        // A non-activity context such as Application has no task to launch into, so Android
        // requires FLAG_ACTIVITY_NEW_TASK there.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", organizationId);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        // Reads the same extra the router injector fills, so courseId is set from the intent here
        // whether or not autowiring ran.
        courseId = getIntent().getStringExtra("id");

        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.art_activity_course_list;
    }

    public final void initView() {
        // Sizes the status_bar placeholder view to the system status bar height, filling the space
        // left by the bar made transparent in init.
        findViewById(R.id.status_bar).setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getApplicationContext())));

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick(v));

        shareButton = findViewById(R.id.iv_share);
        shareButton.setOnClickListener(v -> onShareClick(v));

        refreshLayout = findViewById(R.id.layout_refresh);
        // Load-more is driven by the adapter's listener below, so the refresh layout only handles
        // pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Resetting first makes loadData request the first page, so the success callback
                // replaces the list rather than appending to it.
                paging.reset();
                loadData();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacingDecoration());

        adapter = new CourseListAdapter();
        recyclerView.setAdapter(adapter);
        // Fires loadData when the list scrolls near its end; the page requested is whatever paging
        // advanced to after the last success.
        adapter.setOnLoadMoreListener(() -> loadData(), recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the outer adapter field so getData yields typed course items whose id can
                // be passed on.
                CourseDetailActivity.start(CourseListActivity.this,
                        CourseListActivity.this.adapter.getData().get(position).id);
            }
        });

        // The loading indicator is dismissed by whichever first-page callback ends this request.
        showLoading();
        loadData();
    }

    /**
     * Builds the request body from the current paging state; since paging only moves in onSuccess,
     * a page that fails is requested again on the next attempt.
     */
    public final void loadData() {
        Map<String, Object> param = new HashMap<>();
        param.put("orgId", courseId);
        param.put("pageNum", paging.getPageNum());
        param.put("pageSize", paging.getPageSize());
        addCallback(ArtApiService.getInstance()
                .getCourseList(ParameterParser.createRequestBodyFromMap(param))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<CourseListBean>>() {
                    @Override
                    public void onFail(HttpResponse<CourseListBean> httpResponse) {
                        // On the first page a failure stops the spinner and the refresh gesture;
                        // on later pages the adapter shows its load-more failure state instead.
                        if (paging.isFirstPage()) {
                            dismissLoading();
                            refreshLayout.finishRefresh(true);
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse<CourseListBean> httpResponse) {
                        // A missing response or body is handled exactly like a server failure.
                        if (httpResponse == null || httpResponse.getBody() == null) {
                            onFail(httpResponse);
                            return;
                        }
                        CourseListBean bean = httpResponse.getBody();
                        if (paging.isFirstPage()) {
                            dismissLoading();
                            refreshLayout.finishRefresh(true);
                            adapter.setNewData(bean.list);
                        } else {
                            adapter.addData(bean.list);
                        }
                        // Example: pageNum 3 with pageCount 3 ends load-more for good; pageNum 2
                        // with pageCount 3 leaves it available.
                        if (bean.pageNum >= bean.pageCount) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // Advancing last means isFirstPage above still describes the page just
                        // received.
                        paging.nextPage();
                    }

                    @Override
                    public void onError() {
                        // Network errors take the same paths as onFail, minus the response.
                        if (paging.isFirstPage()) {
                            dismissLoading();
                            refreshLayout.finishRefresh(true);
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                }));
    }


    /**
     * Spaces course cards 8dp apart, adds 11dp above the first item only, and pads left and right
     * by the art shadow-distance dimensions.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = DensityUtils.dp2px(11.0F);
            }
            outRect.bottom = DensityUtils.dp2px(8.0F);
            // getDimension returns pixels as a float; the cast truncates, so 7.9 becomes 7.
            outRect.left = (int) getResources().getDimension(R.dimen.art_left_shadow_distance);
            outRect.right = (int) getResources().getDimension(R.dimen.art_right_shadow_distance);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public static void onShareClick(View view) {

    }

}
