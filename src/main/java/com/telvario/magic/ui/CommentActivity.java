/*
 * Lists the comments for one goods item, taken from the "goods_id" extra, with a grid of filter
 * tags above them and paging through a SmartRefreshLayout. Every page request goes through
 * loadComments, which sends pageNum, pageSize, the user id, the goods id and the current
 * estimateType. pageNum is reset to 1 on resume, refresh and filter change, and incremented on
 * load-more. finishLoadingWithError undoes that increment when a later page fails. A thumb tap
 * sends a like or an unlike, and the adapter's state flips only after the server accepts it.
 */
package com.telvario.magic.ui;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util.Logger;
import app.util.StatusBarUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseActivity;
import com.telvario.magic.R;
import com.telvario.magic.bean.CommentListBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.CommentFilterAdapter;
import com.telvario.magic.ui.adapters.CommentListAdapter;
import com.telvario.magic.ui.main.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import user.UserSession;

import app.ApiUrls;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.SkinManager;

import http.HttpCallback;

public class CommentActivity extends BaseActivity {

    public RecyclerView filterRecyclerView;
    public CommentFilterAdapter filterAdapter;
    /**
     * The selected filter type. While it is empty, each response also refreshes the tag list.
     */
    public String estimateType = "";
    /**
     * Shared by reference with filterAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    public List<CommentListBean.TagBean> tagList = new ArrayList<>();

    public RecyclerView commentRecyclerView;
    public CommentListAdapter commentAdapter;
    public String goodsId;
    /**
     * Shared by reference with commentAdapter. Page 1 replaces its contents, and later pages
     * append to it.
     */
    public List<CommentListBean.EstimaInfoBean> commentList = new ArrayList<>();

    /**
     * Requests send these values. Filter changes, pull-to-refresh and resume set pageNum back to 1.
     */
    public int pageNum=1;
    /**
     * Sent unchanged with every page request.
     */
    public int pageSize=10;

    public SmartRefreshLayout refreshLayout;

    private void onBackClicked(View view){
        finish();
    }
    private void openMainTab(View view){
        // Opens MainActivity at position 3.
        MainActivity.startAtPosition(context,3);
    }


    public void initViews(){
        findViewById(R.id.iv_return_comment_list).setOnClickListener(this::onBackClicked);
        findViewById(R.id.home).setOnClickListener(this::openMainTab);
        filterRecyclerView = findViewById(R.id.rv_filter);
        commentRecyclerView = findViewById(R.id.rv_comment);
        refreshLayout = findViewById(R.id.refreshlayout);

        // Filter tags are laid out four to a row.
        filterRecyclerView.setLayoutManager(new GridLayoutManager(this,4));
        filterAdapter = new CommentFilterAdapter(this,tagList);
        filterRecyclerView.setAdapter(filterAdapter);

        // Item animations are turned off for the comment list, so list refreshes and like toggles
        // redraw without them.
        commentRecyclerView.setItemAnimator(null);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentListAdapter(this,commentList);
        commentRecyclerView.setAdapter(commentAdapter);

        // The listeners need both adapters and refreshLayout, so this call comes last.
        setListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusBarUtils.setColor(this,"#ffffff");
        StatusBarUtils.setLightMode(this);
        setContentView(R.layout.activity_comment_list);
        SkinManager.getInstance().apply(getWindow().getDecorView());

        // No request is made here. The first page is loaded by onResume, which follows onCreate.
        initViews();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1 with the current filter, for example after returning
        // from a comment detail.
        pageNum = 1;
        reloadComments();
    }

    public final void thumbUpComment(String estimateId,int enable,int postion){
        String userId = UserSession.getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("commentId",estimateId);
        params.put("userId",userId);
        // enable is 1 to add a like and 0 to remove one.
        params.put("enable",String.valueOf(enable));

        String paramsStr = ApiUrls.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),paramsStr);
        addDisposable(RetrofitClient.getInstance().getApiService().estimateThumbsUp(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {
                    @Override
                    public void onFailure(HttpResponse response) {
                        Logger.d(response.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // Flips the adapter only when its state differs from the one requested.
                        // With enable 1, an unliked row toggles to liked, while a row that is
                        // already liked stays as it is.
                        if (commentAdapter.isLiked(postion) != (enable == 1)) {
                            commentAdapter.toggleLike(postion);
                        }
                    }

                    // Network errors leave the like state unchanged.
                    @Override
                    public void onError() {

                    }
                }));
    }

    public final void loadComments(String goodsId,String estimateType){
        String userId = UserSession.getUserId();

        Map<String, String> params = new HashMap<>();
        // The caller must set pageNum first: 1 for resume, refresh and filter changes, or
        // incremented by load-more.
        params.put("pageNum",String.valueOf(pageNum));
        params.put("pageSize",String.valueOf(pageSize));
        params.put("userId",userId);
        params.put("mallGoodsId",goodsId);
        params.put("estimateType", estimateType);

        String paramsStr = ApiUrls.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),paramsStr);
        addDisposable(RetrofitClient.getInstance().getApiService().findPageGoodsParentEstimate(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<CommentListBean>>() {
                    @Override
                    public void onFailure(HttpResponse<CommentListBean> response) {
                        Logger.d(response.toString());
                        finishLoadingWithError();
                    }

                    @Override
                    public void onError() {
                        finishLoadingWithError();
                    }

                    @Override
                    public void onSuccess(HttpResponse<CommentListBean> response) {
                        CommentListBean body = response.getBody();
                        // Checks the field, not the parameter. Tags are refreshed only while no
                        // filter is selected, and an empty tag list keeps the old tags.
                        if (TextUtils.isEmpty(CommentActivity.this.estimateType)){
                            List<CommentListBean.TagBean> tagList = body.generalTagList;
                            if (tagList!=null&&tagList.size()>0){
                                CommentActivity.this.tagList.clear();
                                CommentActivity.this.tagList.addAll(tagList);
                                filterAdapter.notifyDataSetChanged();
                            }
                        }

                        List<CommentListBean.EstimaInfoBean> commentList = body.parentEstimaInfoList;
                        if (commentList!=null&&commentList.size()>0){
                            // On page 1 the list is replaced and the refresh is finished. On later
                            // pages the rows are appended.
                            if (pageNum==1){
                                CommentActivity.this.commentList.clear();
                                refreshLayout.finishRefresh();
                            }else {
                                refreshLayout.finishLoadMore();
                            }
                            CommentActivity.this.commentList.addAll(commentList);
                            commentAdapter.notifyDataSetChanged();
                        }else {
                            // An empty page 1 clears the list. An empty later page marks the end:
                            // for pageNum 3 with no rows, finishLoadMoreWithNoMoreData is called
                            // and pageNum stays at 3.
                            if (pageNum==1){
                                CommentActivity.this.commentList.clear();
                                commentAdapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();
                            }else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                    }
                }));
    }

    /**
     * Undoes a failed load-more. If page 2 fails, pageNum goes back to 1, so the next load-more
     * asks for page 2 again.
     */
    private void finishLoadingWithError(){
        if (pageNum==1){
            refreshLayout.finishRefresh(false);
        }else {
            pageNum--;
            refreshLayout.finishLoadMore(false);
        }
    }

    public final void reloadComments(){
        // goodsId is read from the "goods_id" extra here, so the filter, refresh and load-more
        // handlers only have it after the first resume.
        goodsId = getIntent().getStringExtra("goods_id");
        loadComments(goodsId,estimateType);
    }

    public final void setListeners() {
        //评价类型点击
        filterAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The tapped tag's type becomes the filter, and the list restarts at page 1.
                estimateType = tagList.get(postion).type;
                pageNum = 1;
                loadComments(goodsId,estimateType);
            }
        });
        //评价点击
        commentAdapter.setOnItemClicklistener(new OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Positions index commentList, which is the same list the adapter shows.
                String estimateId = commentList.get(postion).estimateId;
                CommentDetailActivity.start(CommentActivity.this,estimateId);
            }
        });
        //大图点击
        commentAdapter.setPhotoClickListener(new CommentListAdapter.PhotoClickListener() {
            @Override
            public void onPhotoClick(List<String> image, int postion,int estimateId) {
                // Passes the comment's images, the index of the tapped image and the comment's id.
                CommentPreviousActivity.start(CommentActivity.this,image,postion,estimateId);
            }
        });
        //点赞点击
        commentAdapter.setOnThumbClicklistener(new CommentListAdapter.ThumbClickListener() {
            @Override
            public void onThumbClick(String estimateId, int position) {
                // Sends an unlike (enable 0) for a liked row and a like (enable 1) for an unliked
                // one. The adapter flips only after the server succeeds.
                if (UserSession.checkLogin(true)) {
                    boolean thumbsUp = commentAdapter.isLiked(position);
                    if (thumbsUp){
                        thumbUpComment(estimateId, 0, position);
                    }else {
                        thumbUpComment(estimateId, 1, position);
                    }
                }
            }
        });
        //回复点击
        commentAdapter.setOnReplyClicklistener(new OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                String estimateId = commentList.get(postion).estimateId;
                CommentDetailActivity.start(CommentActivity.this,estimateId);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 with the current filter.
                pageNum = 1;
                loadComments(goodsId,estimateType);
            }
        });
        // Load-more requests the next page with the current filter.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. finishLoadingWithError steps it back if that
                // page fails.
                pageNum++;
                loadComments(goodsId,estimateType);
            }
        });
    }
}
