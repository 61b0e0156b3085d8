/*
 * Shows a topic's header and its paged discussion list, with liking and media preview. loadData
 * picks a detail lookup by id or by title, and a successful lookup goes through bindTopicDetail,
 * which creates the list adapter, stores the server's topic id, then starts loadThreadList and
 * reportReadCount. Paging state lives in pageNum, which is shared by pull-to-refresh, load-more
 * and the ReleaseBus event, and showThreadList advances it only after a full page of 10. Actions
 * that need a logged-in user show a CommonDialog whose listener sends the user to login instead of
 * running the action.
 */
package com.telvario.play.ui.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.bumptech.glide.Glide;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magee.preview.PreviewActivity;
import com.telvario.magee.preview.PreviewInfo;
import com.telvario.play.R;
import com.telvario.play.adapter.TopicContentAdapter;
import com.telvario.play.entity.ReleaseBus;
import com.telvario.play.entity.TopicDetailBean;
import com.telvario.play.entity.TreadListBean;
import com.telvario.play.net.PlayApiClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import user.UserSession;

import dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.preview.PreviewListFactory;

import http.HttpCallback;

public class TopicDetailActivity extends BaseViewActivity {
    public ImageView topicImageView;
    public TextView descView;
    public TextView topicNumView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TopicContentAdapter contentAdapter;
    /**
     * Starts as the "id" extra and is overwritten by bindTopicDetail with the server's
     * programTopicId, so the thread list and read-count requests send that value.
     */
    public String topicId;
    /**
     * Taken from the "title" extra; used for the title lookup when no id was passed and forwarded
     * to ReleaseTopicActivity.
     */
    public String topicTitle;
    /**
     * One-based page sent by loadThreadList; reset to 1 on refresh or a ReleaseBus event and
     * incremented by showThreadList after a full page.
     */
    public int pageNum = 1;

    @Override
    public void loadData() {
        // An empty or null id falls back to the lookup by title; both paths end in
        // bindTopicDetail.
        if (TextUtils.isEmpty(topicId)) {
            loadDetailByTitle();
        } else {
            loadDetailById();
        }
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder builder) {
        builder.setShowTitleBar(true).setFullScreen(false).setShowBack(true);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        getContentLayout().setBackgroundColor(getResources().getColor(R.color.bg_white));
        topicTitle = getIntent().getStringExtra("title");
        // The extra is shown at once between # marks and later replaced by the server's title in
        // bindTopicDetail; a missing extra is concatenated as the text "null".
        setTitle("#" + topicTitle + "#");
        topicId = getIntent().getStringExtra("id");

        topicImageView = findViewById(R.id.iv_topic_pic);
        descView = findViewById(R.id.tv_desc);
        topicNumView = findViewById(R.id.tv_topic_num);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.iv_add).setOnClickListener(this::onAddTopicClick);
        // Refresh restarts paging at page 1, while load-more sends the current pageNum, which
        // showThreadList has already advanced past the last full page.
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreRequested);
    }

    public final void loadDetailById() {
        Map<String, Object> map = new HashMap<>();
        map.put("programTopicId", topicId);
        addCallback(PlayApiClient.getApiService().getTopicDetail(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<TopicDetailBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<TopicDetailBean> bean) {
                        // A non-success response, a null body, a failure or an error leaves the
                        // header unset and creates no adapter, so later list loads only stop their
                        // indicators.
                        if (bean.isSuccess()) {
                            TopicDetailBean data = bean.getBody();
                            if (data != null) {
                                bindTopicDetail(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse<TopicDetailBean> bean) {

                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_topic_detail;
    }

    public final void loadDetailByTitle() {
        Map<String, Object> map = new HashMap<>();
        map.put("title", topicTitle);
        addCallback(PlayApiClient.getApiService().getTopicDetailByTitle(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<TopicDetailBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<TopicDetailBean> bean) {
                        // Same outcome handling as the lookup by id: only a successful response
                        // with a body reaches bindTopicDetail.
                        if (bean.isSuccess()) {
                            TopicDetailBean data = bean.getBody();
                            if (data != null) {
                                bindTopicDetail(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse<TopicDetailBean> bean) {

                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    public final void loadThreadList() {
        Map<String, Object> map = new HashMap<>();
        map.put("programTopicId", topicId);
        // The page is sent as a string with a fixed page size of 10, which the full-page check in
        // showThreadList must match.
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "10");
        addCallback(PlayApiClient.getApiService().getThreadList(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpCallback<HttpResponse<TreadListBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<TreadListBean> response) {
                        if (response.isSuccess()) {
                            // A null body is skipped on every page.
                            if (response.getBody() == null) {
                                refreshLayout.finishLoadMore();
                                return;
                            }
                            // pageNum 1 is treated as a refresh, so the first page replaces the
                            // list and later pages are appended.
                            showThreadList(pageNum == 1, response.getBody().getItemThreadList());
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse<TreadListBean> response) {
                        // Failure and error both show the no-data view, even when earlier pages
                        // are on screen, and stop both refresh and load-more indicators.
                        findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError() {
                        findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }));
    }

    /**
     * enable 1 likes and enable 0 unlikes the thread with bean.getThreadId(), sent with type "1";
     * the local bean changes only after a successful response, so nothing on screen changes on
     * failure or error.
     */
    public final void likeThread(int position, int enable, TreadListBean.ItemThreadListBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("relatedId", String.valueOf(bean.getThreadId()));
        map.put("enable", String.valueOf(enable));
        addCallback(PlayApiClient.getApiService().topicLike(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        if (response.isSuccess()) {
                            if (enable == 1) {
                                // Example: likes 4 becomes 5 and likeStatus becomes 1, which
                                // onLikeClicked reads to send an unlike on the next tap.
                                int newSize = bean.getLikes() + 1;
                                bean.setLikes(newSize);
                                bean.setLike(true);
                                bean.setLikeStatus(1);
                                contentAdapter.getData().set(position, bean);
                            } else {
                                int size = bean.getLikes();
                                bean.setLikeStatus(0);
                                // The count is floored at zero: likes 3 becomes 2, while likes 0
                                // stays 0.
                                if (size > 0) size = bean.getLikes() - 1;
                                bean.setLike(false);
                                bean.setLikes(size);
                                contentAdapter.getData().set(position, bean);
                            }
                            // The whole list is redrawn, not just the changed row.
                            contentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse response) {

                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * With isRefresh the list is replaced; otherwise new items are appended. Both branches call
     * contentAdapter, so nothing is shown until bindTopicDetail has created it.
     */
    public final void showThreadList(boolean isRefresh, List<TreadListBean.ItemThreadListBean> data) {
        // Data arriving before the adapter exists is dropped, and pageNum is not advanced, so the
        // same page is requested again next time.
        if (contentAdapter == null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // Null data is treated as an empty page.
        int pageSize = data == null ? 0 : data.size();
        if (isRefresh) {
            if (pageSize > 0) {
                findViewById(R.id.tv_no_data).setVisibility(View.GONE);
                contentAdapter.setNewData(data);
            } else {
                // An empty first page clears any old items and shows the no-data view.
                findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                contentAdapter.setNewData(new ArrayList<>());
            }
            refreshLayout.finishRefresh();
        } else {
            // An empty later page adds nothing and falls through to the no-more-data state below.
            if (pageSize > 0) {
                contentAdapter.addData(data);
            }
        }
        // A full page means there may be more to load
        if (pageSize == 10) {
            // Example: 10 items on page 1 set pageNum to 2 for the next load-more; 7 items leave
            // pageNum as it is and mark the list as having no more data.
            pageNum++;
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is skipped when already registered, since EventBus rejects a repeat
        // register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops refreshTopic from being delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from both detail lookups; each call replaces the adapter, so earlier list items are
     * dropped before the thread list reloads.
     */
    public final void bindTopicDetail(TopicDetailBean bean) {
        Glide.with(this)
                .asBitmap()
                .load(bean.getTopicCover())
                .placeholder(R.drawable.ic_topic_bg)
                .error(R.drawable.ic_topic_bg)
                .into(topicImageView);
        setTitle("#" + bean.getTitle() + "#");
        // The like and image listeners set at the end are attached to this new adapter instance.
        contentAdapter = new TopicContentAdapter(bean.getTitle());
        recyclerView.setAdapter(contentAdapter);
        StringBuffer text = new StringBuffer();
        text.append(bean.getReadCount())
                .append("人阅读      ")
                .append(bean.getThreadCount())
                .append("人讨论");
        descView.setText(bean.getDescription());
        topicNumView.setText(text.toString());
        // Must come before the two calls below, which both send topicId; in the title path it was
        // empty until now. Concatenating with "" turns the numeric id into a string.
        topicId = bean.getProgramTopicId() + "";
        // 加载讨论列表
        loadThreadList();
        // 增加阅读数
        reportReadCount();
        contentAdapter.setOnLikeListener(this::onLikeClicked);
        contentAdapter.setOnImageClickListener(this::onImageClicked);
    }

    /**
     * All outcomes are ignored, and it runs once for each bindTopicDetail call.
     */
    public final void reportReadCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("programTopicId", topicId);
        addCallback(PlayApiClient.getApiService().updateTopicReadCount(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpCallback<HttpResponse>() {
                    @Override
                    public void onSuccess(HttpResponse response) {

                    }

                    @Override
                    public void onFailure(HttpResponse response) {

                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    @Subscribe
    public void refreshTopic(ReleaseBus bus) {
        pageNum = 1;
        loadThreadList();
    }

    private void onAddTopicClick(View view) {
        // Logged-out users get a login prompt; logged-in users open ReleaseTopicActivity with the
        // title from the launch extra, not the server title set in bindTopicDetail.
        if (!UserSession.isLogin()) {
            new CommonDialog(this)
                    .setTitleText("提示")
                    .setNegativeText("取消")
                    .setPositiveText("去登录")
                    .setMessage("您还没登录哦~")
                    .setListener(new AddTopicLoginListener(this))
                    .show();
        } else {
            startActivity(new Intent(this, ReleaseTopicActivity.class)
                    .putExtra("title", topicTitle));
        }
    }

    private void onRefreshRequested(RefreshLayout layout) {
        pageNum = 1;
        loadThreadList();
    }

    private void onLoadMoreRequested(RefreshLayout layout) {
        loadThreadList();
    }

    private void onLikeClicked(int position, TreadListBean.ItemThreadListBean bean) {
        if (!UserSession.isLogin()) {
            new CommonDialog(this)
                    .setTitleText("提示")
                    .setNegativeText("取消")
                    .setPositiveText("去登录")
                    .setMessage("您还没登录哦~")
                    .setListener(new LikeLoginListener(this))
                    .show();
        } else if (bean.getLikeStatus() == 0) {
            likeThread(position, 1, bean);
        } else {
            likeThread(position, 0, bean);
        }
    }

    private void onImageClicked(List images, int position, int type) {
        // Type 1 builds the preview list through PreviewListFactory; any other type treats every
        // entry as a video URL with mime type video/mp4, so the list must then hold strings or the
        // cast fails.
        if (type == 1) {
            PreviewActivity.launchPreviewDownloadable(this, PreviewListFactory.buildPreviewList(images), position, false);
        } else {
            ArrayList<PreviewInfo> list = new ArrayList<>();
            for (String url : ((List<String>) images)) {
                list.add(new PreviewInfo("video/mp4", url));
            }
            PreviewActivity.launchPreviewDownloadable(this, list, position, false);
        }
    }

    /**
     * An empty or null topicId makes loadData look the topic up by title instead.
     */
    public static void launch(final Context context, String title, String topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", topicId);
        context.startActivity(intent);
    }
}
