/*
 * Shows, pages and sorts the comments of one educational video inside a fragment, and handles
 * liking, replying to, reporting, hiding and deleting them. Every list load goes through
 * finishRefresh, which posts the page, page size, sort key and knowledgeId and hands the reply to
 * onCommentsLoaded; that method fills the shared commentList that PlayCommentAdapter displays.
 * Pull-to-refresh, sort changes and new comments all reset paging before loading, so the reply
 * replaces the list instead of being appended. Mutations such as like, delete and report edit
 * commentList in place and notify the adapter. Each count change is pushed to the header text and
 * to a host listener.
 */
package com.telvario.play.ui.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewFragment;
import com.telvario.common.base.BaseContentLayout;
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

import app.util2.AnalyticsEvent;
import app.util2.Counter;
import app.util2.ToastUtil;

import user.UserSession;

import dialog.ActionSheetBuilder;

import mvvm.base.BaseViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import events.SwitchPageEvent;

import listener.CommentCountListener;

import skin.SkinManager;

import network.HttpResponseObserver;

import dialog.AlertDialogBuilder;

import org.greenrobot.eventbus.EventBus;

public class EduCommentFragment extends BaseViewFragment {

    /**
     * Read from the "id" argument; in the shown code it is only used to build the analytics page
     * name in onCommentSent.
     */
    public String videoId;
    /**
     * Sent as "id" in the list request and passed to the comment dialog, so this is the key the
     * comments belong to.
     */
    public String knowledgeId;

    public TextView classroomCommentText;
    public RecyclerView recyclerView;

    public PlayCommentAdapter commentAdapter;
    public PopupWindow sortPopup;
    /**
     * Text handed to the add-comment dialog; it is replaced on each first-page load and cleared
     * once a comment has been sent.
     */
    public String recommendComment = null; // 推荐评论
    /**
     * 0 maps to "recent", 1 to "hot" and any other value to "me", both in the request and in the
     * header title.
     */
    public int sortOrder = 0;              // 排序顺序
    public int commentCount;

    public CommentCountListener listener;
    /**
     * The current value goes out as pageNum and the max as pageSize; onCommentsLoaded compares a
     * page's size with getMax to decide whether more pages exist.
     */
    public final Counter paging = new Counter(1, 20);
    /**
     * Raised on every list request; a callback whose captured value no longer matches belongs to
     * an older request and is ignored.
     */
    private int requestGeneration;
    /**
     * Owned by this fragment and shared with the adapter, so every edit must be followed by a
     * notify call on commentAdapter.
     */
    public final List<MultiItemEntity> commentList = new ArrayList<>();

    /**
     * The argument keys written here must match the ones initData reads back.
     */
    public static EduCommentFragment newInstance(String videoId, String knowledgeId) {
        EduCommentFragment fragment = new EduCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", videoId);
        bundle.putString("knowledgeId", knowledgeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            videoId = bundle.getString("id");
            knowledgeId = bundle.getString("knowledgeId");
        }

        // rootLayout must already be inflated from getLayoutId before this runs.
        recyclerView = rootLayout.findViewById(R.id.recycler_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(null);

        commentAdapter = new PlayCommentAdapter(commentList);

        classroomCommentText = rootLayout.findViewById(R.id.tv_classrom_comment);
        classroomCommentText.setText("最新评论");

        rootLayout.findViewById(R.id.layout_expansion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortPopup(rootLayout.findViewById(R.id.layout_expansion));
            }
        });

        // 子条目点击事件
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> onChildItemClick(adapter, view, position));

        commentAdapter.setOnItemClickListener((adapter, view, position) -> onCommentItemClick(adapter, view, position));

        commentAdapter.bindToRecyclerView(recyclerView);
        // Scrolling to the end calls finishRefresh with the current page number, which
        // onCommentsLoaded has already advanced.
        commentAdapter.setOnLoadMoreListener(this::finishRefresh, recyclerView);

    }

    private void onChildItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The like and overflow branches cast to VideoCommentListBean, so those child ids must
        // only appear in comment rows.
        if (view.getId() == R.id.tv_more_topic) {
            Intent intent = new Intent(getActivity(), RelatedTopicActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_zan) {
            VideoCommentListBean videoCommentListBean = (VideoCommentListBean) adapter.getItem(position);
            requestLikeComment(videoCommentListBean);
        } else if (view.getId() == R.id.iv_more) {
            VideoCommentListBean videoCommentListBean = (VideoCommentListBean) adapter.getItem(position);
            showCommentMenu(videoCommentListBean);
        }
    }

    private void onCommentItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are mixed types: a topic row opens its detail page, while a comment row opens the
        // reply dialog, which reloads the list when it finishes.
        Object item = adapter.getItem(position);
        if (item instanceof TopicListBean.ItemTopicListBean) {
            TopicListBean.ItemTopicListBean itemTopicListBean = (TopicListBean.ItemTopicListBean) item;
            TopicDetailActivity.launch(getActivity(), itemTopicListBean.getTitle(), String.valueOf(itemTopicListBean.getProgramTopicId()));
        } else if (item instanceof VideoCommentListBean) {
            VideoCommentListBean videoCommentListBean = (VideoCommentListBean) item;
            if (UserSession.checkLogin(true)) {
                AddEducationAudioCommentDialog.show2(getChildFragmentManager(), this::refreshComments, knowledgeId, videoCommentListBean, null);
            }
        }
    }

    @Override
    public void initStateLayout() {

    }

    @Override
    public void setContentConfig(BaseContentLayout.ContentConfig config) {
        config.setRefreshEnabled(true);
    }

    /**
     * 评论数量改变监听
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host activity that implements the interface receives count updates; otherwise
        // listener stays null and updates are skipped.
        if (context instanceof CommentCountListener) {
            listener = (CommentCountListener) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped so late network callbacks do not reach a destroyed host.
        listener = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_fragment_edu_video_comment;
    }

    @Override
    @SuppressLint("CheckResult")
    public void finishRefresh() {
        // Builds the request from current state, so sortOrder and paging must be set before this
        // is called.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", paging.getCurrentText());
        map.put("pageSize", paging.getMaxText());
        map.put("orderBy", sortOrder == 0 ? "recent" : (sortOrder == 1 ? "hot" : "me"));
        map.put("id", knowledgeId);
        // Example: page 2 is loading with generation 3 when the user picks a new sort; that call
        // makes it 4, so the page-2 reply is discarded.
        final int generation = ++requestGeneration;
        addDisposable(PlayApiClient.getApiService().getEduVideoComment(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<VideoCommentBean>>() {
                    @Override
                    public void onRequestFailed() {
                        // Errors on the first page leave the adapter as it is; only a failed
                        // follow-up page is marked so load-more can be retried.
                        if (generation == requestGeneration && !paging.isAtStart()) {
                            commentAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<VideoCommentBean> response) {
                        if (generation == requestGeneration && !paging.isAtStart()) {
                            commentAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<VideoCommentBean> response) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        // A null body is still passed on, which clears the list on a first page
                        // and advances paging.
                        onCommentsLoaded(response.getBody());
                    }
                }));
    }

    @Override
    public void addRefreshListener(RefreshLayout refreshLayout) {
        // Reset first so the reload that follows counts as the first page and replaces the list.
        paging.reset();
        BaseViewHelper.onRetryEvent(this, refreshLayout);
    }

    public final void onCommentsLoaded(VideoCommentBean body) {
        // Read before increment at the end, so it reflects the page that was requested.
        boolean isFrist = paging.isAtStart();
        if (isFrist) {
            commentList.clear();
        }
        if (body != null) {
            if (isFrist) {
                // Taken only from the first page, so paging further does not replace it.
                recommendComment = body.getRecommendComment();
            }

            updateCommentCount(body.getCommentCount());
            if (body.getList() != null && !body.getList().isEmpty()) {
                List<? extends MultiItemEntity> list = body.getList();
                commentList.addAll(list);

                // A short page means the end: with a page size of 20, 12 items ends load-more,
                // while exactly 20 allows another request.
                if (body.getList().size() < paging.getMax()) {
                    commentAdapter.loadMoreEnd(true);
                } else {
                    commentAdapter.loadMoreComplete();
                }
            } else {
                // An empty or missing list also ends load-more.
                commentAdapter.loadMoreEnd(true);
            }
        }
        commentAdapter.notifyDataSetChanged();
        // Advanced even when the body is null, so the next load-more asks for the following page.
        paging.increment();
        showContentView();
    }

    /**
     * 排序方式选择
     */
    public final void showSortPopup(View view) {
        View popup = LayoutInflater.from(getContext()).inflate(R.layout.pop_classrom_comment_window, null);
        SkinManager.getInstance().apply(popup);
        // The old popup is dismissed before the window is dimmed below; its dismiss listener
        // restores full alpha, and doing it after would undo the new dimming.
        if (sortPopup != null) {
            sortPopup.dismiss();
            sortPopup = null;
        }

        // Only the check mark of the active order is shown; an order outside 0–2 leaves all three
        // as inflated.
        if (sortOrder == 0) {
            popup.findViewById(R.id.iv_classrom_comment1).setVisibility(View.VISIBLE);
            popup.findViewById(R.id.iv_classrom_comment2).setVisibility(View.GONE);
            popup.findViewById(R.id.iv_classrom_comment3).setVisibility(View.GONE);
        } else if (sortOrder == 1) {
            popup.findViewById(R.id.iv_classrom_comment1).setVisibility(View.GONE);
            popup.findViewById(R.id.iv_classrom_comment2).setVisibility(View.VISIBLE);
            popup.findViewById(R.id.iv_classrom_comment3).setVisibility(View.GONE);
        } else if (sortOrder == 2) {
            popup.findViewById(R.id.iv_classrom_comment1).setVisibility(View.GONE);
            popup.findViewById(R.id.iv_classrom_comment2).setVisibility(View.GONE);
            popup.findViewById(R.id.iv_classrom_comment3).setVisibility(View.VISIBLE);
        }

        popup.findViewById(R.id.layout_classrom_comment1).setOnClickListener(this::onSortRecentClick);
        popup.findViewById(R.id.layout_classrom_comment2).setOnClickListener(this::onSortHotClick);
        popup.findViewById(R.id.layout_classrom_comment3).setOnClickListener(this::onSortMeClick);

        // Dims the activity while the popup is open; onPopupDismiss restores it however the popup
        // closes.
        setWindowAlpha(0.5f);
        sortPopup = new PopupWindow(popup, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable and focusable so taps
        // outside and key events can close the popup.
        sortPopup.setBackgroundDrawable(new ColorDrawable());
        sortPopup.setOutsideTouchable(true);
        sortPopup.setTouchable(true);
        sortPopup.setFocusable(true);

        popup.setOnKeyListener(this::onPopupKey);
        sortPopup.setOnDismissListener(this::onPopupDismiss);
        // Shown below the anchor, shifted 35 px to the right.
        sortPopup.showAsDropDown(view, 35, 0);

    }

    private void onSortRecentClick(View view) {
        setSortOrder(0);
    }

    private void onSortHotClick(View view) {
        setSortOrder(1);
    }

    private void onSortMeClick(View view) {
        // Only the "me" order needs a logged-in user; if the login check fails, the order and
        // popup stay unchanged.
        if (UserSession.checkLogin(true)) {
            setSortOrder(2);
        }
    }

    /**
     * 处理评论排序
     *
     * @param order 排序方式
     */
    public final void setSortOrder(int order) {
        // Stored before the request because finishRefresh reads it; the header title changes only
        // when the reply arrives and updateCommentCount rebuilds it.
        sortOrder = order;
        paging.reset();
        finishRefresh();
        // 关闭弹窗
        if (sortPopup != null) {
            sortPopup.dismiss();
        }
    }

    private boolean onPopupKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed so it closes only the popup and not the screen.
            sortPopup.dismiss();
            return true;
        }
        return false;
    }

    private void onPopupDismiss() {
        setWindowAlpha(1f);
    }


    public final void requestLikeComment(VideoCommentListBean videoCommentListBean) {
        // Without a login nothing is sent; checkLogin(true) is called with true in every login
        // check here.
        if (!UserSession.checkLogin(true)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("id", videoCommentListBean.getId());
        map.put("userId", UserSession.getUserId());
        addDisposable(PlayApiClient.getApiService().eduCommentChangeLike(ParameterParser.createRequestBodyFromMap(map))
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
                        if (response.getBody() != null) {
                            CommentChangeLike body = response.getBody();

                            // Applied to the same bean object the row shows, so the row updates
                            // without reloading the list.
                            updateLikeState(videoCommentListBean, body);
                        }
                    }
                }));
    }

    public final void showCommentMenu(VideoCommentListBean videoCommentListBean) {
        final String[] items;
        final String[] itemsMy;
        items = new String[]{"举报", "不再看他的动态"};
        itemsMy = new String[]{"举报", "不再看他的动态", "删除"};
        // The delete entry is offered only when the comment's user id equals the logged-in user's,
        // which makes index 2 in handleCommentMenuAction reachable only for one's own comments.
        String[] showItems = TextUtils.equals(videoCommentListBean.getUserId(), UserSession.getUserId()) ? itemsMy : items;

        new ActionSheetBuilder(getActivity(), 1)
                .setTitleColor("#00adef").setTitle("请选择")
                .setItems(showItems, which -> handleCommentMenuAction(videoCommentListBean, which)).show();
    }

    public void refreshComments() {
        paging.reset();
        finishRefresh();
    }

    public void showAddCommentDialog() {
        EventBus.getDefault().post(new SwitchPageEvent());
        // Opens the dialog for a new top-level comment (no comment passed), prefilled with
        // recommendComment.
        AddEducationAudioCommentDialog.show2(getChildFragmentManager(), this::onCommentSent, knowledgeId, null, recommendComment);
    }

    private void onCommentSent() {
        // Cleared so the same suggestion is not offered again after a comment is sent.
        recommendComment = null;
        refreshComments();
        AnalyticsEvent.create().setPage("videoDetail_" + videoId).setTarget("sendComment").sendClick();
    }

    private void deleteComment(VideoCommentListBean videoCommentListBean, View view) {
        requestDeleteComment(videoCommentListBean);
    }

    public final void requestDeleteComment(VideoCommentListBean ch) {
        Map<String, String> param = new HashMap<>();
        param.put("id", ch.getId());
        addDisposable(PlayApiClient.getApiService().eduDeleteComment(ParameterParser.createRequestBodyFromMap(param))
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
                        // Looks the bean up again on success because the list may have been
                        // reloaded meanwhile; if it is gone, neither the list nor the count
                        // changes.
                        int position = commentList.indexOf(ch);
                        if (position != -1) {
                            commentList.remove(position);
                            commentAdapter.notifyItemRemoved(position);
                            // Derived from the local count; for example 8 becomes 7.
                            int count = commentCount - 1;
                            updateCommentCount(count);
                        }
                    }
                }));
    }

    public final void reportComment(VideoCommentListBean videoCommentListBean) {
        Map<String, String> param = new HashMap<>();
        param.put("reportId", videoCommentListBean.getId());
        param.put("reportType", "2");
        addDisposable(PlayApiClient.getApiService().commentReport(ParameterParser.createRequestBodyFromMap(param))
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
                        // Removes every comment by the same author, not only the one chosen, and
                        // lowers the count once per removal: 10 with 3 matches becomes 7.
                        if (!commentList.isEmpty()) {
                            Iterator<MultiItemEntity> iterator = commentList.iterator();
                            int count = commentCount;
                            while (iterator.hasNext()) {
                                Object entity = iterator.next();
                                if (entity instanceof VideoCommentListBean) {
                                    VideoCommentListBean listBean = (VideoCommentListBean) entity;
                                    if (TextUtils.equals(listBean.getUserId(), videoCommentListBean.getUserId())) {
                                        count--;
                                        // Removal goes through the iterator so commentList can be
                                        // changed while it is walked.
                                        iterator.remove();
                                    }
                                }
                            }
                            updateCommentCount(count);
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    public final void confirmDeleteComment(VideoCommentListBean videoCommentListBean) {
        new AlertDialogBuilder(getActivity()).build().setTitleText("确认是否删除？")
                .setPositiveButton("确定", (view) -> deleteComment(videoCommentListBean, view))
                .setNegativeButton("取消", (view) -> onCancelClick(view)
                )
                .show();
    }

    public static void onCancelClick(View view) {
        // nothing
    }

    private void handleCommentMenuAction(VideoCommentListBean videoCommentListBean, int which) {
        // Every menu action requires login; index 0 opens the report screen, 1 hides the author's
        // comments, and 2 asks to confirm deletion.
        if (UserSession.checkLogin(true)) {
            switch (which) {
                case 0:
                    ReportActivity.start(getContext(), videoCommentListBean.getUserId(),
                            videoCommentListBean.getContent());
                    break;
                case 1:
                    reportComment(videoCommentListBean);
                    break;
                case 2:
                    confirmDeleteComment(videoCommentListBean);
                    break;
            }
        }
    }

    public final void setWindowAlpha(float alpha) {
        // Changes the whole activity window, so getActivity must not be null, which holds while
        // the popup is on screen.
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getActivity().getWindow().setAttributes(layoutParams);
    }


    /**
     * 更新评论数量
     */
    public final void updateCommentCount(int count) {
        // The stored count never drops below zero, for example -1 is kept as 0, while the header
        // and listener receive the value as passed.
        commentCount = Math.max(count, 0);
        classroomCommentText.setText(buildCommentTitle(count));

        /*更新评论数量*/
        if (listener != null) {
            listener.onCommentCount(count);
        }
    }

    /**
     * Title comes from sortOrder and the count is added only when positive: order 1 with 5 gives
     * "最热评论(5)", and order 1 with 0 gives "最热评论".
     */
    public final String buildCommentTitle(int count) {
        StringBuilder sb = new StringBuilder();
        if (sortOrder == 0) {
            sb.append("最新评论");
        } else if (sortOrder == 1) {
            sb.append("最热评论");
        } else {
            sb.append("与我相关");
        }
        if (count > 0) {
            sb.append("(");
            sb.append(count);
            sb.append(")");
        }
        return sb.toString();
    }

    /**
     * 更新点赞信息
     *
     * @param videoCommentListBean 当前点复评论
     * @param ccl                  更新信息
     */
    public final void updateLikeState(VideoCommentListBean videoCommentListBean, CommentChangeLike ccl) {
        // Copies the server's like count and status onto the bean before the row is redrawn.
        videoCommentListBean.setLike(ccl.like);
        videoCommentListBean.setLikeStatus(ccl.likeStatus);
        // Relies on the bean still being in commentList; if a reload has replaced it, no row is
        // notified.
        int position = commentList.indexOf(videoCommentListBean);
        if (position != -1) {
            commentAdapter.notifyItemChanged(position);
        }
    }
}
