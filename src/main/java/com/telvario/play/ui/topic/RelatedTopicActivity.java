/*
 * Shows a paged, pull-to-refresh list of topics and opens a topic's detail screen when a row is
 * tapped. The first load from loadData, the refresh gesture and the load-more gesture all go
 * through loadTopics. loadTopics sends the shared pageNum with a fixed page size of 20.
 * handleTopics then replaces or extends the adapter's rows and closes the refresh layout's
 * spinners. pageNum is reset to 1 only by a refresh and raised only after a full page, so each
 * load-more asks for the page after the last full one.
 */
package com.telvario.play.ui.topic;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.entity.TopicListBean;
import com.telvario.play.R;
import com.telvario.play.adapter.RelateTopicListAdapter;
import com.telvario.play.net.PlayApiClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import http.HttpCallback;

public class RelatedTopicActivity extends BaseViewActivity {
    public SmartRefreshLayout refreshLayout3;
    public RecyclerView recyclerView;
    public RelateTopicListAdapter adapter;
    /**
     * The page the next request asks for; while it is 1, the response replaces the list instead of
     * being appended.
     */
    public int pageNum = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_related_topic;
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder builder) {
        builder.setTitleBarVisible(true).setStatusBarDarkFont(false).setLoadingEnabled(true);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        getTitleBarView().setBackgroundColor(getResources().getColor(R.color.bg_white));
        setTitle("热议话题");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout3 = findViewById(R.id.refreshLayout);

        // 列表动画
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_linear_animation_from_bottom);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new RelateTopicListAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout3.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout3.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The reset must come before the request, because onSuccess reads pageNum to decide
        // between replacing and appending.
        pageNum = 1;
        loadTopics();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum is sent unchanged here, since handleTopics already raised it after the last full
        // page.
        loadTopics();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TopicListBean.ItemTopicListBean itemTopicListBean = ((TopicListBean.ItemTopicListBean) adapter.getItem(position));
        // The topic id is passed on as a string together with the title shown on the detail
        // screen.
        TopicDetailActivity.launch(this, itemTopicListBean.getTitle(), String.valueOf(itemTopicListBean.getProgramTopicId()));
    }

    @Override
    public void loadData() {
        loadTopics();
    }

    public final void loadTopics() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        // This size must match the full-page test in handleTopics, which decides whether more
        // pages may exist.
        params.put("pageSize", "20");
        params.put("videoPage", "false");
        addCallback(PlayApiClient.getApiService().getVideoTopic(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<TopicListBean>>() {

                    @Override
                    public void onSuccess(HttpResponse<TopicListBean> response) {
                        // Refresh versus append is decided from pageNum when the response arrives,
                        // not when the request was sent. A response with no body counts as an empty page.
                        handleTopics(pageNum == 1, response.getBody() == null ? null : response.getBody().getItemTopicList());
                    }

                    @Override
                    public void onFailure(HttpResponse<TopicListBean> response) {

                        // A failed request changes neither the rows nor pageNum, so pulling again
                        // asks for the same page. Both spinners are closed because either gesture
                        // may have started the request.
                        refreshLayout3.finishRefresh();
                        refreshLayout3.finishLoadMore();
                    }

                    @Override
                    public void onError() {
                        refreshLayout3.finishRefresh();
                        refreshLayout3.finishLoadMore();
                    }
                }));
    }

    public final void handleTopics(boolean isRefresh, List<TopicListBean.ItemTopicListBean> list) {
        // Leaves the loading state even for an empty or missing page.
        showContentView();
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            if (size > 0) {
                adapter.setNewData(list);
            } else {
                // A refresh that returns no rows clears the old ones instead of keeping them.
                adapter.setNewData(new ArrayList<>());
            }
            refreshLayout3.finishRefresh();
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }

        // A full page means more may follow. For example, 20 rows on page 1 raise pageNum to 2,
        // while 7 rows mark the list as having no more data and leave pageNum unchanged.
        if (size == 20) {
            pageNum++;
            refreshLayout3.finishLoadMore();
        } else {
            refreshLayout3.finishLoadMoreWithNoMoreData();
        }
    }
}
