/*
 * Shows the works a user has published in a three-column grid, loaded 10 at a time from the mine
 * service. initData runs initViews to build the views and adapter, then bindListeners, then reads
 * user_id. onLazyInitView resets to page 1 and calls loadWorks. Responses arrive through an
 * observer with separate callbacks for success, API error and request failure. Successful
 * responses are unwrapped and passed to appendData, which updates the adapter and advances
 * pageNum.
 */
package com.telvario.magic.mine.ui.activity.fragment;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import network.HttpResponseObserver;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.RebuildBaseFragment;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.VideoListBabyShowBean;
import com.telvario.magic.mine.ui.activity.adapter.VideoAdapter;
import com.telvario.magic.view.decoration.GridSpacingItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import api.ApiClient;

import user.UserSession;

import java.util.HashMap;
import java.util.Map;

import listener.RetryListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人中心 -> 作品
 */
public class MeWorksFragment extends RebuildBaseFragment {
    //页数
    public int pageNum = 1;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Built with the three-argument constructor, so showLikes is false and type is null.
     */
    public VideoAdapter adapter;
    /**
     * Sent as the request's userId; the adapter gets the session user's id instead.
     */
    public String userId;


    public static MeWorksFragment newInstance(String userId) {
        MeWorksFragment instanceMeWorksFragment = new MeWorksFragment();
        Bundle instanceBundle = new Bundle();
        instanceBundle.putString("user_id", userId);
        instanceMeWorksFragment.setArguments(instanceBundle);
        return instanceMeWorksFragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        pageNum = 1;
        loadWorks();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initViews();
        bindListeners();
        // Read after the listeners are bound; getArguments() must be non-null here, or this
        // throws.
        userId = getArguments().getString("user_id");
    }

    public final void loadWorks() {
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("order", "1");
        reqParams.put("type", "1");
        reqParams.put("userId", userId);
        reqParams.put("pageNum", String.valueOf(pageNum));
        // Page size 10 must match the check in appendData, where a smaller page marks the end of
        // the list.
        reqParams.put("pageSize", String.valueOf(10));
        Gson gson = new Gson();
        String jsonStr = gson.toJson(reqParams);
        MediaType mediaType = MediaType.get("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, jsonStr);
        addDisposable(ApiClient.getMineService().getMyWorksList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<VideoListBabyShowBean>>() {
                    @Override
                    public void onRequestFailed() {
                        // Request failure and API error end the same way: stop the spinner, attach
                        // the adapter if needed, then call showLoadError.
                        refreshLayout.finishRefresh();
                        if (recyclerView.getAdapter() == null) {
                            recyclerView.setAdapter(adapter);
                        }
                        adapter.showLoadError();
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<VideoListBabyShowBean> response) {
                        refreshLayout.finishRefresh();
                        if (response != null) {
                            // Only the response body is passed on; a null response skips both
                            // appending and attaching.
                            appendData(response.getBody());
                            if (recyclerView.getAdapter() == null) {
                                recyclerView.setAdapter(adapter);
                            }
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<VideoListBabyShowBean> httpResponse) {
                        refreshLayout.finishRefresh();
                        if (recyclerView.getAdapter() == null) {
                            recyclerView.setAdapter(adapter);
                        }
                        adapter.showLoadError();
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_s_r_;
    }

    public final void bindListeners() {
        // The adapter's retry callback loads the current pageNum again, which is the page after
        // the last success.
        adapter.setOnLoadListener(new RetryListener() {
            @Override
            public void onRetry() {
                loadWorks();
            }
        });
    }

    public final void initViews() {
        recyclerView = contentView.findViewById(R.id.recyclerView);
        refreshLayout = contentView.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh and pull-to-load are both off; paging runs through the adapter listener.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation (getActivity(), R.anim.layout_linear_animation_from_bottom);
        recyclerView.setLayoutAnimation (layoutAnimationController);
        // The adapter's userId is the session user's own id, so whenever someone is logged in
        // every cell shows review status and play count rather than likes.
        adapter = new VideoAdapter(null, "你还没有发布作品哦", UserSession.getUserId());
        // No draft cell, so adapter positions map directly onto items.
        adapter.setShowHeader(false);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(2), false));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    public final void appendData(VideoListBabyShowBean object) {
        // Example: a first page of 10 replaces the items and sets pageNum to 2; a next page of 4
        // is appended, shows the end marker and sets pageNum to 3.
        if (pageNum == 1) {
            adapter.setItems(object.getList());
        } else {
            adapter.addItems(object.getList());
        }
        if (object.getList() == null || object.getList().size() < 10) {
            adapter.showLoadEnd();
        }
        pageNum++;
    }

}
