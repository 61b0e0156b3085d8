/*
 * Loads one notification category page by page from getMessageList and shows the records through
 * VipNotificationAdapter. The first page replaces the list and later pages are appended to it. The
 * category comes from the "type" argument set by newInstance and read in initData. Tapping a row
 * opens VipNotificationDetailActivity with that record, and no read state is sent and nothing is
 * reloaded.
 */
package com.telvario.magic.mine.ui.message;

import android.os.Bundle;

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
import com.telvario.common.entity.UserMessageListBean;
import com.telvario.magic.mine.R;

import okhttp3.RequestBody;

public class VipNotificationFragment extends BaseViewFragment {
    public VipNotificationAdapter adapter;
    public String type;
    public RecyclerView recyclerView;
    /**
     * getCurrent and getMax become pageNum and pageSize, and the counter advances only after a
     * successful page.
     */
    public final Counter pager = new Counter(1,20);


    public static VipNotificationFragment newInstance(String type){
        VipNotificationFragment fragment = new VipNotificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_user_message;
    }

    @Override
    public void hideTitleBar() {
        // This is the only place in this class that resets the page counter.
        pager.reset();
    }

    @Override
    public void setContentConfig(BaseContentLayout.ContentConfig config) {
        config.setRefreshEnabled(true).setTitleBarEnabled(true).setEnableLoadMore(true);
    }
    /**
     * 触发刷新业务
     */
    @Override
    public void finishRefresh(){
        // type is set only in initData, so this request depends on initData having run first.
        RequestBody requestBody = new JsonRequestBuilder()
                .put("busType",type)
                .put("pageNum",pager.getCurrent())
                .put("pageSize",pager.getMax())
                .build();
        addDisposable(
                ApiClient.getMineService()
                        .getMessageList(requestBody)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new ResultObserver<UserMessageListBean>() {
                            @Override
                            public void onRequestError(HttpException ex) {
                                // A failure leaves the pager where it is, so the next call asks
                                // for the same page again. The adapter shows its load-error state.
                                showContentView();
                                setRefreshEnabled(false,false);
                                adapter.showLoadError();
                            }

                            @Override
                            public void onData(UserMessageListBean data) {
                                showContentView();
                                // The start page replaces the items, and later pages are appended.
                                if (pager.isAtStart()){

                                    adapter.setItems(data.getRecordList());
                                }else {
                                    adapter.addItems(data.getRecordList());
                                }
                                boolean hasNext = data.getRecordList().size() < pager.getMax();
                                setRefreshEnabled(true,hasNext);
                                // The counter is incremented after the isAtStart check, so that
                                // check sees the page just loaded.
                                pager.increment();
                            }
                        })
        );
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle == null){
            return;
        }
        type = bundle.getString("type");

        recyclerView = rootLayout.findViewById(R.id.recyclerview);
        // The adapter starts with no items and is filled by the pages that finishRefresh loads.
        adapter = new VipNotificationAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Clicks arrive with the full record, which openDetail passes straight on to the detail
        // activity.
        adapter.setOnItemClickListener(this::openDetail);

    }

    /**
     * Starts the detail screen for the tapped record from the hosting activity.
     */
    private void openDetail(final UserMessageListBean.RecordListBean item) {
        VipNotificationDetailActivity.startActivity(getActivity(), item);
    }
}
