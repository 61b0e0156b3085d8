/*
 * Drives the mall browsing-history list. It loads pages of HistoryBean from getGoodsHistoryCards
 * into historyItems, the same list object the adapter renders. It supports pull-to-refresh,
 * adapter-driven load-more, edit mode with select-all, and single or batch deletion. initData must
 * run initViews before bindListeners, which registers listeners on the refreshLayout and adapter
 * that initViews creates. Deletions go through a confirmation dialog and then delBrowseGoods, and
 * items are removed locally only when that request succeeds.
 */
package com.telvario.magic.mine.ui.history;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import network.ErrorAwareObserver;
import network.JsonRequestBuilder;
import network.ResultObserver;

import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseFragment;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.HistoryBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import api.ApiClient;

import app.util2.PageTracker;
import app.util2.ToastUtil;

import dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import okhttp3.RequestBody;

public class MallUserRecordListFragment extends CancelAdapterBaseFragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MallUserRecordListAdapter adapter;

    /**
     * Passed to appendItemOnce when the last page is reached; while it is null, that call does
     * nothing.
     */
    public HistoryBean selectedBean;
    public PageTracker pageHelper = new PageTracker();
    /**
     * Handed to the adapter as its backing list, so removals made here show in the list once the
     * adapter is notified.
     */
    public List<HistoryBean> historyItems = new ArrayList<>();

    public static MallUserRecordListFragment newInstance() {
        return new MallUserRecordListFragment();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initViews();
        bindListeners();
        loadHistory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_watching_history;
    }

    /**
     * Resetting pageHelper first makes the next request start again from the beginning, so
     * onSuccess takes the first-page replace path.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageHelper.reset();
        loadHistory();
    }

    public void initViews() {
        refreshLayout = contentView.findViewById(R.id.layout_refresh);
        recyclerView = contentView.findViewById(R.id.rlv_history);
        // The refresh layout's own load-more is turned off; further pages are requested through
        // the adapter's load listener set in bindListeners.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MallUserRecordListAdapter(historyItems);
        // The recycled pool keeps zero views of type 1, the only type the adapter reports. A row
        // view not supplied by CachedViewProvider is therefore created fresh.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
        recyclerView.setViewCacheExtension(new CachedViewProvider());
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setAllChecked(boolean selected) {
        // hasItems also returns false before initViews has created the adapter, so nothing is
        // touched then.
        if (hasItems()) {
            for (HistoryBean goods : historyItems) {
                goods.setChecked(selected);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void setEditMode(boolean selected) {
        // If the views do not exist yet, the edit-mode request is simply dropped.
        if (adapter != null) {
            adapter.setEditMode(selected);
        }
    }

    private void deleteSingle(HistoryBean goods) {
        // A single delete uses the same confirmation and request path as a batch, wrapped in a
        // one-element list.
        List<HistoryBean> list = new ArrayList<>();
        list.add(goods);
        showDeleteDialog(list);
    }

    public void deleteChecked() {
        if (hasItems()) {
            List<HistoryBean> list = new ArrayList<>();
            for (HistoryBean goods : historyItems) {
                if (goods.isChecked()) {
                    list.add(goods);
                }
            }
            // No dialog is shown when nothing is checked.
            if (!list.isEmpty()) {
                showDeleteDialog(list);
            }
        }
    }

    public final void showDeleteDialog(List<HistoryBean> list) {
        new AlertDialogBuilder(getActivity()).build().setMessage("清除已选中的历史记录吗？")
                .setPositiveButton("确定", view -> confirmDelete(list, view))
                .setNegativeButton("取消", MallUserRecordListFragment::onDialogCancel).show();
    }

    public static void onDialogCancel(View view) {

    }

    private void confirmDelete(List<HistoryBean> list, View view) {
        deleteGoods(list);
    }

    public final void deleteGoods(List<HistoryBean> list) {
        // Only the beans' ids are sent, as a list under mallGoodsIds.
        ArrayList<Object> mallGoodsIds = new ArrayList<>();
        for (HistoryBean goods : list) {
            mallGoodsIds.add(goods.id);
        }
        RequestBody body = new JsonRequestBuilder()
                .put("mallGoodsIds", mallGoodsIds)
                .build();
        addDisposable(ApiClient.getMineService().delBrowseGoods(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<Object>() {
                    @Override
                    public void onRequestError(HttpException e) {
                        ToastUtil.showStringToast("删除失败，请稍后再试");
                    }

                    @Override
                    public void onData(Object object) {
                        // Items are removed from historyItems only after the server reports
                        // success; removeAll matches them using HistoryBean.equals.
                        if (hasItems()) {
                            historyItems.removeAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    public final boolean hasItems() {
        return adapter != null && historyItems.size() > 0;
    }

    public final void loadHistory() {
        Map<String, String> params = new HashMap<>();
        // Paging is offset-based: the offset is the key pageHelper recorded from the previous
        // response, not a page index.
        params.put("pagesize", pageHelper.getPageSizeString());
        params.put("offset", pageHelper.getLastKey());
        addDisposable(ApiClient.getGoService().getGoodsHistoryCards(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ErrorAwareObserver<List<HistoryBean>>() {
                    @Override
                    public void onFailure(String code, String errorMessage) {
                        // At the end of data, a failure still finishes the adapter's load-more,
                        // shows the no-more toast and appends the one-time trailing item. On the
                        // first page it only stops the refresh spinner.
                        if (pageHelper.isNoMore()) {
                            adapter.finishLoading();
                            Toast.makeText(getContext(), "已经没有更多数据可以加载了!", Toast.LENGTH_SHORT).show();
                            adapter.appendItemOnce(selectedBean);
                        } else if (pageHelper.isFirstPage()) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(List<HistoryBean> courseList, String responseId) {
                        if (courseList != null && courseList.size() > 0) {
                            // The response id is recorded before isFirstPage and isNoMore are
                            // read, so both checks see pageHelper's state after this page.
                            pageHelper.onPageLoaded(responseId);
                            if (pageHelper.isFirstPage()) {
                                // The first page replaces the list and ends the pull-to-refresh;
                                // later pages append and end the adapter's load-more.
                                adapter.replaceItems(courseList);
                                refreshLayout.finishRefresh();
                            } else {
                                adapter.addItems(courseList);
                                adapter.finishLoading();
                                if (pageHelper.isNoMore()) {
                                    Toast.makeText(getContext(), "已经没有更多数据可以加载了!", Toast.LENGTH_SHORT).show();
                                    adapter.appendItemOnce(selectedBean);
                                }
                            }
                        }else if (pageHelper.isNoMore()) {
                            adapter.finishLoading();
                            Toast.makeText(getContext(), "已经没有更多数据可以加载了!", Toast.LENGTH_SHORT).show();
                            adapter.appendItemOnce(selectedBean);
                        } else if (pageHelper.isFirstPage()) {
                            refreshLayout.finishRefresh();
                        }
                    }
                }));

    }


    public final void bindListeners() {
        //监听下拉刷新
        refreshLayout.setOnRefreshListener(this::onRefresh);
        //监听上拉加载更多
        adapter.setOnLoadListener(this::loadHistory);
        //监听删除
        adapter.setOnDeleteListener(this::deleteSingle);
    }

    /**
     * Gives RecyclerView a row view straight from the adapter's viewCache by position. Returning
     * null, for other types or missing entries, makes RecyclerView fall back to its pool and then
     * to creating a new view.
     */
    public class CachedViewProvider extends RecyclerView.ViewCacheExtension {
        @Override
        public @Nullable
        View getViewForPositionAndType(@NonNull RecyclerView.Recycler recycler, int position, int type) {
            if (type == 1) {
                return adapter.getViewCache().get(position);
            }
            return null;
        }
    }

}
