/*
 * Shows member activities as a paged list, where each load posts type 5, the current pageNum and a
 * page size of 20 to getHotActList. Pull-to-refresh resets pageNum to 1, while the adapter's
 * load-more hook requests pageNum as it stands, and both go through loadActivities. pageNum is the
 * shared state: applyPage advances it, and each reply is checked against it so stale pages are
 * dropped. The RecyclerView gets its adapter on the first reply of any kind.
 */
package com.telvario.magic.ui.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BackActivity;
import com.telvario.magic.R;
import com.telvario.magic.mine.entity.ActivityBean;
import com.telvario.magic.mine.ui.activity.ActivityAdapter;
import com.telvario.magic.network.RetrofitClient;

import app.ApiUrls;

import java.util.HashMap;

import http.HttpCallback;

public class ActivityMemberActivity extends BackActivity {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    public ActivityAdapter adapter;
    /**
     * The next page to request, counted from 1. Only applyPage raises it, and initViews and a
     * refresh set it back to 1.
     */
    public int pageNum = 1;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ActivityMemberActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_member;
    }

    @Override
    public String getTitleText() {
        return "会员活动";
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        adapter = new ActivityAdapter(1);

        // листинг анимация
        LayoutAnimationController layoutAnim = AnimationUtils
                .loadLayoutAnimation(this, R.anim.grid_layout_anim);
        // The layout animation is set here, but the adapter is attached only when the first reply
        // arrives.
        recyclerView.setLayoutAnimation(layoutAnim);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 顶部刷新
        refreshLayout.setOnRefreshListener(this::resetAndLoad);
        // 底部加载更多
        adapter.setOnLoadListener(this::loadNextPage);

        // Shows the spinner for the first load, because setRefreshing does not fire the refresh
        // listener and the load below is started directly. applyPage or a failure callback turns
        // it off.
        refreshLayout.setRefreshing(true);
        pageNum = 1;
        loadActivities();
    }

    private void resetAndLoad() {
        pageNum = 1;
        loadActivities();
    }

    private void loadNextPage() {
        loadActivities();
    }

    public final void loadActivities() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type","5");
        // A frozen copy for the callback, because pageNum can change while the request is in
        // flight. For example, a refresh resets it to 1 before the reply for page 3 arrives.
        final int requestedPage = pageNum;
        params.put("pageNum", String.valueOf(requestedPage));
        params.put("pageSize", "20");

        // All parameter values are strings. The map is turned into JSON and sent as an
        // application/json UTF-8 body.
        String json = ApiUrls.toJson(params);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);

        addDisposable(RetrofitClient.getInstance().getApiService()
                .getHotActList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<ActivityBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<ActivityBean> result) {
                        // A response for a page other than the one now expected belongs to a
                        // request made before a refresh and is dropped.
                        if (requestedPage == pageNum) {
                            applyPage(result.getBody());
                        }
                        // The adapter is attached on the first reply only; later replies see it
                        // already set and skip this step.
                        if (recyclerView.getAdapter() == null) {
                            recyclerView.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse<ActivityBean> result) {
                        refreshLayout.setRefreshing(false);
                        if (recyclerView.getAdapter() == null) {
                            recyclerView.setAdapter(adapter);
                        }
                        // pageNum is not advanced on failure, so the next load retries the same
                        // page. For example, a failed page 3 leaves pageNum at 3.
                        adapter.showLoadError();
                    }

                    @Override
                    public void onError() {
                        refreshLayout.setRefreshing(false);
                        if (recyclerView.getAdapter() == null) {
                            recyclerView.setAdapter(adapter);
                        }
                        adapter.showLoadError();
                    }
                }));
    }

    public final void applyPage(ActivityBean data) {
        refreshLayout.setRefreshing(false);
        // Page 1 replaces the list and later pages append. For example, a refresh loads page 1,
        // pageNum becomes 2, and the next load-more requests page 2.
        // pageNum moves on first: filling the list may ask for the next page at once.
        if (pageNum++ == 1) {
            adapter.setItems(data.getList());
        } else {
            adapter.addItems(data.getList());
        }
    }
}
