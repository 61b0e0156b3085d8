/*
 * Shows a video's comments below a row of related topics, and handles liking, replying, reporting,
 * hiding a user's comments and deleting. finishRefresh is the single loader. When paging is at its
 * start it zips the topic and comment requests into one pair; otherwise it fetches only the next
 * comment page. bindCommentData writes the results into commentItems, the list the adapter
 * renders. Refresh paths (pull-to-refresh, a CommentRefreshEvent, a sent comment or reply) reset
 * paging before calling finishRefresh, while load-more calls it without a reset, and every change
 * to the total goes through updateCommentCount.
 */
package com.telvario.play.ui.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseContentLayout;
import com.telvario.common.base.BaseViewFragment;
import com.telvario.common.entity.CommentChangeLike;
import com.telvario.common.entity.TopicListBean;
import com.telvario.common.entity.VideoCommentBean;
import com.telvario.common.entity.VideoCommentListBean;
import com.telvario.common.ui.report.ReportActivity;
import com.telvario.play.R;
import com.telvario.play.adapter.PlayCommentAdapter;
import com.telvario.play.net.PlayApiClient;
import com.telvario.play.ui.topic.RelatedTopicActivity;
import com.telvario.play.ui.topic.TopicDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import user.UserSession;
import dialog.ActionSheetBuilder;
import dialog.AlertDialogBuilder;
import entity.TopicHeaderEntity;
import app.model.CommentRefreshEvent;
import network.HttpResponseObserver;
import network.JsonRequestBuilder;
import io.reactivex.Observable;
import listener.CommentCountListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import okhttp3.RequestBody;
import mvvm.base.BaseViewHelper;
import app.util2.AnalyticsEvent;
import app.util2.Counter;
import app.util2.ToastUtil;

/**
 * 评论列表与评论操作片段：加载热门话题 + 评论列表、话题跳转、点赞与举报删除、发送评论后刷新；评论数量通过回调暴露给详情页。
 */
public class VideoCommentFragment extends BaseViewFragment {


    public RecyclerView commentRecycler;

    /**
     * 业务键，请求评论时作为 id 参数。
     */
    public String businessKey;
    /**
     * 视频 ID，请求评论时作为 resItemId 参数。
     */
    public String resItemId;
    /**
     * 第一页返回的推荐评论，打开发表评论弹窗时传入。
     */
    public String recommendComment = null;
    /**
     * Page cursor shared by every request: requestComments sends its current page and size,
     * bindCommentData advances it after each bind, and refresh paths reset it so finishRefresh
     * takes the first-page branch.
     */
    public final Counter paging = new Counter(1, 20);
    /**
     * 话题标题、话题卡片与评论共用同一列表，加载第一页时清空。
     */
    public final List<MultiItemEntity> commentItems = new ArrayList<>();
    /**
     * Built in initData over commentItems itself, so every edit to that list must be followed by a
     * notify call on this adapter.
     */
    public PlayCommentAdapter commentAdapter;
    /**
     * Last known total, never below zero; delete and hide-user compute their new totals from it.
     */
    public int commentCount;
    /**
     * Raised by each finishRefresh call; a response is applied only if no newer call has started,
     * so a slow page request cannot overwrite a newer refresh.
     */
    private int requestGeneration;
    /**
     * Set in onAttach when the host activity implements the interface and cleared in onDestroy, so
     * it may be null.
     */
    public CommentCountListener commentCountListener;

    /**
     * 使用视频 ID 和业务键创建评论片段。
     */
    public static VideoCommentFragment newInstance(String videoId, String businessKey) {
        // initData reads back the "id" and "business_key" keys and stores "id" as resItemId.
        VideoCommentFragment fragment = new VideoCommentFragment();
        Bundle args = new Bundle();
        args.putString("id", videoId);
        args.putString("business_key", businessKey);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 将话题与评论数据写入列表，并根据本页条数结束或完成加载更多。
     */
    public final void bindCommentData(TopicListBean topicListBean, VideoCommentBean commentBean) {
        // Read before the increment at the end, so it tells whether this call is binding the first
        // page.
        boolean refreshing = paging.isAtStart();
        if (refreshing) {
            // Only the first page clears the list; later pages append after the rows already
            // shown.
            commentItems.clear();
        }

        // Topic rows are added only for a non-empty topic list, with the header entity first so it
        // renders above them; later pages pass null here.
        if (topicListBean != null && topicListBean.getItemTopicList() != null && !topicListBean.getItemTopicList().isEmpty()) {
            commentItems.add(new TopicHeaderEntity());
            commentItems.addAll(topicListBean.getItemTopicList());
        }

        if (commentBean != null) {
            if (refreshing) {
                // Only the first page's recommendation is kept, so later pages cannot overwrite
                // it.
                recommendComment = commentBean.getRecommendComment();
            }
            updateCommentCount(commentBean.getCommentCount());
            if (commentBean.getList() == null || commentBean.getList().isEmpty()) {
                commentAdapter.loadMoreEnd(true);
            } else {
                commentItems.addAll(commentBean.getList());
                // A short page means there is no more data. If getMax() gives 20, a page of 12
                // ends load-more, while a page of exactly 20 leaves it open for one more request.
                if (commentBean.getList().size() < paging.getMax()) {
                    commentAdapter.loadMoreEnd(true);
                } else {
                    commentAdapter.loadMoreComplete();
                }
            }
        }

        // A full refresh, because the first page may have replaced every row.
        commentAdapter.notifyDataSetChanged();
        // Advanced even when commentBean is null, so the next finishRefresh asks for the following
        // page.
        paging.increment();
        showContentView();
    }

    /**
     * 删除评论，成功后从列表移除并将评论数减一。
     */
    public final void deleteComment2(VideoCommentListBean commentListBean) {
        RequestBody body = new JsonRequestBuilder()
                .put("id", commentListBean.getId())
                .build();
        addDisposable(PlayApiClient.getApiService().deleteComment(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<Object>>() {
                    @Override
                    public void onRequestFailed() {
                        ToastUtil.showResToastWithContext(getContext(), R.string.hint_operating_retry);
                    }

                    @Override
                    public void onApiError(HttpResponse<Object> response) {
                        ToastUtil.showResToastWithContext(getContext(), R.string.hint_operating_retry);
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<Object> response) {
                        // Looked up by the bean rather than by the clicked position, since the
                        // list may have changed while the request ran; if the comment is already
                        // gone, nothing is removed and the count stays.
                        int index = commentItems.indexOf(commentListBean);
                        if (index != -1) {
                            commentItems.remove(index);
                            commentAdapter.notifyItemRemoved(index);
                            // One below the current total; updateCommentCount keeps the result at
                            // zero or above.
                            int newCount = commentCount - 1;
                            updateCommentCount(newCount);
                        }
                    }
                }));
    }

    /**
     * 请求当前页评论，出错时返回空响应。
     */
    public final Observable<HttpResponse<VideoCommentBean>> requestComments() {
        // paging supplies the page number and size; businessKey and resItemId come from the
        // arguments or the latest refresh event.
        RequestBody body = new JsonRequestBuilder()
                .put("pageNum", paging.getCurrentText())
                .put("pageSize", paging.getMaxText())
                .put("id", businessKey)
                .put("resItemId", resItemId)
                .put("userId", UserSession.getUserId())
                .build();
        // An error becomes an empty response, so zip in finishRefresh still emits a pair instead
        // of failing; onTopicAndCommentLoaded then treats a missing comment body as a failure.
        return PlayApiClient.getApiService().getVideoComment(body)
                .onErrorReturn(VideoCommentFragment::emptyCommentOnError);
    }

    /**
     * 请求前三条视频话题，出错时返回空响应。
     */
    public final Observable<HttpResponse<TopicListBean>> requestTopics() {
        // A fixed first page of three topics; nothing in this request depends on the video.
        RequestBody body = new JsonRequestBuilder()
                .put("pageNum", "1")
                .put("pageSize", "3")
                .put("videoPage", "true")
                .build();
        // Same error mapping as requestComments, so a topic failure alone still lets the comments
        // load.
        return PlayApiClient.getApiService().getVideoTopic(body)
                .onErrorReturn(VideoCommentFragment::emptyTopicOnError);
    }

    /**
     * 登录后切换评论点赞状态，成功后更新该条目。
     */
    public final void toggleLike(VideoCommentListBean commentListBean) {
        // Stops before any request when the user is not logged in.
        if (!UserSession.checkLogin(true)) {
            return;
        }
        RequestBody body = new JsonRequestBuilder()
                .put("id", commentListBean.getId())
                .put("userId", UserSession.getUserId())
                .build();
        addDisposable(PlayApiClient.getApiService().commentChangeLike(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<CommentChangeLike>>() {
                    @Override
                    public void onRequestFailed() {
                        ToastUtil.showResToastWithContext(getContext(), R.string.hint_operating_retry);
                    }

                    @Override
                    public void onApiError(HttpResponse<CommentChangeLike> response) {
                        ToastUtil.showResToastWithContext(getContext(), R.string.hint_operating_retry);
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<CommentChangeLike> response) {
                        // A successful response without a body leaves the row unchanged.
                        if (response.getBody() != null) {
                            applyLikeChange(commentListBean, response.getBody());
                        }
                    }
                }));
    }

    /**
     * 启用刷新。
     */
    @Override
    public void setContentConfig(BaseContentLayout.ContentConfig contentConfig) {
        // Turns on pull-to-refresh, which reaches addRefreshListener.
        contentConfig.setRefreshEnabled(true);
    }

    /**
     * 显示评论的更多操作菜单，自己的评论多出“删除”项。
     */
    public final void showCommentMenu(VideoCommentListBean commentListBean) {
        // The positions here are the indices onCommentMenuSelected switches on: 0 reports, 1 hides
        // this user.
        String[] items = {"举报", "不再看他的动态"};
        // Only the viewer's own comment gets the third item, so index 2 (delete) can be chosen
        // only for it.
        if (TextUtils.equals(commentListBean.getUserId(), UserSession.getUserId())) {
            items = new String[]{"举报", "不再看他的动态", "删除"};
        }
        new ActionSheetBuilder(getActivity(), 1)
                .setTitleColor("#00adef")
                .setTitle("请选择")
                .setItems(items, (index) -> onCommentMenuSelected(commentListBean, index))
                .show();
    }

    /**
     * 不再看该用户：成功后移除列表中该用户的全部评论并更新评论数。
     */
    public final void reportComment(VideoCommentListBean commentListBean) {
        // Sends the selected comment's id with reportType "2"; on success the local effect covers
        // every loaded comment by its author.
        RequestBody body = new JsonRequestBuilder()
                .put("reportId", commentListBean.getId())
                .put("reportType", "2")
                .build();
        addDisposable(PlayApiClient.getApiService().commentReport(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<Object>>() {
                    @Override
                    public void onRequestFailed() {
                        ToastUtil.showResToastWithContext(getActivity(), R.string.hint_operating_retry);
                    }

                    @Override
                    public void onApiError(HttpResponse<Object> response) {
                        ToastUtil.showResToastWithContext(getActivity(), R.string.hint_operating_retry);
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<Object> response) {
                        if (commentItems.isEmpty()) {
                            return;
                        }
                        Iterator<MultiItemEntity> iterator = commentItems.iterator();
                        // Starts from the current total and drops one for each removed row. With a
                        // total of 30 and four loaded comments from that author, the new total is
                        // 26; comments not yet loaded are not counted.
                        int reduceCount = commentCount;
                        while (iterator.hasNext()) {
                            MultiItemEntity entity = iterator.next();
                            // The type check skips topic rows and the header; the iterator lets
                            // rows be removed while the list is walked.
                            if (entity instanceof VideoCommentListBean) {
                                if (TextUtils.equals(((VideoCommentListBean) entity).getUserId(), commentListBean.getUserId())) {
                                    reduceCount--;
                                    iterator.remove();
                                }
                            }
                        }
                        updateCommentCount(reduceCount);
                        // Several scattered rows may have gone, so the whole list is redrawn
                        // rather than single positions.
                        commentAdapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * 打开发表评论弹窗，发送成功后刷新评论。
     */
    public void showAddCommentDialog() {
        // The recommendation passed here is whatever the last first page returned; the send
        // callback clears it and reloads from page one.
        AddVideoAudioCommentDialog.showCommentDialog(
                getFragmentManager(),
                businessKey,
                resItemId,
                recommendComment,
                () -> onCommentSent());
    }

    /**
     * 删除前弹窗确认。
     */
    public final void confirmDelete(VideoCommentListBean commentListBean) {
        // Only the positive button calls deleteComment2; cancel runs the empty onCancelClick.
        new AlertDialogBuilder(getActivity())
                .build()
                .setTitleText("确认是否删除？")
                .setPositiveButton("确定", v -> onDeleteConfirmed(commentListBean, v))
                .setNegativeButton("取消", VideoCommentFragment::onCancelClick)
                .show();
    }

    /**
     * 保存评论数（不小于 0）并通知宿主。
     */
    public final void updateCommentCount(int newCount) {
        // Negative inputs are clamped: a total of 0 minus one becomes 0, not -1, and the listener
        // receives the clamped value.
        commentCount = Math.max(newCount, 0);
        if (commentCountListener != null) {
            commentCountListener.onCommentCount(commentCount);
        }
    }

    /**
     * 读取参数并初始化评论列表。
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments come from newInstance; without them both ids stay null until a refresh
        // event sets them.
        Bundle args = getArguments();
        if (args != null) {
            resItemId = args.getString("id");
            businessKey = args.getString("business_key");
        }

        // The view must exist in the layout returned by getLayoutId.
        commentRecycler = rootLayout.findViewById(R.id.recycler_comment);

        // 评论列表
        commentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, the notifyItemChanged calls from like updates redraw the row
        // without change animations.
        commentRecycler.setItemAnimator(null);
        commentAdapter = new PlayCommentAdapter(commentItems);
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        commentAdapter.bindToRecyclerView(commentRecycler);
        commentAdapter.disableLoadMoreIfNotFullPage();
        // Load-more calls finishRefresh without resetting paging, so after the first bind it
        // requests only the next comment page.
        commentAdapter.setOnLoadMoreListener(() -> finishRefresh(), commentRecycler);
    }

    /**
     * 子控件点击：更多话题、点赞、更多操作。
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The casts below assume the like and more views belong to comment rows.
        if (view.getId() == R.id.tv_more_topic) {
            startActivity(new Intent(getActivity(), RelatedTopicActivity.class));
        } else if (view.getId() == R.id.tv_zan) {
            toggleLike((VideoCommentListBean) adapter.getItem(position));
        } else if (view.getId() == R.id.iv_more) {
            showCommentMenu((VideoCommentListBean) adapter.getItem(position));
        }
    }

    /**
     * 条目点击：话题进入详情，评论在登录后打开回复弹窗。
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // A topic row opens the topic detail; a comment row opens a reply dialog whose success
        // reloads the list.
        if (item instanceof TopicListBean.ItemTopicListBean) {
            TopicListBean.ItemTopicListBean topicListBean = (TopicListBean.ItemTopicListBean) item;
            TopicDetailActivity.launch(getActivity(), topicListBean.getTitle(), String.valueOf(topicListBean.getProgramTopicId()));
        } else if (item instanceof VideoCommentListBean) {
            VideoCommentListBean commentListBean = (VideoCommentListBean) item;
            if (UserSession.checkLogin(true)) {
                AddVideoAudioCommentDialog.showReplyDialog(getActivity().getSupportFragmentManager(),
                        commentListBean,
                        businessKey,
                        resItemId,
                        () -> refreshComments());
            }
        }
    }

    /**
     * 处理更多菜单（需登录）：0 举报，1 不再看他的动态，2 删除。
     */
    private void onCommentMenuSelected(VideoCommentListBean commentListBean, int menuIndex) {
        // Login is checked here, after the menu has already been shown to any user.
        if (UserSession.checkLogin(true)) {
            switch (menuIndex) {
                case 0:
                    // Reporting opens a separate screen with the author id and the comment text
                    // and changes nothing in this list.
                    ReportActivity.start(getContext(), commentListBean.getUserId(), commentListBean.getContent());
                    break;
                case 1:
                    reportComment(commentListBean);
                    break;
                case 2:
                    confirmDelete(commentListBean);
                    break;
            }
        }
    }

    /**
     * 回复成功后从第一页重新加载。
     */
    private void refreshComments() {
        // Calls the subscriber directly instead of posting an event, reusing the current ids so
        // that only paging is reset.
        onRefreshCommentEvent(new CommentRefreshEvent(businessKey, resItemId));
    }

    /**
     * 发表评论成功后清空推荐评论、重新加载并上报点击事件。
     */
    private void onCommentSent() {
        // Cleared so the old suggestion is not offered again; the reload's first page may set a
        // new one.
        recommendComment = null;
        onRefreshCommentEvent(new CommentRefreshEvent(businessKey, resItemId));
        AnalyticsEvent.create()
                .setPage("videoDetail_" + resItemId)
                .setTarget("sendComment")
                .sendClick();
    }

    private void onDeleteConfirmed(VideoCommentListBean commentListBean, View v) {
        deleteComment2(commentListBean);
    }

    /**
     * Passed to onErrorReturn, so an error reaches zip as a normal item.
     */
    public static HttpResponse<VideoCommentBean> emptyCommentOnError(Throwable throwable) throws Exception {
        return new HttpResponse<>();
    }

    public static HttpResponse<TopicListBean> emptyTopicOnError(Throwable throwable) throws Exception {
        return new HttpResponse<>();
    }

    /**
     * The zip combiner: it pairs the two bodies, and onTopicAndCommentLoaded checks the comment
     * body for null before binding.
     */
    public static Pair<TopicListBean, VideoCommentBean> zipBodies(HttpResponse<TopicListBean> topicResponse, HttpResponse<VideoCommentBean> commentResponse) throws Exception {
        return new Pair<>(topicResponse.getBody(), commentResponse.getBody());
    }

    private void onTopicAndCommentLoaded(Pair<TopicListBean, VideoCommentBean> pair) throws Exception {
        // A missing comment body means the comment request failed; the list and page stay as they were.
        if (pair.second == null) {
            ToastUtil.showResToastWithContext(getContext(), R.string.hint_operating_retry);
            commentAdapter.loadMoreFail();
            showContentView();
            return;
        }
        bindCommentData(pair.first, pair.second);
    }

    /**
     * Does nothing; it serves as the negative-button handler in confirmDelete.
     */
    public static void onCancelClick(View v) {
    }

    @Override
    public void addRefreshListener(RefreshLayout refreshLayout) {
        // Resetting paging first makes the next finishRefresh call request the topics and the
        // first comment page.
        paging.reset();
        BaseViewHelper.onReloadEvent(this, refreshLayout);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host activity implementing the interface receives counts; otherwise the total is
        // kept only in commentCount.
        if (context instanceof CommentCountListener) {
            commentCountListener = (CommentCountListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the
        // fragment's whole lifetime; onRefreshCommentEvent is the @Subscribe method that EventBus
        // needs for registration to succeed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped so that later count updates do not reach a destroyed host.
        commentCountListener = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCommentEvent(CommentRefreshEvent event) {
        paging.reset();
        resItemId = event.getResItemId();
        businessKey = event.getBusinessKey();
        finishRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_fragment_video_comment;
    }

    /**
     * 第一页同时请求话题与评论，之后只请求评论。
     */
    @SuppressLint("CheckResult")
    @Override
    public void finishRefresh() {
        // Each call takes a new generation, and callbacks drop their results when a newer call has
        // started; for example, a refresh during a pending load-more discards the older page.
        final int generation = ++requestGeneration;
        if (paging.isAtStart()) {
            // Both requests run in parallel and zip emits once both have answered; their errors
            // are already mapped to responses, so this subscribe has no error handler.
            addDisposable(Observable.zip(requestTopics(), requestComments(), VideoCommentFragment::zipBodies)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(pair -> {
                        if (generation == requestGeneration) {
                            onTopicAndCommentLoaded(pair);
                        }
                    }));
        } else {
            addDisposable(requestComments()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new HttpResponseObserver<HttpResponse<VideoCommentBean>>() {
                        @Override
                        public void onRequestFailed() {
                            // Either failure marks load-more as failed and leaves the list and the
                            // page unchanged.
                            commentAdapter.loadMoreFail();
                        }

                        @Override
                        public void onApiError(HttpResponse<VideoCommentBean> response) {
                            commentAdapter.loadMoreFail();
                        }

                        @Override
                        public void onApiSuccess(HttpResponse<VideoCommentBean> response) {
                            if (generation == requestGeneration) {
                                // Later pages bind without topics.
                                bindCommentData(null, response.getBody());
                            }
                        }
                    }));
        }
    }

    public final void applyLikeChange(VideoCommentListBean commentListBean, CommentChangeLike newData) {
        // Changes the same bean held in commentItems, so only its row needs redrawing.
        commentListBean.setLike(newData.like);
        commentListBean.setLikeStatus(newData.likeStatus);
        // If a refresh has replaced the list since the click, the bean is not found and no row is
        // notified.
        int position = commentItems.indexOf(commentListBean);
        if (position != -1) {
            commentAdapter.notifyItemChanged(position);
        }
    }

    public void initListener() {
    }
}
