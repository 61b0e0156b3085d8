/*
 * Shows the user's conversation list and keeps it current by polling the server while the fragment
 * is visible. A timer calls finishRefresh every 5 seconds, and each response is diffed into the
 * shared adapter through DiffRoomInfoCallback. Polling starts in onSupportVisible and stops in
 * onSupportInvisible or onDestroyView. The single disposable field holds the timer, which lets
 * each of these calls cancel the previous one. Tapping a row asks the server for that room's
 * socket URL and, on success, opens ConversationActivity with the room.
 */
package com.telvario.magic.im.ui.conv.list;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewFragment;
import com.telvario.common.base.BaseContentLayout;
import com.telvario.magic.im.R;
import com.telvario.magic.im.entity.ConversionListBean;
import com.telvario.magic.im.entity.RoomInfo;
import com.telvario.magic.im.ui.conv.ConversationActivity;

import app.util2.ToastUtil;

import imapi.ImApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import mvvm.base.BaseViewHelper;

import network.JsonRequestBuilder;
import network.ResultObserver;

import okhttp3.RequestBody;

public final class ConversationListFragment extends BaseViewFragment {

    /**
     * Created with the fragment and reused across refreshes, so each diff compares against the
     * rows already shown.
     */
    @NotNull
    public final ConversationListAdapter adapter = new ConversationListAdapter();

    /**
     * Holds the polling timer; it stays null until the first startPolling call.
     */
    @Nullable
    public Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.im_fragment_conv_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        final RecyclerView recyclerView = rootLayout.findViewById(R.id.recyclerView);
        // With no item animator, the changes from each 5-second diff appear at once instead of
        // animating.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Half a dp converted to pixels once, when the decoration is created.
            private final int dividerHeight = SizeUtils.dp2px(0.5f);

            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a gap under every row, which acts as the divider between rows.
                outRect.bottom = dividerHeight;
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The instanceof check skips the call when the position holds no RoomInfo, including a
            // null item.
            final Object item = adapter.getItem(position);
            if (item instanceof RoomInfo) {
                openRoom((RoomInfo) item);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setContentConfig(@NotNull BaseContentLayout.ContentConfig builder) {
        builder.setTitleBarEnabled(true);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Passing true makes the first load happen at once instead of after 5 seconds.
        startPolling(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Posts an empty JSON body. Both outcomes switch the page to its content state, but only a
     * non-null result replaces the rows, so a failed poll leaves the current list on screen.
     */
    @Override
    public void finishRefresh() {
        RequestBody body = new JsonRequestBuilder().build();
        this.addDisposable(ImApiService.getInstance().getConversationList(body).compose(RxSchedulers.applySchedulers()).subscribeWith(new ResultObserver<ConversionListBean>() {

            @Override
            public void onData(@Nullable ConversionListBean data) {
                pageHelper.showContent();
                if (data != null) {
                    updateList(data);
                }
            }

            @Override
            public void onRequestError(@Nullable HttpException apiException) {
                pageHelper.showContent();
            }
        }));

    }

    /**
     * Rows are matched by room and rebound only when their message or time changed.
     */
    public final void updateList(ConversionListBean bean) {
        adapter.setNewDiffData(new DiffRoomInfoCallback(bean.getList()));
    }

    /**
     * Shows a loading dialog, then requests the room URL by orgId. Success and failure both
     * dismiss the dialog before anything else runs.
     */
    public final void openRoom(RoomInfo room) {
        BaseViewHelper.showLoadingDialog(this);
        RequestBody body = new JsonRequestBuilder().put("orgId", room.orgId).build();
        this.addDisposable(ImApiService.getInstance().getRoomUrl(body).compose(RxSchedulers.applySchedulers()).subscribeWith(new ResultObserver<String>() {

            @Override
            public void onData(@Nullable String data) {
                BaseViewHelper.dismissLoadingDialog(ConversationListFragment.this);
                if (!TextUtils.isEmpty(data)) {
                    // The URL is written into the tapped RoomInfo object itself, so the activity
                    // receives it with the room.
                    room.roomWsUrl = data;
                    ConversationActivity.Companion companion = ConversationActivity.Companion;
                    FragmentActivity activity = getActivity();
                    // Throws if the fragment is no longer attached when the response arrives.
                    Objects.requireNonNull(activity);
                    companion.start(activity, room);
                } else {
                    ToastUtil.showStringToast("获取信息失败，请稍后再试");
                }
            }

            @Override
            public void onRequestError(@Nullable HttpException apiException) {
                BaseViewHelper.dismissLoadingDialog(ConversationListFragment.this);
                ToastUtil.showStringToast("获取信息失败，请稍后再试");
            }
        }));
    }

    /**
     * Disposes any running timer first, so at most one timer from this method runs at a time. With
     * withoutDelay true, ticks come at 0, 5, 10 seconds; with false, at 5, 10, 15.
     */
    public final void startPolling(boolean withoutDelay) {
        if (disposable != null) {
            disposable.dispose();
        }
        // reload the list every 5 seconds
        disposable = Observable.interval(withoutDelay ? 0L : 5L, 5L, TimeUnit.SECONDS)
                .doOnNext(aLong -> {
                    // Runs on the interval's scheduler thread, because observeOn is placed after
                    // doOnNext and so does not affect it.
                    finishRefresh();
                    Log.e("devuser", "startTimer " + aLong);
                }).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }
}
