/*
 * Shows the user tab of a search screen: a paged list of matching users, a block of recommended
 * users, and a follow button on each row. When the view is first lazily initialised, it requests
 * the first results page and the recommendation list at the same time. Each response writes into
 * the single UserAdapter, whose users and recommendUsers lists and hasMore3 flag decide how many
 * rows exist and what each row shows. pageNum is shared by the request and its callbacks: it is
 * sent as the page to fetch and advances only when a page returns users, so the adapter's retry
 * callback asks for the next page. Follow taps go through followUser, and the server's reply
 * rewrites the follow status of that one row.
 */
package com.telvario.magic.ui.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import network.HttpResponseObserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.FollowBean;
import com.telvario.magic.bean.SearchBodyBean;
import com.telvario.magic.bean.SearchResultBean;
import com.telvario.magic.bean.SearchUserBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.search.adapter.UserListAdapter;

import app.ApiUrls;
import app.image.ImageLoader2;
import app.router2.AppRouter;
import app.util.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import listener.DebouncedClickListener;
import listener.RetryListener;

import user.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFragment extends SearchItemFragment{

    /**
     * View types for the adapter rows: a search result, the recommended-users block, and the
     * no-results placeholder that appears at position 0 when there are no results.
     */
    private static final int TYPE_RECOMMEND = 2;
    private static final int TYPE_USERS = 1;

    private static final int TYPE_BLANK = 3;
    public RecyclerView recyclerView;

    public UserAdapter adapter;

    /**
     * Private pool for the outer list, created in initRecyclerView and released in onDestroyView.
     */
    public RecyclerView.RecycledViewPool recycledViewPool;


    /**
     * Next page to request, starting at 1. The success callback advances it only after a page
     * returned users, and nothing in this class resets it, so pageNum == 1 inside the callbacks
     * means the first page.
     */
    public int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_list;
    }

    /**
     * Both requests start together and may finish in either order; each writes only its own list
     * in the adapter, so neither depends on the other.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadSearchResults();
        loadRecommendList();
    }

    /**
     * initRecyclerView must run before setupListeners, because the listener is attached to the
     * adapter that initRecyclerView creates; getArguments() must return a bundle or this line
     * throws.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        searchModel = getArguments().getString("search_model");
        initRecyclerView();
        setupListeners();

    }

    /**
     * Nulling the field after clearing lets a repeated call skip the clear.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 清理RecycledViewPool以释放内存
        if (recycledViewPool != null) {
            recycledViewPool.clear();
            recycledViewPool = null;
        }
    }

    /**
     * The adapter's load listener reuses loadSearchResults for retries. Because pageNum moves only
     * on success, a retry after a failure asks for the same page again, and a retry after a
     * success asks for the next page.
     */
    public final void setupListeners(){
        adapter.setOnLoadListener(new RetryListener() {
            @Override
            public void onRetry() {
                loadSearchResults();
            }
        });
    }
    /**
     * Sets up the outer list with a vertical layout, no item animations and fixed size, then
     * installs a fresh UserAdapter with empty lists.
     */
    public final void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.rv_content_list);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayout);
        // 禁用默认动画
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        // 使用单独的回收池，视图类型0最多缓存50个
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 50);
        recyclerView.setRecycledViewPool(recycledViewPool);

        adapter = new UserAdapter();
        recyclerView.setAdapter(adapter);

    }

    /**
     * Fetches recommended users, sending only the search type. The body's data field holds a JSON
     * array string that Gson turns into SearchUserBean objects. A missing body gives a null
     * string, for which Gson returns null, so nothing changes; an empty array also keeps the
     * previous recommendations. Failures and API errors are ignored.
     */
    public final void loadRecommendList() {
        Map<String, String> params = new HashMap<>();
        params.put("searchType", "user");
        String jsonParams = ApiUrls.toJsonNonEmpty(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        addDisposable(
                RetrofitClient.getInstance().getApiService().getSearchRecommendList(requestBody).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpResponseObserver<HttpResponse<SearchResultBean>>(){
                    @Override
                    public void onRequestFailed() { }
                    @Override
                    public void onApiError(HttpResponse<SearchResultBean> errorResponse) {}

                    @Override
                    public void onApiSuccess(HttpResponse<SearchResultBean> bean) {
                        String userData = bean.getBody() == null ? null : bean.getBody().getData();
                        // 使用 Gson 解析 data 字段为 List<SearchUserBean>
                        Gson gson = new Gson();
                        List<SearchUserBean> recomendUserList = gson.fromJson(userData, new TypeToken<List<SearchUserBean>>() {
                        }.getType());
                        if (recomendUserList != null && recomendUserList.size() > 0) {
                            adapter.setRecommendUsers(recomendUserList);
                        }
                    }
                })
        );
    }

    /**
     * Requests page pageNum, ten users per page, for the current search text and model. Only the
     * data string of the first result entry is parsed as the user list. Example: the first call
     * sends pageNum 1 and gets 10 users back; they replace the list and pageNum becomes 2, so the
     * next retry requests page 2.
     */
    public final void loadSearchResults() {

        Map<String, String> params = new HashMap<>();
        params.put("searchType", "user");
        params.put("content", getSearchContent());
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        params.put("searchModel", getSearchModel());
        String json = ApiUrls.toJsonNonEmpty(params);
        RequestBody body = RequestBody.create( MediaType.parse("application/json; charset=utf-8"), json);
        addDisposable(RetrofitClient.getInstance().getApiService().search(body).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpResponseObserver<HttpResponse<SearchBodyBean>>(){
            // Only requests past the first page end the load-more state. Every failure sets
            // hasMore3, which makes getItemCount add the recommend row after any results.
            @Override
            public void onRequestFailed() {
                if (pageNum != 1) {
                    adapter.finishLoading();
                }
                adapter.setHasMore3(true);
            }
            @Override
            public void onApiError(HttpResponse<SearchBodyBean> error) {
                Logger.error(error.toString());
                if (pageNum != 1) {
                    adapter.finishLoading();
                }
                adapter.setHasMore3(true);
            }

            @Override
            public void onApiSuccess(HttpResponse<SearchBodyBean> data) {
                List<SearchResultBean> list = data.getBody() == null ? null : data.getBody().getResult();
                // The list is made visible on any successful response, even one that brings no
                // rows.
                recyclerView.setVisibility(View.VISIBLE);
                if(list != null && list.size() > 0){
                    SearchResultBean bean = data.getBody().getResult().get(0);
                    String userData = bean.getData(); // 获取 data 字段的值
                    // 使用 Gson 解析 data 字段为 List<SearchUserBean>
                    Gson gson = new Gson();
                    List<SearchUserBean> userList = gson.fromJson(userData, new TypeToken<List<SearchUserBean>>(){}.getType());

                    if (userList != null && userList.size() > 0) {
                        if(pageNum == 1){
                            // Jumps to the top before replacing rows, so a new first page does not
                            // open partway down the old list.
                            recyclerView.scrollToPosition(0);
                            adapter.setUsers(userList);
                        }else{
                            adapter.addMoreUsers(userList);
                            adapter.finishLoading();
                        }
                        pageNum++;
                    }else{

                        // An empty user array on page 1 clears the old results, so the blank row
                        // and the recommend block show. On a later page, loading ends and the
                        // recommend row is appended after the results.
                        if(pageNum == 1){
                            adapter.clearUsers();
                        }else{
                            adapter.finishLoading();
                            adapter.setHasMore3(true);
                        }
                    }
                }else if(pageNum != 1){
                    adapter.finishLoading();
                    adapter.setHasMore3(true);
                }
            }
        }));
    }

    /**
     * Sends a follow change for associatedId on behalf of the signed-in user, with typeFlag 0 and
     * the given enable value. On success, the server's followStatus replaces the local one at
     * position, in the list chosen by isRecommend. Failures and empty bodies leave the row
     * unchanged, so the button keeps its old look.
     */
    public final void followUser(String associatedId, int enable, int position, boolean isRecommend) {

        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("associatedId", associatedId);
        params.put("typeFlag", "0");
        params.put("enable", String.valueOf(enable));
        String json = ApiUrls.toJsonNonEmpty(params);
        RequestBody body = RequestBody.create( MediaType.parse("application/json; charset=utf-8"), json);
        addDisposable(RetrofitClient.getInstance().getApiService().followOption(body).compose(RxSchedulers.applySchedulers()).subscribeWith(new HttpResponseObserver<HttpResponse<FollowBean>>(){
            @Override
            public void onRequestFailed() {

            }

            @Override
            public void onApiError(HttpResponse<FollowBean> error) {

            }
            @Override
            public void onApiSuccess(HttpResponse<FollowBean> data) {
                FollowBean followBean = data.getBody();
                if(followBean != null){
                    // 按来源分别更新推荐列表或搜索结果列表的关注状态
                    if(isRecommend){
                        adapter.updateRecommendFollowStatus(position,followBean.followStatus);
                    }else{
                        adapter.updateFollowStatus(position,followBean.followStatus);
                    }
                }
            }
        }));
    }

    /**
     * Two lists and one flag define the rows. With search results there is one row per user, plus
     * the recommend block after them when hasMore3 is set. Without results there are exactly two
     * rows: the blank placeholder and the recommend block. Example: 3 users with hasMore3 true
     * give 4 rows; positions 0 to 2 are users and position 3 is the block.
     */
    public class UserAdapter extends BaseLoadAdapter{

        public List<SearchUserBean> users = new ArrayList<>();

        public List<SearchUserBean> recommendUsers = new ArrayList<>();

        /**
         * Starts false, so a fresh result list shows no recommend row. The fragment sets it to
         * true on failures and when a later page is empty, and nothing in this class sets it back.
         */
        public boolean hasMore3 = false;

        /**
         * Rebinds every row, because the row count may change by one.
         */
        public void setHasMore3(boolean hasMore3) {
            this.hasMore3 = hasMore3;
            notifyDataSetChanged();
        }

        /**
         * Null or empty input is ignored, so removing old results for an empty first page goes
         * through clearUsers instead.
         */
        public void setUsers(List<SearchUserBean> users) {
            if(users != null && users.size() > 0){
                this.users.clear();
                this.users.addAll(users);
                notifyDataSetChanged();
            }
        }

        public void addMoreUsers(List<SearchUserBean> users) {
            if(users != null && users.size() > 0){
                this.users.addAll(users);
                notifyDataSetChanged();
            }
        }

        /**
         * Emptying the list switches getItemCount to its fixed two rows.
         */
        public void clearUsers() {
            this.users.clear();
            notifyDataSetChanged();
        }

        public void setRecommendUsers(List<SearchUserBean> recommendUsers) {
            if(recommendUsers != null && recommendUsers.size() > 0){
                this.recommendUsers.clear();
                this.recommendUsers.addAll(recommendUsers);
                notifyDataSetChanged();
            }
        }

        /**
         * position comes from the row that was tapped; indexes past the end, such as after the
         * list was replaced while the request was running, are ignored.
         */
        public void updateFollowStatus(int position,int followStatus){
            if(position < this.users.size()){
                this.users.get(position).setFollowStatus(followStatus);
                notifyItemChanged(position);
            }
        }

        /**
         * The whole recommend block is one outer row, so that row is redrawn, and its bind then
         * refreshes the nested list. Example: with 5 results the block is row 5.
         */
        public void updateRecommendFollowStatus(int position,int followStatus){
            if(position < this.recommendUsers.size()){
                this.recommendUsers.get(position).setFollowStatus(followStatus);
                // 无搜索结果时推荐区块位于空结果占位之后
                notifyItemChanged(users.size() > 0 ? users.size() : 1);
            }
        }

        /**
         * Opens the profile page for the user at position, passing that user's userId.
         */
        private void openUserHome(int position,View view){
            Map<String, String> params = new HashMap<>();
            params.put("userId", users.get(position).getUserId());
            AppRouter.routeWithParams("/newBabyShow/mine",params);
        }
        /**
         * 根据位置返回视图类型：用户条目、推荐区块或空结果占位。
         */
        @Override
        public int getItemViewType(int position) {
            if (users == null || users.size() == 0) {
                if (position == 0) {
                    return TYPE_BLANK;
                }
                return TYPE_RECOMMEND;
            }
            if (position < users.size()) {
                return TYPE_USERS;
            } else {
                return TYPE_RECOMMEND;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 根据视图类型创建ViewHolder
            if (viewType == TYPE_USERS) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.item_user,parent,false);
                return new UserViewHolder(v);
            }else if (viewType == TYPE_RECOMMEND){
                View v = LayoutInflater.from(getContext()).inflate(R.layout.item_user_recommend,parent,false);
                return new RecommendHolder(v);
            }else if(viewType == TYPE_BLANK){
                View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_blank,parent,false);
                return new EmptyHolder(v);
            }
            // Any other view type gets an empty placeholder view.
            return new BaseHolder(new View(getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            int viewType = getItemViewType(position);
            if(viewType == TYPE_USERS) {
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                // The divider under the last search result is hidden so the list does not end with
                // a line.
                if(position == users.size()-1){
                    userViewHolder.divider.setVisibility(View.GONE);
                }else{
                    userViewHolder.divider.setVisibility(View.VISIBLE);
                }
                // The avatar is loaded only when an icon URL is present.
                if(!TextUtils.isEmpty(users.get(position).getUserIcon())){
                    ImageLoader2.loadWithTransition(context,userViewHolder.avatarView,users.get(position).getUserIcon());
                }
                userViewHolder.nameView.setText(users.get(position).getBabyName());
                userViewHolder.followNumView.setText(String.valueOf(users.get(position).getFollowNum()));

                // followStatus picks the label and style: 3 uses the yellow background, 1 uses
                // grey text on the already-followed background, and 2 and every other value share
                // bg_follow_me with different labels.
                if(users.get(position).getFollowStatus() == 3){
                    userViewHolder.followButton.setText("互相关注");
                    userViewHolder.followButton.setTextColor(context.getResources().getColor(R.color.white));
                    userViewHolder.followButton.setBackgroundResource(R.drawable.bg_yellow_provider_r20);
                }else if(users.get(position).getFollowStatus() == 2){
                    userViewHolder.followButton.setText("互关");
                    userViewHolder.followButton.setTextColor(context.getResources().getColor(R.color.white));
                    userViewHolder.followButton.setBackgroundResource(R.drawable.bg_follow_me);
                }else if(users.get(position).getFollowStatus() == 1){
                    userViewHolder.followButton.setText("已关注");
                    userViewHolder.followButton.setTextColor(context.getResources().getColor(R.color.grey));
                    userViewHolder.followButton.setBackgroundResource(R.drawable.bg_already_follow);
                }else{
                    userViewHolder.followButton.setText("关注");
                    userViewHolder.followButton.setTextColor(context.getResources().getColor(R.color.white));
                    userViewHolder.followButton.setBackgroundResource(R.drawable.bg_follow_me);
                }
                // Taps are debounced, and checkLogin(true) must pass before any request is sent.
                // Statuses 1 and 2 send enable 1, while 3 and every other value send enable 0; the
                // reply's followStatus then updates this row.
                userViewHolder.followButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if(UserSession.checkLogin(true)){
                            if(users.get(position).getFollowStatus() == 3){
                                followUser(users.get(position).getUserId(),0,position,false);
                            }else if (users.get(position).getFollowStatus() == 2){
                                followUser(users.get(position).getUserId(),1,position,false);
                            }else if (users.get(position).getFollowStatus() == 1){
                                followUser(users.get(position).getUserId(),1,position,false);
                            }else {
                                followUser(users.get(position).getUserId(),0,position,false);
                            }
                        }
                    }
                });
                // The click handlers keep the position from this bind.
                userViewHolder.itemView.setOnClickListener(view -> openUserHome(position,view));

            }else if(viewType == TYPE_RECOMMEND){
                RecommendHolder recommendHolder = (RecommendHolder) holder;
                // The nested list is refreshed on every bind, because setRecommendUsers and the
                // follow updates notify only this outer adapter.
                recommendHolder.adapter.notifyDataSetChanged();
                // A new follow listener replaces the previous one on each bind; the true flag
                // routes the reply to updateRecommendFollowStatus.
                recommendHolder.adapter.setOnFollowClickListener(new UserListAdapter.OnFollowClickListener() {
                    @Override
                    public void onFollowClick(String audioId, int position,int typeFlag) {
                        if(UserSession.checkLogin(true)) {
                            followUser(audioId, position, typeFlag,true);
                        }
                    }
                });

            }
        }

        /**
         * These counts match getItemViewType: without results, position 0 is the blank row and
         * position 1 is the recommend block.
         */
        @Override
        public int getItemCount() {
            if(users != null && users.size() > 0){
                if(hasMore3){
                    return users.size() + 1;
                }
                return users.size();
            }
            return 2;
        }

        // =================== ViewHolder：创建时查找一次子View ===================

        public class UserViewHolder extends RecyclerView.ViewHolder {
            public View divider;
            public ImageView avatarView;
            public TextView nameView;
            public TextView followNumView;
            public TextView followButton;

            public UserViewHolder(View itemView) {
                super(itemView);
                divider = itemView.findViewById(R.id.divider);
                avatarView = itemView.findViewById(R.id.iv_avatar);
                nameView = itemView.findViewById(R.id.tv_name);
                followNumView = itemView.findViewById(R.id.tv_follow_num);
                followButton = itemView.findViewById(R.id.tv_follow_button);
            }
        }

        /**
         * 推荐用户区块，内嵌一个展示推荐用户的列表。
         */
        public class RecommendHolder extends RecyclerView.ViewHolder{

            public RecyclerView recyclerView;

            public TextView titleView;

            public LinearLayout container;

            public UserListAdapter adapter;
            /**
             * Builds the nested list once per holder and hands it this adapter's recommendUsers
             * list. The title and the hidden top container are set only here; onBindViewHolder
             * never changes them.
             */
            public RecommendHolder(@NonNull View itemView) {
                super(itemView);
                // 这里的findViewById调用只会在ViewHolder创建时执行一次
                recyclerView = (RecyclerView)  itemView.findViewById(R.id.rv_user_list);
                titleView = itemView.findViewById(R.id.tv_recommend_title);
                container = itemView.findViewById(R.id.ll_container_top);

                // 初始化RecyclerView
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setHasFixedSize(true);
                // 禁用嵌套滚动，由外层列表统一滚动
                recyclerView.setNestedScrollingEnabled(false);
                adapter = new UserListAdapter(recommendUsers);
                recyclerView.setAdapter(adapter);
                titleView.setText("为您推荐");
                container.setVisibility(View.GONE);

            }

        }

        /**
         * Holds the no-results layout as inflated; nothing is bound to it.
         */
        public class EmptyHolder extends RecyclerView.ViewHolder{
            public EmptyHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
