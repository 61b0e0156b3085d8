/*
 * Shows the user's course list in a RecyclerView with pull-to-refresh and load-more, backed by
 * UserCourseListAdapter2. finishRefresh posts the page number and page size from pageCounter to
 * getMyVideoPropertyList. On success it either replaces the adapter data at the start page or
 * appends to it. pageCounter advances only after a successful response that leaves the adapter
 * non-empty, so a failed request asks for the same page next time.
 */
package com.telvario.magic.mine.ui.course;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import network.HttpResponseObserver;
import network.JsonRequestBuilder;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewFragment;
import com.telvario.common.base.BaseContentLayout;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.CourseInfo;
import com.telvario.magic.mine.entity.CourseItemInfo;

import api.ApiClient;

import app.util2.Counter;

import java.util.List;

public class UserCourseListFragment extends BaseViewFragment {
    public RecyclerView recyclerView;
    public UserCourseListAdapter2 adapter;

    /**
     * Shared paging state: getCurrent is the page number sent, and getMax is both the page size
     * sent and the threshold for spotting the last page.
     */
    public final Counter pageCounter = new Counter();

    public static UserCourseListFragment newInstance() {
        return new UserCourseListFragment();
    }

    @Override
    public void setContentConfig(BaseContentLayout.ContentConfig config) {
        config.setRefreshEnabled(true).setEnableLoadMore(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView = rootLayout.findViewById(R.id.recyclerView);
        // The layout animation plays on the rows as the list lays them out.
        LayoutAnimationController lac =
                AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_linear_animation_from_bottom);
        recyclerView.setLayoutAnimation(lac);
        adapter = new UserCourseListAdapter2();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_recyclerview;
    }

    @Override
    public void finishRefresh() {
        // The page number read here is the same value checked by isAtStart in onApiSuccess,
        // because increment runs only after a successful response.
        RequestBody body = new JsonRequestBuilder()
                .put("pageNum", pageCounter.getCurrent())
                .put("pageSize", pageCounter.getMax())
                .build();
        addDisposable(ApiClient.getMineService().getMyVideoPropertyList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<CourseInfo>>() {
                    @Override
                    public void onRequestFailed() {
                        showContentView();
                        setRefreshEnabled(false, false);
                    }

                    @Override
                    public void onApiError(HttpResponse<CourseInfo> response) {
                        showContentView();
                        setRefreshEnabled(false, false);
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<CourseInfo> response) {
                        List<CourseItemInfo> models = response.getBody().list;
                        showContentView();
                        // At the start page the whole list is replaced, which drops rows from any
                        // earlier cycle; later pages are appended.
                        if (pageCounter.isAtStart()) {
                            adapter.setNewData(models);
                        } else {
                            adapter.addData(models);
                        }
                        if (adapter.getItemCount() == 0) {
                            setTitle("没有课程哦");
                        } else {
                            showEmptyState();
                            // A short page marks the end. With a page size of 10, receiving 7
                            // items makes noMore true. Receiving exactly 10 keeps load-more open
                            // even if nothing is left.
                            boolean noMore = models.size() < pageCounter.getMax();
                            setRefreshEnabled(true, noMore);
                            pageCounter.increment();
                        }
                    }
                })
        );
    }

}
