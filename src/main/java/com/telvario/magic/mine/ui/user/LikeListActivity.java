/*
 * Shows a paged list of like notifications from the mine service, with pull-to-refresh, load-more
 * driven by the adapter, and a tap that opens the liked video. The page field is shared state:
 * refresh and onResume reset it to 1, loadLikes sends it as pageNum, and only a successful
 * response with at least one record advances it. Results for page 1 replace the records list and
 * later pages append to it. The inner LikeAdapter reads that same list for its count and rows. A
 * tap on a row sends a separate read-state request before routing to the video screen.
 */
package com.telvario.magic.mine.ui.user;

import app.image.ImageLoader2;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Intent;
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

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util.DateUtils2;
import app.util.StatusBarUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.common.base.RebuildBaseActivity;
import com.telvario.common.entity.UserMessageListBean;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magic.mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.telvario.common.base.LoadMoreListener;
import listener.OnViewClickListener;

import api.ApiClient;

import skin.SkinManager;

import http.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LikeListActivity extends RebuildBaseActivity {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LikeAdapter adapter;
    /**
     * Next page to request, starting at 1. It is advanced only after a success that returned
     * records, so a failed or empty load asks for the same page again on the next load-more.
     */
    private int page = 1;
    /**
     * Backing list shared with LikeAdapter. Every change to it in loadLikes is followed by
     * notifyDataSetChanged, so the adapter's count stays in step with its contents.
     */
    private List<UserMessageListBean.RecordListBean> records = new ArrayList<>();
    private TextView titleView;

    /**
     * Passes no extras; the list is fetched from onResume, not from anything in the intent.
     */
    public static void startLikeList(Activity activity){
        Intent intent = new Intent(activity, LikeListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * initViews has to run before bindListeners, because the listeners are attached to the
     * refreshLayout and adapter that initViews creates.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this,R.color.white);
        StatusBarUtils.setLightStatusBar(this);
        initViews();
        bindListeners();

    }

    /**
     * Posts a JSON body with the fixed type ADDLIKE, the current page and a page size of 20. Each
     * callback uses page to decide whether this was a refresh (page 1) or a load-more.
     */
    private void loadLikes() {
        Map params = new HashMap();
        params.put("busType", "ADDLIKE");
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");
        final String json = JsonUtils.toJson(params, Map.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        HttpCallback<HttpResponse<UserMessageListBean>> callback = ApiClient.getMineService().getMessageList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<UserMessageListBean>>() {

                    @Override
                    public void onFail(HttpResponse<UserMessageListBean> response) {
                        // A failure only stops the matching indicator: the refresh spinner for
                        // page 1, the adapter's load-more state otherwise. The records and page
                        // are left as they were.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse<UserMessageListBean> response) {
                        // A null or empty record list is treated as no more data and handled in
                        // the else branch.
                        List<UserMessageListBean.RecordListBean> recordList = response.getBody().getRecordList();
                        if (recordList != null && recordList.size() > 0) {
                            // For example, a refresh that returns 20 records clears the old rows,
                            // adds the 20 and leaves page at 2. A load-more that then returns 20
                            // more appends them, making 40, and sets page to 3.
                            if (page == 1) {
                                records.clear();
                                refreshLayout.finishRefresh();
                            } else {
                                adapter.loadMoreComplete();
                            }
                            records.addAll(recordList);
                            adapter.notifyDataSetChanged();
                            page++;
                        } else {
                            // An empty first page still clears and redraws, so a refresh that
                            // returns nothing shows an empty list rather than stale rows. An empty
                            // later page only ends load-more and leaves page unchanged.
                            if (page == 1) {
                                records.clear();
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                });
        addCallback(callback);
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response handler replace the list instead of appending
                // to it.
                page = 1;
                loadLikes();
            }
        });
        // This does not reset page, so it requests whatever page the last non-empty success left
        // behind.
        adapter.setOnLoadListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadLikes();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LikeListActivity.this.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_babyshow_common_list;
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.layout_refresh);
        recyclerView = findViewById(R.id.rlv_common_list);
        titleView = findViewById(R.id.tv_title);
        titleView.setText("获赞");
        // The refresh layout's own load-more is turned off, so only the adapter's LoadMoreListener
        // requests later pages.
        refreshLayout.setEnableLoadMore(false);
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LikeAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds each entry of the activity's records list to an item_babyshow_likelist row, and routes
     * taps to the read-state request and the video screen.
     */
    private class LikeAdapter extends BaseLoadAdapter {
        public class LikeViewHolder extends RecyclerView.ViewHolder {
            public ImageView avatarView;
            public TextView nameView;
            public TextView descView;
            public ImageView coverView;
            public View unreadView;
            public LikeViewHolder(View itemView) {
                super(itemView);
                avatarView = itemView.findViewById(R.id.iv_user_icon);
                nameView = itemView.findViewById(R.id.tv_user_name);
                descView = itemView.findViewById(R.id.tv_desc);
                coverView = itemView.findViewById(R.id.iv_image);
                unreadView = itemView.findViewById(R.id.view_unread);
            }
        }

        @Override
        public int getItemCount() {
            return records == null ? 0 : records.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LikeViewHolder likeViewHolder = (LikeViewHolder) holder;
            final UserMessageListBean.RecordListBean record = records.get(position);
            // Each record carries its details as a JSON string in getObject(). That string is
            // parsed on every bind into a Comment, which supplies the avatar, nick, title, cover
            // and bus id.
            final UserMessageListBean.Comment comment = JsonUtils.fromJson(record.getObject(), UserMessageListBean.Comment.class);
            // A stats value of 1 hides the unread dot; any other value shows it.
            if (record.getStats() == 1){
                likeViewHolder.unreadView.setVisibility(View.GONE);
            } else {
                likeViewHolder.unreadView.setVisibility(View.VISIBLE);
            }
            // When there is no icon URL, any Glide request on the view is cleared, so a recycled
            // row does not keep the previous user's avatar.
            if (!TextUtils.isEmpty(comment.getUserIcon())) {
                ImageLoader2.loadDefault(context, likeViewHolder.avatarView, comment.getUserIcon());
            } else {
                Glide.with(context).clear(likeViewHolder.avatarView);
            }
            likeViewHolder.nameView.setText(comment.getUserNick());
            // If timeAgo returns an empty string, the description is just the title. Otherwise the
            // time follows a middle dot; for example, a title "Clip" with a time "2h" gives "Clip
            // · 2h".
            String time = DateUtils2.timeAgo(record.getSystemDateTime());
            if (TextUtils.isEmpty(time)){
                likeViewHolder.descView.setText(comment.getBusTitle());
            } else {
                likeViewHolder.descView.setText(comment.getBusTitle()+" · "+time);
            }
            ImageLoader2.loadFit(context, likeViewHolder.coverView, comment.getRightCover(), 100, 140);
            likeViewHolder.itemView.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // The read request is sent on every tap, even when there is no bus id to open.
                    // The unread dot is not changed here; a later reload, such as onResume on
                    // returning, shows the new state.
                    markMessageRead(record.getId());
                    if (!TextUtils.isEmpty(comment.getBusId())) {
                        List<String> busIds = new ArrayList<>();
                        busIds.add(comment.getBusId());
                        // Opens the video route with a one-element id list at position 0, an empty
                        // group id and activity id, and isDemoShow set to false.
                        ARouter.getInstance().build("/babyshow/babyShowVideo")
                                .withStringArrayList("list", (ArrayList<String>) busIds)
                                .withInt("position", 0)
                                .withString("groupId", "")
                                .withString("actId", "")
                                .withBoolean("isDemoShow", false)
                                .navigation();
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view is inflated with attachToRoot false so the RecyclerView can attach it
            // itself. The current skin is applied before the holder wraps it.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_babyshow_likelist, parent, false);
            SkinManager.getInstance().applySkin(itemView);
            return new LikeViewHolder(itemView);
        }
    }

    // Reports the message as read; the result is ignored
    private void markMessageRead(String id){
        // Only the record id is sent, and the body is built by ParameterParser rather than by the
        // JSON path used in loadLikes.
        HashMap map = new HashMap();
        map.put("id", id);
        HttpCallback<HttpResponse> callback = ApiClient.getMineService().updateMessageState(ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {
                    @Override
                    public void onFail(HttpResponse response) {
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                    }

                    @Override
                    public void onError() {
                    }
                });
        addCallback(callback);
    }


    @Override
    public void onResume() {
        super.onResume();
        // page is reset here, so each resume reloads page one and replaces the list. onInit starts
        // no request itself.
        page = 1;
        loadLikes();
    }
}
