/*
 * Lists member on-demand videos in a paged two-column grid with pull-to-refresh and load-more, and
 * runs two ticket flows from each item. pageNum carries the paging state: loadVodList requests
 * that page, replaces the list for page 1 or appends later pages, and advances pageNum only on
 * success. Playing shows a loading state and checks permission. An unexpired permission opens
 * VideoDetailActivity directly; otherwise a confirm dialog leads to useViewingTicket, which opens
 * the detail screen unless the purchase fails. Giving asks for confirmation, calls
 * mesGiveVideoTicket and shares the returned web page. vod_num, the ticket count from the
 * launching intent, is shown in both dialogs and passed to the adapter.
 */
package com.telvario.magic.ui.userInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BackActivity;
import com.telvario.common.entity.VideoPermissionBean;
import com.telvario.common.utils.SpacesItemDecoration;
import com.telvario.magic.R;
import com.telvario.magic.bean.GiveVideoTicketBean;
import com.telvario.magic.bean.UserVodBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.UserVodAdapter;
import com.telvario.play.ui.program.VideoDetailActivity;

import app.util2.ToastUtil;

import api.ApiClient;

import app.ApiUrls;

import com.telvario.common.base.LoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import dialog.ConfirmDialog;

import app.share.OpenRequest;

import http.HttpCallback;

public class UserVODActivity extends BackActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    public RecyclerView vodRecyclerView;
    public UserVodAdapter vodAdapter;

    public SwipeRefreshLayout refreshLayout;
    /**
     * Next page to request. Starts at 1, is set back to 1 by onRefresh, and goes up by one after
     * each successful load.
     */
    public int pageNum = 1;
    /**
     * Read once from the num extra in initViews; 0 when the extra is absent.
     */
    public int vod_num = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_vod;
    }

    @Override
    public String getTitleText() {
        return "会员点播专区";
    }

    public static void startActivity(Context context, int vod_num) {
        // The count travels in the num extra that initViews reads.
        context.startActivity(new Intent(context, UserVODActivity.class).putExtra("num",vod_num));
    }

    @Override
    public void initViews() {
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        vodRecyclerView = findViewById(R.id.rvVodList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        vodRecyclerView.setLayoutManager(layoutManager);
        // Read before the adapter is built, since the adapter takes it in its constructor.
        vod_num = getIntent().getIntExtra("num", 0);
        vodAdapter = new UserVodAdapter(this, null, vod_num);
        vodRecyclerView.setAdapter(vodAdapter);
        refreshLayout.setOnRefreshListener(this);
        vodAdapter.setOnLoadListener(this);

        vodRecyclerView.addItemDecoration(new SpacesItemDecoration(2, false));
        // The first load uses pageNum 1, so it replaces the empty list.
        loadVodList();

        // Give taps go through a confirm dialog before any request is made.
        vodAdapter.setOnGiveClickListener(vodBean -> showGiveDialog(vodBean));

        vodAdapter.setOnPlayVideoListener(vodBean -> {
            // Loading is shown before the check, and every callback of checkVodPermission ends it.
            showLoadingAndRequest();
            checkVodPermission(vodBean);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next success replace the list instead of appending to it.
        pageNum = 1;
        loadVodList();
    }

    @Override
    public void onLoadMore() {
        // Requests whatever page pageNum holds, which the last success already advanced.
        loadVodList();
    }

    /**
     * 点击【赠送】按钮
     */
    private void showGiveDialog(UserVodBean.AllAdvListBean vodBean) {
        // Confirming costs one ticket; the dialog shows vod_num as text.
        ConfirmDialog giveTicketDialog = new ConfirmDialog(this, String.valueOf(vod_num), "点击【赠送】即将消耗1张观影券");
        giveTicketDialog.setOnSureClickListener(v -> {
            // Dismissed before the request, so the dialog does not stay up while the request runs.
            giveTicketDialog.dismiss();
            giveVodTicket(vodBean);
        });
        giveTicketDialog.show();
    }

    public final void giveVodTicket(UserVodBean.AllAdvListBean vodBean) {
        Map<String, String> params = new HashMap<>();
        // The video id is the only parameter, sent as resId.
        params.put("resId", vodBean.getId());
        String json = ApiUrls.toRequestJson(params);
        RequestBody requestBody = RequestBody
                .create(MediaType.get("application/json; charset=utf-8"), json);

        HttpCallback<HttpResponse<GiveVideoTicketBean>> disposable = RetrofitClient
                .getInstance()
                .getApiService()
                .mesGiveVideoTicket(requestBody)
                .compose(RxSchedulers.<HttpResponse<GiveVideoTicketBean>>applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<GiveVideoTicketBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<GiveVideoTicketBean> response) {
                        // A null body shows nothing.
                        if (response.getBody() != null) {
                            GiveVideoTicketBean share = response.getBody();
                            // Only status 1 shares the returned page as a web-page share with its
                            // url, title, content and image. Any other status shows a failure
                            // toast.
                            if (share.getStatus() == 1) {
                                OpenRequest shareRequest = new OpenRequest();
                                shareRequest.setUrl(share.getUrl());
                                shareRequest.setTitle(share.getTitle());
                                shareRequest.setDesc(share.getContent());
                                shareRequest.setImageUrl(share.getImgUrl());
                                shareRequest.setShareType(OpenRequest.TYPE_WEBPAGE);
                                shareRequest.share(UserVODActivity.this);
                            } else {
                                ToastUtil.showTextToastWithContext(UserVODActivity.this, "赠送失败,请重试");
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse<GiveVideoTicketBean> response) {
                        ToastUtil.showTextToastWithContext(UserVODActivity.this, "赠送失败,请重试");
                    }

                    // Network errors are silent here, unlike a server failure, which shows a
                    // toast.
                    @Override
                    public void onError() {
                    }

                });

        addDisposable(disposable);
    }

    /**
     * Fixed page size of 20; the page number comes from pageNum.
     */
    public final void loadVodList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "20");
        String json = ApiUrls.toRequestJson(params);
        RequestBody requestBody = RequestBody
                .create(MediaType.get("application/json; charset=utf-8"), json);

        HttpCallback<HttpResponse<UserVodBean>> disposable = RetrofitClient
                .getInstance()
                .getApiService()
                .getUserVod(requestBody)
                .compose(RxSchedulers.<HttpResponse<UserVodBean>>applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<UserVodBean>>() {

                    @Override
                    public void onSuccess(HttpResponse<UserVodBean> response) {
                        // Every callback stops the refresh spinner, whether the load came from a
                        // pull or from load-more.
                        refreshLayout.setRefreshing(false);

                        // pageNum moves on first: filling the list may ask for the next page at once.
                        if (pageNum++ == 1) {
                            // Reached when the request was for page 1, which leaves pageNum at 2.
                            // The new page replaces everything shown.
                            vodAdapter.setItems(response.getBody().getAllAdvList());
                        } else {
                            // Later pages append; for example, a request for page 3 leaves pageNum
                            // at 4.
                            vodAdapter.addItems(response.getBody().getAllAdvList());
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse<UserVodBean> response) {
                        refreshLayout.setRefreshing(false);
                        // pageNum is not advanced on failure, so the next load asks for the same
                        // page again.
                        ToastUtil.showTextToastWithContext(UserVODActivity.this, "加载失败,请重试");
                    }

                    @Override
                    public void onError() {
                        refreshLayout.setRefreshing(false);
                        ToastUtil.showTextToastWithContext(UserVODActivity.this, "加载失败,请重试");
                    }
                });

        addDisposable(disposable);
    }

    /**
     * 播放视频跳转详情前的验证
     */
    public final void checkVodPermission(UserVodBean.AllAdvListBean allAdvListBean) {
        Map<String, String> bundleParams = new HashMap<>();
        bundleParams.put("bundleId", allAdvListBean.getId());
        String json = ApiUrls.toRequestJson(bundleParams);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        HttpCallback<HttpResponse<VideoPermissionBean>> disposable = ApiClient.getInstance().checkPermission(requestBody)

                .compose(RxSchedulers.<HttpResponse<VideoPermissionBean>>applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<VideoPermissionBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<VideoPermissionBean> response) {

                        // Milliseconds divided by 1000 give Unix seconds, the unit expireTime is
                        // compared in. For example, expireTime 1000 with now at 1001 counts as
                        // expired, while now at 1000 still plays.
                        long currentTimeStamp = System.currentTimeMillis() / 1000;

                        VideoPermissionBean videoPermissionBean = response.getBody();

                        // Loading ends before the branch, so it is gone whether a dialog or the
                        // detail screen follows.
                        requestAndDismissLoading();

                        if (currentTimeStamp > videoPermissionBean.expireTime) {
                            // Once past expireTime, the user must confirm spending a ticket before
                            // watching.
                            runOnUiThread(() -> showUseTicketDialog(allAdvListBean));

                        } else {
                            // 已经购买跳转到视频详情
                            VideoDetailActivity.startActivity(UserVODActivity.this, allAdvListBean.getId());
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse<VideoPermissionBean> response) {
                        // Failures and errors only end the loading; the video is not opened.
                        requestAndDismissLoading();
                    }

                    @Override
                    public void onError() {
                        requestAndDismissLoading();
                    }
                });

        addDisposable(disposable);

    }

    // 使用观影券观看前的确认提示
    private void showUseTicketDialog(UserVodBean.AllAdvListBean allAdvListBean) {
        // The message names the video and a 48-hour validity. Confirming dismisses the dialog and
        // spends the ticket.
        ConfirmDialog useTicketDialog = new ConfirmDialog(UserVODActivity.this, String.valueOf(vod_num), "观看【" + allAdvListBean.getTitle() + "】即将消耗1张观影券\n有效期48小时");
        useTicketDialog.setOnSureClickListener(v -> {
            useTicketDialog.dismiss();
            // 使用观影券
            useViewingTicket(allAdvListBean.getId());
        });
        useTicketDialog.show();
    }

    /**
     * Sends the video id as businessId to useTicket. Afterwards it opens VideoDetailActivity for
     * that id, except when the status says the purchase failed.
     */
    public void useViewingTicket(String id) {
        Logger.info("id : " + id);
        Map<String, String> params = new HashMap<>();
        params.put("businessId", id);
        String json = ApiUrls.toRequestJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);

        HttpCallback<HttpResponse> disposable = ApiClient
                .getInstance()
                .useTicket(requestBody)
                .compose(RxSchedulers.<HttpResponse>applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {

                    @Override
                    public void onSuccess(HttpResponse response) {
                        Logger.info("useViewingTicket " + response.getMsgInfo() + " " + response.getBody());
                        // The body is an untyped Map, so status arrives as a Double. It is unboxed
                        // and narrowed, so 2.0 becomes 2.
                        Map maps = (Map) response.getBody();
                        Logger.info("getViewingTicketRecord onSuccess " + maps);
                        if (maps != null && maps.get("status") != null) {
                            // Statuses 1 and 2 show a toast and fall through to the detail screen,
                            // while 3 shows a toast and returns. Any other status, or no status at
                            // all, opens the detail screen without a toast.
                            switch ((int) (double) maps.get("status")) {
                                case 1:
                                    Toast.makeText(getApplicationContext(), "购买成功", Toast.LENGTH_SHORT).show();
                                    break;
                                case 2:
                                    Toast.makeText(getApplicationContext(), "该视频已经购买", Toast.LENGTH_SHORT).show();
                                    break;
                                case 3:
                                    Toast.makeText(getApplicationContext(), "该视频购买失败", Toast.LENGTH_SHORT).show();
                                    return;
                            }
                        }
                        VideoDetailActivity.startActivity(UserVODActivity.this, id);
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        Logger.debug("useViewingTicket" + response.toString());
                        // Failure and error show the same toast and do not open the video.
                        Toast.makeText(getApplicationContext(), "该视频购买失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError() {
                        Logger.debug("useViewingTicket onError");
                        Toast.makeText(getApplicationContext(), "该视频购买失败", Toast.LENGTH_SHORT).show();
                    }

                });
        addDisposable(disposable);
    }


}
