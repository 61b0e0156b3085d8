/*
 * Shows the user's watch history as a pull-to-refresh list with a recommendation banner above it,
 * grouped under time headings, and lets the user select and delete entries. initData builds the
 * views first and then starts two independent requests: one fills the banner at adapter position
 * 0, the other pages history through a PageTracker. The tracker's first-page and no-more state
 * decides whether a result replaces or extends the list, and which loading indicator gets
 * finished. Deletions go through a confirmation dialog and a server call, and rows are removed
 * from the list only after the call succeeds.
 */
package com.telvario.magic.mine.ui.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import network.ErrorAwareObserver;
import network.JsonRequestBuilder;
import network.ResultObserver;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.common.base.RebuildBaseFragment;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.HistoryBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yc.cn.ycbannerlib.banner.entity.RecObjectBean;
import com.yc.cn.ycbannerlib.banner.entity.UniversalBean;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import app.util.NetworkMonitor;

import dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.EnvKeys;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import okhttp3.RequestBody;

import api.ApiClient;
import app.image.ImageLoader2;
import app.router.RouteNavigator;
import app.router2.AppRouter;
import app.util2.ObjectCache;
import app.util2.PageTracker;
import app.util2.ToastUtil;
import app.util2.ViewLayoutUtils;
import skin.SkinManager;

public class WatchingHistoryFragment extends RebuildBaseFragment {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Created in initViews, so it is null before that; hasAdapterData and setEditMode check for
     * this.
     */
    public HistoryAdapter adapter;

    /**
     * 没有更多数据时追加到列表末尾的条目
     */
    public HistoryBean pendingBean;
    /**
     * Holds the paging cursor. Pull-to-refresh swaps in a fresh instance, so the next loadHistory
     * starts again from the tracker's initial offset and its result replaces the list.
     */
    public PageTracker paginator = new PageTracker();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_watching_history;
    }

    public static WatchingHistoryFragment newInstance() {
        return new WatchingHistoryFragment();
    }

    public WatchingHistoryFragment() {
    }

    /**
     * True only once the adapter exists and historyList has at least one element; heading beans
     * and the footer count as elements.
     */
    public final boolean hasAdapterData() {
        return adapter != null && CollectionUtils.isNotEmpty(adapter.historyList);
    }

    /**
     * Both requests are started without waiting for each other, and each updates its own part of
     * the adapter whenever it returns.
     */
    public final void refreshAll() {
        loadRecommendations();
        loadHistory();
    }

    public void setEditMode(boolean editMode) {
        if (adapter != null) {
            adapter.setEditMode(editMode);
        }
    }

    /**
     * Loops over every element, heading beans included, then rebinds all rows so each checkmark
     * shows the new state.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setAllChecked(boolean checked) {
        if (!hasAdapterData()) {
            return;
        }
        for (HistoryBean b : adapter.historyList) {
            b.setChecked(checked);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects the checked beans in list order. If the list is empty or nothing is checked, no
     * dialog is shown. Checked headings end up in the list too: deleteRecords leaves them out of
     * the request ids but still removes them locally on success.
     */
    public void confirmDeleteChecked() {
        if (!hasAdapterData()) {
            return;
        }
        List<HistoryBean> toDelete = new ArrayList<>();
        for (HistoryBean b : adapter.historyList) {
            if (b.isChecked()) {
                toDelete.add(b);
            }
        }
        if (toDelete.isEmpty()) {
            return;
        }
        showDeleteConfirm(toDelete);
    }

    /**
     * The positive button passes this same list to deleteRecords; the negative button's handler
     * does nothing.
     */
    public final void showDeleteConfirm(List<HistoryBean> toDelete) {
        new AlertDialogBuilder(getActivity())
                .build().setMessage("清除已选中的视频记录吗？")
                .setPositiveButton("确定", v -> onConfirmDelete(toDelete, v))
                .setNegativeButton("取消", WatchingHistoryFragment::onCancel)
                .show();
    }

    public static void onCancel(View v) {
    }

    private void onConfirmDelete(List<HistoryBean> toDelete, View v) {
        deleteRecords(toDelete);
    }

    /**
     * Wraps the row whose delete button was tapped into a one-item list, so single deletes use the
     * same dialog and request path as bulk deletes.
     */
    private void confirmDeleteOne(HistoryBean bean) {
        List<HistoryBean> single = new ArrayList<>();
        single.add(bean);
        showDeleteConfirm(single);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The views must exist before refreshAll, because both request callbacks use adapter and
        // refreshLayout.
        super.initData(savedInstanceState);
        initViews();
        refreshAll();
    }


    /**
     * When offline, a toast is shown, the refresh is finished and no request is made, so the
     * current list stays as it is.
     */
    private void onRefresh(RefreshLayout layout) {
        if (NetworkMonitor.getInstance().isNetworkAvailable(getContext())) {
            paginator = new PageTracker();
            refreshAll();
        } else {
            Toast.makeText(getContext(), getString(R.string.stfOfflineMessage), Toast.LENGTH_SHORT).show();
            layout.finishRefresh();
        }
    }

    /**
     * Relies on contentView, which the base fragment has already inflated from getLayoutId.
     */
    public final void initViews() {
        refreshLayout = contentView.findViewById(R.id.layout_refresh);
        // The refresh layout handles pull-down only; loading further pages is driven by the
        // adapter's load listener set below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        recyclerView = contentView.findViewById(R.id.rlv_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // View type 3 gets a recycled pool size of zero, so views of that type are never pooled;
        // HistoryViewCache hands them out from the adapter's viewCache instead.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(3, 0);
        recyclerView.setViewCacheExtension(new HistoryViewCache());

        adapter = new HistoryAdapter();
        // The per-row delete button goes through the single-item confirmation.
        adapter.setOnDeleteListener(this::confirmDeleteOne);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadListener(this::loadMore);
    }

    /**
     * When offline, finishLoading is still called so the adapter's loading state ends even though
     * no request is made.
     */
    private void loadMore() {
        if (NetworkMonitor.getInstance().isNetworkAvailable(getContext())) {
            loadHistory();
        } else {
            Toast.makeText(getContext(), getString(R.string.stfOfflineMessage), Toast.LENGTH_SHORT).show();
            adapter.finishLoading();
        }
    }

    /**
     * Asks for page 1 with 10 recommendations for the position key from EnvKeys, sent as a request
     * body built from the map. On success, only the banner row is rebound. Errors are ignored, so
     * the banner keeps whatever it showed before, and it stays hidden if that list was empty.
     */
    public final void loadRecommendations() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("pageNum", "1");
        headerMap.put("pageSize", "10");
        headerMap.put("recPosition", EnvKeys.quinaryKey());
        addDisposable(ApiClient.getMineService().getRecObjectList(ParameterParser.createRequestBodyFromMap(headerMap))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<RecObjectBean>() {
                    @Override
                    public void onData(RecObjectBean data) {
                        adapter.setBanners(data.allAdvList);
                    }

                    @Override
                    public void onRequestError(HttpException e) {

                    }
                }));
    }

    public void loadHistory() {

        // When the tracker already reports no more pages, the loading indicator is ended and no
        // request is sent.
        if (paginator.isNoMore()) {
            adapter.finishLoading();
            Toast.makeText(getContext(), "已经没有更多数据可以加载了!", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> headMap = new HashMap<>();
            // Page size and offset both come from the tracker; the offset is the last key it
            // recorded.
            headMap.put("pagesize", paginator.getPageSizeString());
            headMap.put("offset", paginator.getLastKey());
            addDisposable(ApiClient.getGoService().getVideoCards(headMap)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ErrorAwareObserver<List<HistoryBean>>() {
                        @Override
                        public void onSuccess(List<HistoryBean> data, String msg) {
                            // An empty page does not advance the tracker. On the first page, only
                            // the refresh indicator ends and the current list is left untouched.
                            // On later pages, the load indicator ends, and if the tracker says no
                            // more pages, the footer is appended.
                            if (data == null || data.size() <= 0) {
                                if (paginator.isNoMore()) {
                                    adapter.finishLoading();
                                    Toast.makeText(getContext(), "已经没有更多数据可以加载了!", Toast.LENGTH_SHORT).show();
                                    adapter.addFooter(pendingBean);
                                } else if (paginator.isFirstPage()) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    adapter.finishLoading();
                                }
                            } else {
                                // The response message is passed to the tracker before isFirstPage
                                // and isNoMore are read below, so those answers include the page
                                // just received.
                                paginator.onPageLoaded(msg);
                                if (paginator.isFirstPage()) {
                                    // A first page replaces everything, which also resets the
                                    // group headings so they are inserted again.
                                    adapter.replaceItems(data);
                                    refreshLayout.finishRefresh();
                                } else {
                                    adapter.appendItems(data);
                                    adapter.finishLoading();
                                    // When the page just appended is the last one, the footer is
                                    // added; addFooter ignores later calls, so it appears only
                                    // once.
                                    if (paginator.isNoMore()) {
                                        Toast.makeText(getContext(), "已经没有更多数据可以加载了!", Toast.LENGTH_SHORT).show();
                                        adapter.addFooter(pendingBean);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            // Failures use the same three-way handling as an empty page. The
                            // tracker is not advanced, so a retry requests the same offset.
                            if (paginator.isNoMore()) {
                                adapter.finishLoading();
                                Toast.makeText(getContext(), "已经没有更多数据可以加载了!", Toast.LENGTH_SHORT).show();
                                adapter.addFooter(pendingBean);
                            } else if (paginator.isFirstPage()) {
                                refreshLayout.finishRefresh();
                            } else {
                                adapter.finishLoading();
                            }
                        }
                    }));
        }
    }

    /**
     * Only non-heading beans contribute ids, sent as a JSON array under "alyVideoIds". For
     * example, deleting [heading, A, B] sends the ids of A and B.
     */
    public final void deleteRecords(List<HistoryBean> willDeletes) {
        //设置请求参数
        List<String> alyVideoIdsList = new ArrayList<>();
        for (HistoryBean bean : willDeletes) {
            if (!bean.isTitle) {
                alyVideoIdsList.add(bean.id);
            }
        }
        JsonRequestBuilder jsonRequestBuilder = new JsonRequestBuilder();
        RequestBody body = jsonRequestBuilder.put("alyVideoIds", alyVideoIdsList).build();
        addDisposable(ApiClient.getMineService().delVideoRecord(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<Object>() {
                    @Override
                    public void onData(Object data) {
                        if (hasAdapterData()) {
                            // removeAll removes every passed bean, headings included, and a full
                            // rebind follows because positions shift.
                            adapter.historyList.removeAll(willDeletes);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onRequestError(HttpException e) {
                        // On failure the list and the check states are left as they were.
                        ToastUtil.showStringToast("删除失败，请稍后再试");
                    }
                }));
    }

    /**
     * Heading rows and entry rows share one layout; onBindViewHolder shows either titleMainView or
     * contentLayout depending on the bean.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView timeView;
        public TextView titleView;
        public TextView desView;
        public ImageView checkView;
        public View deleteView;
        public TextView titleMainView;
        public ConstraintLayout contentLayout;
        public View headView;
        public View footView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            ImageView typeView = itemView.findViewById(R.id.iv_type);
            checkView = itemView.findViewById(R.id.imageView_check);
            timeView = itemView.findViewById(R.id.tv_time);
            titleView = itemView.findViewById(R.id.tv_title);
            desView = itemView.findViewById(R.id.tv_des);
            titleMainView = itemView.findViewById(R.id.tv_title_main);
            contentLayout = itemView.findViewById(R.id.layout_context_main);
            headView = itemView.findViewById(R.id.v_head);
            footView = itemView.findViewById(R.id.v_foot);
            deleteView = itemView.findViewById(R.id.tv_delete);
        }
    }

    public interface OnDeleteListener {
        void onDelete(HistoryBean bean);
    }

    /**
     * Adapter position 0 is the banner, and position p greater than 0 shows historyList at p-1.
     * historyList mixes entry beans with heading beans that groupByTime inserts, plus an optional
     * footer bean at the end.
     */
    public class HistoryAdapter extends BaseLoadAdapter {
        public List<UniversalBean> bannerList = new ArrayList<>();
        public List<HistoryBean> historyList = new ArrayList<>();
        /**
         * These three flags record which group headings already exist in historyList, so across
         * appended pages each heading is added at most once until replaceItems resets them.
         */
        public boolean hasWeekGroup = false;
        public boolean hasOlderGroup = false;
        public boolean hasTodayGroup = false;
        /**
         * Set by addFooter so the footer bean is appended at most once.
         */
        public boolean hasFooter = false;
        public boolean editMode = false;
        public OnDeleteListener deleteListener;
        /**
         * Views keyed by adapter position; HistoryViewCache reads it only for view type 3.
         */
        public final SparseArray<View> viewCache = new SparseArray<>();

        /**
         * Only the banner row is rebound. A null or empty list makes onBindViewHolder hide the
         * banner.
         */
        public void setBanners(List<UniversalBean> banners) {
            bannerList = banners;
            notifyItemChanged(0);
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setEditMode(boolean mode) {
            // Returns early when the mode is unchanged, which avoids a needless full rebind.
            if (editMode == mode)
                return;
            editMode = mode;
            notifyDataSetChanged();
        }

        public void setOnDeleteListener(OnDeleteListener l) {
            deleteListener = l;
        }

        @SuppressLint("NotifyDataSetChanged")
        public void replaceItems(List<HistoryBean> items) {
            // A null or empty page is ignored, so the old list stays in place rather than being
            // cleared.
            if (items == null || items.size() == 0) return;
            hasWeekGroup = false;
            hasOlderGroup = false;
            hasTodayGroup = false;
            historyList.clear();
            groupByTime(items);
            notifyDataSetChanged();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void appendItems(List<HistoryBean> data) {
            // The group flags are kept here. If page 1 ends in the week group and page 2 starts
            // there too, page 2's entries follow with no second heading.
            if (data == null || data.size() == 0) return;
            groupByTime(data);
            notifyDataSetChanged();
        }

        /**
         * Sorts each bean by its distance from now in seconds, using updateTime as seconds. Under
         * 86400 goes to today, under 604800 (7 days) to the week group, and anything older to the
         * older group. For example, an entry updated 100000 seconds ago lands in the week group.
         * Math.abs means future timestamps are grouped by distance too. A title bean, whose title is
         * the group's label (今天, 一周内, 更早), is inserted before the first entry of each group.
         * Entries keep the server's order, so they are not re-sorted into groups.
         */
        public void groupByTime(List<HistoryBean> data) {
            // Current time in whole seconds, to compare with updateTime, which is read as seconds.
            long seconds = System.currentTimeMillis() / 1000;
            for (HistoryBean bean : data) {
                try {
                    long diff = Math.abs(seconds - bean.updateTime);
                    if (diff < 60 * 60 * 24) { // 今天
                        if (!hasTodayGroup) {
                            hasTodayGroup = true;
                            HistoryBean dayBean = new HistoryBean();
                            dayBean.isTitle = true;
                            dayBean.title = "今天";
                            historyList.add(dayBean);
                        }
                        historyList.add(bean);
                    } else if (diff < 60 * 60 * 24 * 7) {
                        if (!hasWeekGroup) {
                            hasWeekGroup = true;
                            HistoryBean weekBean = new HistoryBean();
                            weekBean.isTitle = true;
                            weekBean.title = "一周内";
                            historyList.add(weekBean);
                        }
                        historyList.add(bean);
                    } else {
                        if (!hasOlderGroup) {
                            hasOlderGroup = true;
                            HistoryBean olderBean = new HistoryBean();
                            olderBean.isTitle = true;
                            olderBean.title = "更早";
                            historyList.add(olderBean);
                        }
                        historyList.add(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public int getItemCount() {
            // The extra row is the banner, which is counted even when historyList is empty.
            return historyList.size() + 1;
        }

        /**
         * Position 0 is type 1, the banner. Every other position is a history row, type 2.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            }
            return 2;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The banner row is made visible and restarted on every bind while bannerList has
            // items, and is hidden otherwise.
            if (getItemViewType(position) == 1) {
                BannerViewHolder2 bannerHolder = (BannerViewHolder2) holder;
                if (bannerList != null && bannerList.size() > 0) {
                    ViewLayoutUtils.setViewVisible(bannerHolder.itemView, true);
                    bannerHolder.banner.setImages(bannerList);
                    bannerHolder.banner.start();
                } else {
                    ViewLayoutUtils.setViewVisible(bannerHolder.itemView, false);
                }
            } else if (getItemViewType(position) == 2) {
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                // Subtracting one skips the banner row at position 0.
                HistoryBean bean = historyList.get(position - 1);
                if (!bean.isTitle) {
                    historyViewHolder.titleMainView.setVisibility(View.GONE);
                    historyViewHolder.contentLayout.setVisibility(View.VISIBLE);
                    ImageLoader2.loadDefault(getContext(), historyViewHolder.iconView, bean.customImgUrl);
                    historyViewHolder.titleView.setText(bean.title);
                    historyViewHolder.desView.setText(bean.descript);
                    historyViewHolder.timeView.setText(bean.lastPlayTime);
                } else {
                    historyViewHolder.titleMainView.setVisibility(View.VISIBLE);
                    historyViewHolder.titleMainView.setText(bean.title);
                    historyViewHolder.contentLayout.setVisibility(View.GONE);
                }
                // In edit mode the check icon also shows on heading rows, so headings can be
                // checked too.
                historyViewHolder.checkView.setVisibility(editMode ? View.VISIBLE : View.GONE);
                historyViewHolder.checkView.setSelected(bean.isChecked());
                // A tap toggles the bean and updates the icon in place without notifying the
                // adapter. The state lives on the bean, so later rebinds show it again.
                historyViewHolder.checkView.setOnClickListener(v -> {
                    bean.toggle();
                    historyViewHolder.checkView.setSelected(bean.isChecked());
                });
                // Listeners are set again on every bind so they refer to the bean now shown by
                // this reused holder.
                historyViewHolder.deleteView.setOnClickListener(v -> notifyDelete(bean, v));
                historyViewHolder.itemView.setOnClickListener(v -> onItemClick(bean, v));
            } else if (getItemViewType(position) == 3) {
                //footer
            }
        }

        private void onItemClick(HistoryBean bean, View v) {
            // Heading rows ignore taps; entry rows open the player with the entry's resId.
            if (!bean.isTitle) {
                AppRouter.openTvPlayer(bean.resId);
            }
        }

        private void notifyDelete(HistoryBean bean, View v) {
            if (deleteListener != null) {
                deleteListener.onDelete(bean);
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every inflated view gets the current skin applied. Any type other than 1 or 2 falls
            // back to the banner layout and holder.
            if (viewType == 1) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_history_banner, parent, false);
                SkinManager.getInstance().applySkin(view);
                return new BannerViewHolder2(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_history_data, parent, false);
                SkinManager.getInstance().applySkin(view);
                return new HistoryViewHolder(view);
            }
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_history_banner, parent, false);
            SkinManager.getInstance().applySkin(view);
            return new BannerViewHolder2(view);
        }

        public void addFooter(HistoryBean bean) {
            // A null bean or a footer that is already present is ignored. With 5 elements in
            // historyList, adding the footer makes 6, so getItemCount becomes 7 and position 6 is
            // notified. The footer is bound as an ordinary type-2 row.
            if (bean == null || hasFooter) {
                return;
            }
            historyList.add(bean);
            notifyItemInserted(getItemCount() - 1);
            notifyItemChanged(getItemCount() - 1);
            hasFooter = true;
        }

        /**
         * The banner auto-plays with a 5000 ms delay. Its click position is used directly as an
         * index into the adapter's bannerList.
         */
        public class BannerViewHolder2 extends RecyclerView.ViewHolder {
            public Banner banner;

            public BannerViewHolder2(View itemView) {
                super(itemView);
                banner = itemView.findViewById(R.id.banner_magee);
                banner.setImageLoader(new BannerImageLoader());
                banner.isAutoPlay(true);
                banner.setDelayTime(5000);
                banner.setIndicatorGravity(6);
                banner.setOnBannerListener(this::onBannerClick);
            }

            private void onBannerClick(int position) {
                // For the first hard-coded skip type, a non-empty extendedField3 is parsed as JSON
                // and stored in ObjectCache under "weex_map" before navigating with
                // extendedField2. Every other type navigates with its own skipType, passing tag
                // for the second hard-coded type and itemId otherwise.
                if (bannerList.get(position).skipType.equals("4f8453f2353d465d926bbd368ebd281b")) {
                    if (!TextUtils.isEmpty(bannerList.get(position).extendedField3)) {
                        ObjectCache.getInstance().putValue("weex_map", JSON.parse(bannerList.get(position).extendedField3));
                    }
                    RouteNavigator.navigate("4f8453f2353d465d926bbd368ebd281b", bannerList.get(position).extendedField2);
                } else {
                    RouteNavigator.navigate(bannerList.get(position).skipType, bannerList.get(position).skipType.equals("35eb8339f34b4531b7238a23b55f0418") ? bannerList.get(position).tag : bannerList.get(position).itemId);
                }
            }
        }
    }

    /**
     * Each banner item handed in is a UniversalBean from bannerList, since setImages receives that
     * list; its customImgUrl is loaded at 750 by 260.
     */
    public static class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            UniversalBean recommendObjectBean = (UniversalBean) path;
            ImageLoader2.loadPngHigh(context, imageView, recommendObjectBean.customImgUrl, 750, 260);
        }
    }

    /**
     * Consulted before the recycled pool. It returns a cached view from viewCache only for type 3
     * and null for every other type, so those types go through normal recycling.
     */
    public class HistoryViewCache extends RecyclerView.ViewCacheExtension {
        @Nullable
        @Override
        public View getViewForPositionAndType(@NonNull RecyclerView.Recycler recycler, int position, int type) {
            if (type == 3) {
                return adapter.viewCache.get(position);
            }
            return null;
        }
    }
}
