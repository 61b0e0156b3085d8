/*
 * Shows a user's liked works in a three-column grid, loaded 20 at a time from the mine service.
 * initData runs initViews, which creates the adapter, before bindListeners, which needs it, and
 * only then reads user_id. onLazyInitView resets to page 1 and calls loadLikes. Each response goes
 * through appendData, which replaces or appends items and advances pageNum, the page counter
 * shared by every load path, and the adapter is attached to the RecyclerView when a response first
 * arrives.
 */
package com.telvario.magic.mine.ui.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.RebuildBaseFragment;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.VideoListBabyShowBean;
import com.telvario.magic.mine.ui.activity.adapter.VideoAdapter;
import com.telvario.magic.view.decoration.GridSpacingItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import api.ApiClient;

import network.ResultObserver;

import user.UserSession;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MeLikeFragment extends RebuildBaseFragment {
    /**
     * Next page to request; the value 1 means the following response replaces the list instead of
     * extending it.
     */
    public int pageNum = 1;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    public String userId;
    /**
     * Optional filter taken from the arguments; it is also passed to the adapter as its type, so a
     * value of "dub" sends taps to the dubbing pages.
     */
    public String likeType;


    /**
     * Stores only user_id, so likeType stays null and no filter is sent.
     */
    public static MeLikeFragment newInstance(String userId) {
        MeLikeFragment fragment = new MeLikeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MeLikeFragment newInstance(String userId, String likeType) {
        MeLikeFragment fragment = new MeLikeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        bundle.putString("likeType", likeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        pageNum = 1;
        loadLikes();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_s_r_;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initViews();
        bindListeners();
        // Read after bindListeners; getArguments() must not be null here, or this throws.
        userId = getArguments().getString("user_id");
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public final void loadLikes() {
        Map<String, String> reqParams = new HashMap<>();
        // The request is a JSON object of string values, and likeType is added only when
        // non-empty. The page size here must match the 20 checked in appendData.
        reqParams.put("order", "1");
        reqParams.put("type", "1");
        reqParams.put("userId", userId);
        reqParams.put("pageNum", String.valueOf(pageNum));
        reqParams.put("pageSize", String.valueOf(20));
        if (!TextUtils.isEmpty(likeType)) {
            reqParams.put("likeType", likeType);
        }
        Gson gson = new Gson();
        String jsonStr = gson.toJson(reqParams);
        MediaType mediaType = MediaType.get("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, jsonStr);
        addDisposable(ApiClient.getMineService().getLikeWorksList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<VideoListBabyShowBean>() {
                    @Override
                    public void onRequestError(HttpException e) {
                        // Both callbacks stop the refresh spinner and attach the adapter if no
                        // earlier response has, so showLoadError acts on a list that is on screen.
                        refreshLayout.finishRefresh();
                        if (recyclerView.getAdapter() == null) {
                            recyclerView.setAdapter(adapter);
                        }
                        adapter.showLoadError();
                    }

                    @Override
                    public void onData(VideoListBabyShowBean response) {
                        refreshLayout.finishRefresh();
                        // A null response appends nothing and leaves the adapter detached if this
                        // was the first load.
                        if (response != null) {
                            appendData(response);
                            if (recyclerView.getAdapter() == null) {
                                recyclerView.setAdapter(adapter);
                            }
                        }
                    }
                }));
    }

    public final void bindListeners() {
        // Load-more reuses pageNum, which appendData has already moved past the last page
        // received.
        adapter.setOnLoadListener(() -> onLoadMore());
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void onLoadMore() {
        loadLikes();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Goes back to page 1 so the response replaces the items.
        pageNum = 1;
        loadLikes();
    }

    public final void initViews() {
        // likeType is read before the adapter is built because the adapter takes it as its type.
        if (getArguments() != null) {
            likeType = getArguments().getString("likeType");
        }
        recyclerView = contentView.findViewById(R.id.recyclerView);
        refreshLayout = contentView.findViewById(R.id.swipeRefreshLayout);
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation (getActivity(), R.anim.layout_linear_animation_from_bottom);
        recyclerView.setLayoutAnimation (layoutAnimationController);

        // showLikes is true, so every cell shows its like count and the owner's review-status
        // display is never used here.
        adapter = new VideoAdapter(null, "你还没有喜欢的作品哦", UserSession.getUserId(), true, likeType);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(2), false));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Both pull gestures are off; pages after the first are requested through the adapter's
        // load listener.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    public final void appendData(VideoListBabyShowBean object) {
        // Example: a first page of 20 replaces the items and moves pageNum to 2 without ending; a
        // second page of 7 is appended, marks the end and moves pageNum to 3. A null list also
        // marks the end.
        if (pageNum == 1) {
            adapter.setItems(object.getList());
        } else {
            adapter.addItems(object.getList());
        }
        if (object.getList() == null || object.getList().size() < 20) {
            adapter.showLoadEnd();
        }
        pageNum++;
    }
}
