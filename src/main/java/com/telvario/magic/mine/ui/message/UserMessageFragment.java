/*
 * Shows one category of user messages as a paged list. finishRefresh posts busType, pageNum and
 * pageSize to getMessageList, replaces the list when the pager is at its start and appends
 * otherwise. Tapping a row marks that message read, may route on its busId, reloads the list and
 * announces the change. The pager is shared: hideTitleBar and markAsRead reset it, and each
 * successful load advances it.
 */
package com.telvario.magic.mine.ui.message;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.router2.AppRouter;
import app.util2.Counter;
import network.JsonRequestBuilder;
import network.ResultObserver;

import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseContentLayout;
import com.telvario.common.base.BaseViewFragment;
import com.telvario.common.entity.UserMessageListBean;
import com.telvario.common.entity.event.MessageNumberUpdateEvent;
import com.telvario.magic.mine.R;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class UserMessageFragment extends BaseViewFragment {
    public UserMessageListAdapter adapter;
    public String type;
    public RecyclerView recyclerView;
    /**
     * It is built with 1 and 20. getCurrent supplies pageNum and getMax supplies pageSize.
     */
    public final Counter pager = new Counter(1,20);


    public static UserMessageFragment newInstance(String type){
        UserMessageFragment fragment = new UserMessageFragment();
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
        // type is assigned only in initData, so this request depends on initData having run first.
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
                                // On failure the adapter shows its load-error state and both
                                // refresh flags are passed as false. The pager is not advanced, so
                                // the next call requests the same page again.
                                showContentView();
                                setRefreshEnabled(false,false);
                                adapter.showLoadError();
                            }

                            @Override
                            public void onData(UserMessageListBean data) {
                                showContentView();
                                if (pager.isAtStart()){

                                    adapter.setItems(data.getRecordList());
                                }else {
                                    adapter.addItems(data.getRecordList());
                                }
                                boolean hasNext = data.getRecordList().size() < pager.getMax();
                                setRefreshEnabled(true,hasNext);
                                // The pager advances only after the records have been applied, so
                                // the isAtStart check above still sees the page that was just
                                // requested.
                                pager.increment();
                            }
                        })
        );
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments nothing is set up, and type, recyclerView and adapter stay null.
        if(bundle == null){
            return;
        }
        type = bundle.getString("type");

        recyclerView = rootLayout.findViewById(R.id.recyclerview);
        adapter = new UserMessageListAdapter(null,type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The listener passes back the message id and its busId. markAsRead uses the id for the
        // state update and the busId for routing.
        adapter.setOnItemClickListener((id, busId) -> markAsRead(id,busId));

    }

    /**
     * Sends updateMessageState for one message id. On success, a non-empty busId is wrapped in a
     * one-element list for AppRouter.onRoutesLoaded, the list is reloaded from a reset pager, and
     * a MessageNumberUpdateEvent is posted on the default EventBus. A failure does nothing.
     */
    public final void markAsRead(String id,String busId){
        RequestBody requestBody = new JsonRequestBuilder()
                .put("id",id)
                .build();
        addDisposable(
                ApiClient.getMineService()
                        .updateMessageState(requestBody)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new ResultObserver<Object>() {
                            @Override
                            public void onData(Object data) {
                                if(!TextUtils.isEmpty(busId)) {
                                    ArrayList<String> list = new ArrayList<>();
                                    list.add(busId);
                                    AppRouter.onRoutesLoaded(list);
                                }
                                // The pager is reset before the reload so the request uses the
                                // reset page instead of the next page.
                                pager.reset();
                                finishRefresh();
                                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageNumberUpdateEvent());
                            }
                            @Override
                            public void onRequestError(HttpException ex) {

                            }
                        })
        );

    }


}
