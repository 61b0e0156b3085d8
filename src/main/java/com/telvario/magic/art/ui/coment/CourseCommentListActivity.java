/*
 * Shows a paged list of course comments, filtered by organisation or order id, and opens a media
 * preview when a picture or video in a comment is tapped. loadData posts the page that
 * PagingHelper currently holds and appends the returned comments to commentList, which the adapter
 * displays directly. The pager advances only after a response with a body arrives. startRefreshing
 * resets the pager, so the next first-page result replaces the list instead of extending it.
 * SpacingDecoration puts an even gap around the comment cards.
 */
package com.telvario.magic.art.ui.coment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magee.preview.PreviewActivity;
import com.telvario.magee.preview.PreviewInfo;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.CourseCommentBean;
import com.telvario.magic.art.entity.CourseCommentInfo;
import com.telvario.magic.art.entity.CourseCommentMedia;

import paging.PagingHelper;

import api.ArtApiService;

import com.telvario.common.base.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

import http.HttpCallback;
import network.JsonRequestBuilder;

@Route(path = "/art/commentList")
public class CourseCommentListActivity extends BaseViewActivity {

    @Autowired(name = "orgId")
    public String orgId;
    @Autowired(name = "orderId")
    public String orderId;

    /**
     * Shared with the adapter by reference: the callbacks change this list and then notify the
     * adapter, so the field must keep pointing at the same list.
     */
    public final List<CourseCommentInfo> commentList = new ArrayList<>();
    public final CourseCommentListAdapter adapter = new CourseCommentListAdapter(commentList);
    public final PagingHelper pager = new PagingHelper();

    @Override
    public int getLayoutId() {
        return R.layout.art_activity_course_comment_list;
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder configBuilder) {
        configBuilder.showTitleBar(true)
                .enableRefresh(true)
                .enableLoadMore(true)
                .showStatusView(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("用户评价");
        setBackIconRes(-1);
        setTitleBarColor(-1);
        setNavigationBarColor(ColorUtils.getColor(R.color.title_bar_blue_bg));

        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.addItemDecoration(new SpacingDecoration());

        adapter.bindToRecyclerView(recyclerView);
        adapter.setPreviewMediaListener(this::openPreview);

        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void startRefreshing(RefreshLayout refreshLayout) {
        // Returns to the first page, so the next loadData result clears commentList before adding
        // rows instead of appending to stale ones.
        pager.reset();

        ActivityHelper.finishRefresh(this, refreshLayout);
    }

    @Override
    public void loadData() {
        JsonRequestBuilder paramsBuilder = new JsonRequestBuilder()
                .put("pageNum", pager.getPageNum())
                .put("pageSize", pager.getPageSize());

        // orgId wins when both ids are set; if both are empty, the request carries only the paging
        // fields.
        if (!TextUtils.isEmpty(orgId)) {
            paramsBuilder.put("orgId", orgId);
        } else if (!TextUtils.isEmpty(orderId)) {
            paramsBuilder.put("orderId", orderId);
        }

        RequestBody param = paramsBuilder.build();
        HttpCallback<HttpResponse<CourseCommentBean>> callback = new HttpCallback<HttpResponse<CourseCommentBean>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(HttpResponse<CourseCommentBean> response) {
                showContentView();
                CourseCommentBean body = response.getBody();
                if (body != null) {
                    List<CourseCommentInfo> pageCommentList = body.commentList;

                    // Checked before nextPage runs, so it still describes the page that was just
                    // requested.
                    if (pager.isFirstPage()) {
                        commentList.clear();
                    }

                    if (pageCommentList != null) {
                        commentList.addAll(pageCommentList);
                    }
                    if (commentList.isEmpty()) {
                        initNavigation();
                    } else {
                        clearStatusBar();
                    }
                    // The second argument is whether this was the last page: pageCount 3 with
                    // pageNum 3 gives true, and pageNum 2 gives false.
                    setStatusBarDarkFont(true, body.pageCount <= pager.getPageNum());
                    adapter.notifyDataSetChanged();

                    // Advanced only when a body arrived, so after an error or a null body the next
                    // request asks for the same pageNum again.
                    pager.nextPage();
                } else {
                    // A null body on a later page ends load-more; on the first page nothing else
                    // changes.
                    if (!pager.isFirstPage()) {
                        adapter.loadMoreEnd(true);
                    }
                }
            }

            @Override
            public void onError() {
                showErrorView();

                // Only a load-more request has a footer to mark as failed; a first-page error is
                // left to the error view alone.
                if (!pager.isFirstPage()) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(HttpResponse<CourseCommentBean> result) {
                showErrorView();

                if (!pager.isFirstPage()) {
                    adapter.loadMoreFail();
                }
            }
        };

        addCallback(ArtApiService.getApi()
                .getCommentList(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(callback)
        );
    }

    private void openPreview(List<CourseCommentMedia> mediaList, int position) {
        ArrayList<PreviewInfo> previewInfos = new ArrayList<>();
        // Builds one PreviewInfo per media item, in list order, so the position from the adapter
        // points at the same item in the preview; an item with a videoId is passed its id and
        // cover, and any other item its path.
        for (CourseCommentMedia previewMedia : mediaList) {
            if (!TextUtils.isEmpty(previewMedia.videoId)) {
                previewInfos.add(new PreviewInfo(previewMedia.getMimeType(), previewMedia.videoId, previewMedia.videoCover));
            } else {
                previewInfos.add(new PreviewInfo(previewMedia.getMimeType(), previewMedia.getPath()));
            }
        }
        PreviewActivity.launchPreview(this, previewInfos, position);
    }

    public static class SpacingDecoration extends RecyclerView.ItemDecoration {

        public int spacing = SizeUtils.dp2px(12.0F);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Every card gets spacing on the left, right and top, but a bottom inset only when it
            // is the last one, so neighbours are one spacing apart rather than two; with 12 dp and
            // three cards, only the third card gets a 12 dp bottom.
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = spacing;

            int childAdapterPosition = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null &&
                    adapter.getItemCount() == (childAdapterPosition + 1)) {
                outRect.bottom = spacing;
            } else {
                outRect.bottom = 0;
            }
        }

    }
}
