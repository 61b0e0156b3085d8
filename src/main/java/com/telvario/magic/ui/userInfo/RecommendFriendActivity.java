/*
 * Shows an invite screen with an invite button and a close button. The invite button asks the
 * server for share content and starts a web-page share; the close button finishes the activity.
 * init styles the status bar and then calls initClickListeners, which wires both buttons in one
 * loop. A loading indicator covers the request.
 */
package com.telvario.magic.ui.userInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.RebuildBaseActivity;
import com.telvario.magic.R;
import com.telvario.magic.bean.GiveVideoTicketBean;
import com.telvario.magic.network.RetrofitClient;

import app.util2.ToastUtil;

import app.share.OpenRequest;

import http.HttpCallback;

/**
 * 推荐好友
 */
@Route(path = "/app/recommend")
public class RecommendFriendActivity extends RebuildBaseActivity {

    /**
     * 启动 Activity
     */
    public static void startActivity(Context context) {
        // No extras are passed, because the screen needs no input.
        Intent intent =new Intent(context,RecommendFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return  R.layout.recommend_friend_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // 设置状态栏颜色与文字颜色
        StatusBarUtils.setColorRes(this, R.color.white);
        StatusBarUtils.setLightMode(this);
        initClickListeners();
    }

    /**
     * 点击邀请按钮
     */
    private void onInviteClicked(View v) {
        requestInviteAndShare();
    }

    /**
     * 点击关闭按钮
     */
    private void onCloseClicked(View v) {
        finish();
    }

    /**
     * 邀请分享接口请求
     */
    public final void requestInviteAndShare() {
        // Each of the three callbacks dismisses it, so no outcome leaves it showing.
        showLoading();
       addCallback(RetrofitClient.getInstance().getApiService().mesInvitationUrl()
               .compose(RxSchedulers.applySchedulers())
               .subscribeWith(new HttpCallback<HttpResponse<GiveVideoTicketBean>>() {
                   @Override
                   public void onFailure(HttpResponse<GiveVideoTicketBean> data) {
                       dismissLoading();
                       ToastUtil.showTextToastWithContext(RecommendFriendActivity.this, "推荐失败,请重试");
                   }

                   @Override
                   public void onSuccess(HttpResponse<GiveVideoTicketBean> data) {
                       dismissLoading();
                       // A null body dismisses loading but shows no toast and starts no share.
                       if (data.getBody() != null) {
                           GiveVideoTicketBean head = data.getBody();
                           // Status 1 is the only value that shares. Any other status shows the
                           // same toast as a network failure.
                           if (head.getStatus() == 1) {
                               // The share is a web page built from the reply: the URL, the title,
                               // the content as description, and the image URL.
                               OpenRequest shareRequest = new OpenRequest();
                               shareRequest.setUrl(head.getUrl());
                               shareRequest.setTitle(head.getTitle());
                               shareRequest.setDesc(head.getContent());
                               shareRequest.setImageUrl(head.getImgUrl());
                               shareRequest.setShareType(OpenRequest.TYPE_WEBPAGE);
                               shareRequest.share(RecommendFriendActivity.this);
                           }else {
                               ToastUtil.showTextToastWithContext(RecommendFriendActivity.this, "推荐失败,请重试");
                           }
                       }
                   }

                   @Override
                   public void onError() {
                       dismissLoading();
                       ToastUtil.showTextToastWithContext(RecommendFriendActivity.this, "推荐失败,请重试");
                   }
               }));
    }

    //统一处理点击事件
    public final void initClickListeners() {
        // A new button id here also needs a matching branch in the listener below, or its listener
        // does nothing.
        int[] buttonIds = {R.id.button_invite, R.id.button_close};

        for (int id : buttonIds) {
            // Each lambda captures its own id from the loop, so each button's listener picks its
            // handler by that id. Both ids must exist in the layout, since setOnClickListener on a
            // null view throws.
            findViewById(id).setOnClickListener(view -> {
                if (id == R.id.button_invite) {
                    onInviteClicked(view);
                } else if (id == R.id.button_close) {
                    onCloseClicked(view);
                }
            });
        }
    }

}
