/*
 * Shows a paged list of a user's fans, each row with a follow button. start() passes the user id
 * as the "user_id" extra, initViews() reads it and wires the RecyclerView to FansAdapter, and
 * loadData() asks for one page at a time by sending userId, pageNum and pageSize. Each successful
 * page is merged into fansList and the paging helper advances. The adapter renders straight from
 * fansList, and its button calls updateFollow(). On success, updateFollow() writes the server's
 * returned status back into the same list entry and redraws only that row. fansList and paging are
 * the state shared by the loading, binding and follow paths.
 */
package com.telvario.magic.mine.ui.user;

import user.UserSession;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.telvario.base.network.HttpException;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.base.ActivityConfig.ConfigBuilder;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.FansBean;
import com.telvario.magic.bean.FollowBean;

import app.image.ImageLoader2;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.OnViewClickListener;

import network.ResultObserver;
import http.HttpCallback;
import network.JsonRequestBuilder;

import paging.PagingHelper;

import app.router2.AppRouter;

import skin.SkinManager;

/**
 * 宝宝秀粉丝列表
 */
public class FansListActivity extends BaseViewActivity {

    /**
     * Backing list for the adapter; row positions index into it. It is cleared only when the first
     * page arrives, and later pages are appended to it.
     */
    public final List<FansBean.ListBean> fansList = new ArrayList<>();

    public RecyclerView recyclerView;
    public FansAdapter adapter;
    public String userId;

    /**
     * Supplies pageNum and pageSize for each request. It advances only after a page is delivered,
     * so a failed request leaves the page number where it was.
     */
    public final PagingHelper paging = new PagingHelper();

    /**
     * The "user_id" extra key must match the key initViews() reads back.
     */
    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, FansListActivity.class);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_babyshow_fanslist;
    }

    @Override
    public void applyImmersionConfig(ConfigBuilder config) {
        config.showTitleBar(true)
                .showBackButton(true)
                .enableRefresh(true)
                .enableLoadMore(true);
    }

    /**
     * Overridden to reset the paging helper rather than touch any view.
     */
    @Override
    public void hideLoading() {
        paging.reset();
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        setNavigationBarColor(Color.WHITE);
        setTitle("粉丝");
        // Read here, before loadData() builds its request body from it.
        userId = getIntent().getStringExtra("user_id");

        recyclerView = findViewById(R.id.rlv_fans_list);
        // With no item animator, notifyItemChanged() after a follow change redraws the row in
        // place, without a change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FansAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // The page number and page size come from the helper at call time, so each call requests
        // whatever page the helper currently points to.
        RequestBody body = new JsonRequestBuilder()
                .put("userId", userId)
                .put("pageNum", paging.getPageNum())
                .put("pageSize", paging.getPageSize())
                .build();

        addCallback(ApiClient.getMineService().getFansList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<FansBean>() {
                    @Override
                    public void onRequestError(HttpException apiException) {
                        // On error only the error view is shown. fansList and the page number keep
                        // their previous values, so a retry asks for the same page.
                        showErrorView();
                        setStatusBarDarkFont(false, false);
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onData(FansBean result) {
                        showContentView();
                        List<FansBean.ListBean> list = result.getList();

                        // The first page replaces the whole list and later pages append. For
                        // example, a refresh at page one drops the old rows before the new ones
                        // are added.
                        if (paging.isFirstPage()) {
                            fansList.clear();
                        }

                        fansList.addAll(list);
                        // A short page means the end was reached. For example, a pageSize of 20
                        // with 7 items returned gives loadAll true, while exactly 20 gives false.
                        boolean loadAll = list.size() < paging.getPageSize();
                        setStatusBarDarkFont(true, loadAll);

                        // The whole list is notified because a page may have both cleared and
                        // appended rows.
                        adapter.notifyDataSetChanged();
                        // Advanced only after the data has been merged, so the next loadData()
                        // asks for the following page.
                        paging.nextPage();
                    }
                }));
    }

    /**
     * Sends a follow or unfollow request for the fan at position on behalf of the signed-in user.
     * The failure and error callbacks do nothing, so on any failure the row keeps its old status
     * and button. On success the status returned by the server, not the requested one, is stored
     * in fansList and only that row is refreshed.
     */
    public final void updateFollow(String followUserId, int followStatus, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("associatedId", followUserId);
        params.put("typeFlag", "0");
        // The requested value is sent as text; the click handler passes 1 to follow and 0 to
        // unfollow, so this is "1" or "0".
        params.put("enable", followStatus + "");
        String json = JsonUtils.toJson(params, Map.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addCallback(ApiClient.getMineService().followOption(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<FollowBean>>() {
                    @Override
                    public void onFailure(HttpResponse<FollowBean> baseApiBean) {

                    }

                    @Override
                    public void onSuccess(HttpResponse<FollowBean> baseApiBean) {
                        FollowBean followBean = baseApiBean.getBody();
                        if (followBean != null) {
                            // The row at position is updated only when the response carries a
                            // FollowBean; a null body leaves the list unchanged.
                            fansList.get(position).setFollowStatus(followBean.followStatus);
                            adapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * Binds rows directly from the activity's fansList, so every change to that list must be
     * followed by a notify call.
     */
    public class FansAdapter extends BaseLoadAdapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_fans_list, parent, false);
            // The skin is applied once, when a holder is inflated, not on each bind.
            SkinManager.getInstance().apply(view);
            return new FansViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            FansViewHolder viewHolder = (FansViewHolder) holder;

            // An empty icon URL skips the load call and clears the image and any load still running
            // for it, so a recycled holder does not keep the image it had before.
            if (!TextUtils.isEmpty(fansList.get(position).getIcon())) {
                ImageLoader2.loadDefault(context, viewHolder.iv_user_icon, fansList.get(position).getIcon());
            } else {
                Glide.with(context).clear(viewHolder.iv_user_icon);
            }

            viewHolder.tv_user_name.setText(fansList.get(position).getBabyName());
            viewHolder.tv_fans_num.setText(String.valueOf(fansList.get(position).getFunsCount()));

            // Rows whose isSelfStatus is true hide the follow button entirely.
            if (fansList.get(position).isSelfStatus()) {
                viewHolder.tv_detail_btn.setVisibility(View.GONE);
            } else {
                viewHolder.tv_detail_btn.setVisibility(View.VISIBLE);
                // Status 3 shows a grey "mutual follow" button, 2 a "follow back" button, 1 a
                // red-outlined "following" button, and any other value a plain "follow" button.
                if (fansList.get(position).getFollowStatus() == 3) {
                    viewHolder.tv_detail_btn.setText("互相关注");
                    viewHolder.tv_detail_btn.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.tv_detail_btn.setBackgroundResource(R.drawable.shape_mine_btn_grey_bg);
                } else if (fansList.get(position).getFollowStatus() == 2) {
                    viewHolder.tv_detail_btn.setText("互关");
                    viewHolder.tv_detail_btn.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.tv_detail_btn.setBackgroundResource(R.drawable.shape_mine_btn_unfollow_bg);
                } else if (fansList.get(position).getFollowStatus() == 1) {
                    viewHolder.tv_detail_btn.setText("已关注");
                    viewHolder.tv_detail_btn.setTextColor(context.getResources().getColor(R.color.red));
                    viewHolder.tv_detail_btn.setBackgroundResource(R.drawable.shape_mine_btn_red_stroke_bg);
                } else {
                    viewHolder.tv_detail_btn.setText("关注");
                    viewHolder.tv_detail_btn.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.tv_detail_btn.setBackgroundResource(R.drawable.shape_mine_btn_unfollow_bg);
                }
            }

            // The status is read from fansList at click time, not at bind time. For example, a row
            // with status 2 sends enable 1, and the reply's status then redraws the button.
            viewHolder.tv_detail_btn.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // 已关注(1)或互相关注(3)时取消关注，否则关注
                    if (fansList.get(position).getFollowStatus() == 3) {
                        updateFollow(fansList.get(position).getUserId(), 0, position);
                    } else if (fansList.get(position).getFollowStatus() == 2) {
                        updateFollow(fansList.get(position).getUserId(), 1, position);
                    } else if (fansList.get(position).getFollowStatus() == 1) {
                        updateFollow(fansList.get(position).getUserId(), 0, position);
                    } else {
                        updateFollow(fansList.get(position).getUserId(), 1, position);
                    }
                }
            });

            // Tapping anywhere else on the row opens that fan's page.
            viewHolder.itemView.setOnClickListener(v -> openBabyShow(position, v));
        }

        /**
         * Routes to "/newBabyShow/mine" with the fan's userId as its only parameter.
         */
        private void openBabyShow(int position, View v) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", fansList.get(position).getUserId());
            AppRouter.routeWithParams("/newBabyShow/mine", params);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return fansList == null ? 0 : fansList.size();
        }

        /**
         * Caches the four row views once per holder so binding does no view lookups.
         */
        public class FansViewHolder extends RecyclerView.ViewHolder {

            public ImageView iv_user_icon;
            public TextView tv_user_name;
            public TextView tv_fans_num;
            public TextView tv_detail_btn;

            public FansViewHolder(View view) {
                super(view);
                iv_user_icon = view.findViewById(R.id.iv_user_icon);
                tv_user_name = view.findViewById(R.id.tv_user_name);
                tv_fans_num = view.findViewById(R.id.tv_fans_num);
                tv_detail_btn = view.findViewById(R.id.tv_detail_btn);
            }
        }
    }
}
