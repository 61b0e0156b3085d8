/*
 * Shows the collected items of one colType for the user id taken from UserSession, as a paged list
 * with pull-to-refresh and load-more. newInstance stores the type in the fragment arguments,
 * initData reads it back and attaches a UserCollectListAdapter to the RecyclerView, and
 * finishRefresh posts a page request. The response either replaces or extends the adapter's rows.
 * The shared pageCounter supplies pageNum and pageSize, is reset in hideTitleBar and advances only
 * after a non-empty result.
 */
package com.telvario.magic.mine.ui.collect;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.util2.Counter;
import network.JsonRequestBuilder;
import network.ResultObserver;

import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseContentLayout;
import com.telvario.common.base.BaseViewFragment;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.UserCollectListBean;

import okhttp3.RequestBody;

import user.UserSession;

/**
 * @Description：我的收藏
 **/
public class MyCollectFragment extends BaseViewFragment {
    public RecyclerView recyclerView;
    public UserCollectListAdapter adapter;
    /**
     * Stays -1 when no arguments are attached; otherwise initData overwrites it with the value
     * newInstance stored under "colType".
     */
    public int colType = -1;


    public final Counter pageCounter = new Counter();

    /**
     * The type travels in the arguments Bundle rather than a constructor, which Android restores
     * when it recreates the fragment, and initData reads it back from there.
     */
    public static MyCollectFragment newInstance(int colType) {
        MyCollectFragment fragment = new MyCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("colType", colType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void hideTitleBar() {
        // Clears the page position shared with finishRefresh. onData checks isAtStart() on this
        // same counter to choose between replacing and appending the rows.
        pageCounter.reset();
    }

    @Override
    public void setContentConfig(BaseContentLayout.ContentConfig config) {
        config.setRefreshEnabled(true)
                .setEnableLoadMore(true);
    }

    @Override
    public void initData(Bundle bundle) {
        if (getArguments() != null) {
            colType = getArguments().getInt("colType");
        }
        // The view is looked up in rootLayout, so the layout returned by getLayoutId has to
        // contain R.id.recyclerView.
        recyclerView = rootLayout.findViewById(R.id.recyclerView);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(),
                R.anim.layout_linear_animation_from_bottom);
        recyclerView.setLayoutAnimation(controller);
        adapter = new UserCollectListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_recyclerview;
    }

    @Override
    public void finishRefresh() {
        // pageNum and pageSize both come from pageCounter, so the request asks for the same page
        // that onData later treats as first or follow-on.
        RequestBody body = new JsonRequestBuilder()
                .put("userId", UserSession.getUserId())
                .put("pageNum", pageCounter.getCurrent())
                .put("pageSize", pageCounter.getMax())
                .put("colType", colType)
                .build();
        addDisposable(ApiClient.getMineService()
                .getCollectList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<UserCollectListBean>() {
                    @Override
                    public void onRequestError(HttpException e) {
                        showContentView();
                        // Passes false as the first flag. The second argument is the slot that
                        // onData fills with hasNoMore.
                        setRefreshEnabled(false, false);
                    }

                    @Override
                    public void onData(UserCollectListBean data) {
                        showContentView();
                        // The first page replaces the adapter's contents, so a refresh drops the
                        // old rows; later pages are appended to them.
                        if (pageCounter.isAtStart()) {
                            adapter.setNewData(data.getList());
                        } else {
                            adapter.addData(data.getList());
                        }
                        // An empty adapter sends the empty-list text to setTitle and leaves
                        // pageCounter and the refresh flags unchanged. Only a non-empty list
                        // advances paging.
                        if (adapter.getItemCount() == 0) {
                            setTitle("还没有收藏哦");
                        } else {
                            showEmptyState();
                            // A short page marks the end of the list. For example, with getMax()
                            // at 10, a page of 7 items makes hasNoMore true, while exactly 10
                            // items leave load-more open.
                            boolean hasNoMore = data.getList().size() < pageCounter.getMax();
                            setRefreshEnabled(true, hasNoMore);
                            pageCounter.increment();
                        }
                    }
                }));
    }
}
