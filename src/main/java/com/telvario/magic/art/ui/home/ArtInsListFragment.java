package com.telvario.magic.art.ui.home;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewFragment;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.RecommendAgentBean;
import com.telvario.magic.art.ui.adapter.SortAgentItemAdapter;

import api.ArtApi;

import io.reactivex.disposables.Disposable;

import app.util3.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ResultObserver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import paging.PagingHelper;

/**
 * One list tab of the art tab: the schools of a city in one order (type 1 recommended, 2 nearest,
 * 3 smart sort: the search page's order values), paged, through the school search. A tap opens
 * the school (route /art/orgDetail).
 */
public final class ArtInsListFragment extends BaseViewFragment {

    @NotNull
    public static final Companion Companion = new Companion();

    public int type;

    @Nullable
    public String cityCode;

    @NotNull
    public final List<RecommendAgentBean.AgentBean> agentList = new ArrayList<>();

    @NotNull
    public final PagingHelper pageHelper = new PagingHelper();

    @Nullable
    public SortAgentItemAdapter adapter;

    /** The page request on its way, dropped when a refresh starts again from the first page. */
    @Nullable
    public Disposable pending;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
            cityCode = arguments.getString("cityCode");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.art_fragment_ins_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = this.rootLayout.findViewById(R.id.rlv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SortAgentItemAdapter(agentList);
        adapter.setOnLoadMoreListener(this::loadAgents, recyclerView);
        adapter.setOnItemClickListener((quickAdapter, view, position) ->
                ARouter.getInstance().build("/art/orgDetail").withString("id", agentList.get(position).orgId)
                        .navigation(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void finishRefresh() {
        if (pending != null) {
            pending.dispose();
        }
        pageHelper.reset();
        loadAgents();
    }

    /**
     * The art tab hands each tab its city; a tab whose list is not built yet loads it when built.
     */
    public final void refreshByCity(@Nullable String city) {
        this.cityCode = city;
        if (adapter != null) {
            finishRefresh();
        }
    }

    public final void loadAgents() {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityCode);
        // coordinates only for the located city, as on the search page
        LocationHelper location = LocationHelper.getInstance();
        if (TextUtils.isEmpty(cityCode) || TextUtils.equals(cityCode, location.getCityCode())) {
            params.put("lng", location.getLng());
            params.put("lat", location.getLat());
        }
        params.put("order", String.valueOf(type));
        params.put("pageNum", pageHelper.getPageNum());
        params.put("pageSize", pageHelper.getPageSize());
        pending = ArtApi.getApiService().searchAgents(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<RecommendAgentBean>() {
                    @Override
                    public void onData(@Nullable RecommendAgentBean bean) {
                        if (pageHelper.isFirstPage()) {
                            agentList.clear();
                        }
                        if (bean != null && bean.orgList != null) {
                            agentList.addAll(bean.orgList);
                        }
                        if (bean == null || bean.pageNum >= bean.pageCount) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreComplete();
                        }
                        adapter.notifyDataSetChanged();
                        pageHelper.nextPage();
                    }

                    @Override
                    public void onRequestError(@Nullable HttpException e) {
                        if (!pageHelper.isFirstPage()) {
                            adapter.loadMoreFail();
                        }
                    }
                });
        addDisposable(pending);
    }

    public static final class Companion {

        @NotNull
        public final ArtInsListFragment newInstance(int type, @Nullable String cityCode) {
            ArtInsListFragment fragment = new ArtInsListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putString("cityCode", cityCode);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
