/*
 * Shows one chat room by adding a ConversationFragment, given the room's RoomInfo, to the
 * container. The room comes from a "roomInfo" parcelable extra, which Companion.start sets. If
 * that extra is missing, the org id routed in as "id" is sent to getRoomInfo and the result goes
 * to showRoom. With neither, or on a failed or empty response, an error toast is shown and no
 * fragment is added.
 */
package com.telvario.magic.im.ui.conv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import api.ApiManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.im.R;
import com.telvario.magic.im.entity.RoomInfo;

import network.JsonRequestBuilder;
import network.ResultObserver;

import okhttp3.RequestBody;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util2.ToastUtil;

@Route(path = "/onlineService/chat")
public final class ConversationActivity extends BaseViewActivity {

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Filled by ARouter from the "id" route parameter; it stays "" when none is given, which
     * initView treats as missing.
     */
    @Autowired(name = "id")
    @JvmField
    @NotNull
    public String orgId = "";

    public final void requestRoomInfo(String org) {
        RequestBody body = new JsonRequestBuilder().put("orgId", org).build();
        // The observer is handed to the base activity's addCallback after subscribing.
        ResultObserver<RoomInfo> httpObserver = ApiManager.getApiService().getRoomInfo(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<RoomInfo>() {

                    @Override
                    public void onRequestError(@Nullable HttpException throwable) {
                        ToastUtil.showStringToast("获取信息错误，请稍后再试");
                    }

                    @Override
                    public void onData(@Nullable RoomInfo info) {
                        // A successful response with no data gets the same toast as a request
                        // error.
                        if (info != null) {
                            showRoom(info);
                        } else {
                            ToastUtil.showStringToast("获取信息错误，请稍后再试");
                        }
                    }

                });
        addCallback(httpObserver);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof ConversationFragment) {
            // The fragment was restored with the activity, so it is already shown.
            return;
        }
        // The extra takes priority; orgId is only used when no RoomInfo was passed.
        RoomInfo info = getIntent().getParcelableExtra("roomInfo");
        if (info != null) {
            showRoom(info);
        } else {
            if (!TextUtils.isEmpty(orgId)) {
                requestRoomInfo(orgId);
            } else {
                ToastUtil.showStringToast("获取信息错误，请稍后再试");
            }
        }
    }

    public final void showRoom(RoomInfo roomInfo) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new ConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("roomInfo", roomInfo);
        fragment.setArguments(bundle);
        // add rather than replace, so calling showRoom twice stacks two fragments; initView's
        // restore check keeps recreation from doing that.
        transaction.add(R.id.container, fragment).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_activity_conversation;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Builds an explicit intent carrying the RoomInfo, so the activity skips the network
         * request.
         */
        public final void start(@NotNull Context context, @NotNull RoomInfo roomInfo) {
            Intent intent = new Intent(context, ConversationActivity.class);
            intent.putExtra("roomInfo", roomInfo);
            context.startActivity(intent);
        }
    }
}
