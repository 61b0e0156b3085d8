/*
 * Shows what one user follows in a single RecyclerView, with programs in one section and people in
 * a second, each under a title row. init reads the user id from the intent, wires the views, then
 * fires two requests whose callbacks fill programList and fansList. The inner adapter reads those
 * two lists directly to work out the row count, the row types and the list indices.
 * Pull-to-refresh resets page to 1 and reloads both lists, while the people list is fetched in
 * pages of ten and grows through the adapter's load-more callback. Tapping a person's button posts
 * a follow change and, on success, writes the returned status into that entry and redraws its row.
 */
package com.telvario.magic.mine.ui.user;

import app.image.ImageLoader2;

import com.bumptech.glide.Glide;

import android.annotation.SuppressLint;
import android.content.Context;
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

import app.util.Logger;
import app.util.StatusBarUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.common.base.RebuildBaseActivity;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.FansBean;
import com.telvario.magic.bean.FollowBean;
import com.telvario.magic.bean.FollowProgramBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import user.UserSession;

import com.telvario.common.base.LoadMoreListener;
import listener.OnViewClickListener;
import api.ApiClient;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import skin.SkinManager;

import app.router2.AppRouter;

import http.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Des 用户关注列表
 */
public class FollowListActivity extends RebuildBaseActivity{

    /**
     * Page number sent with the next people request. It starts at 1, is set back to 1 on refresh,
     * and goes up only after a page comes back with at least one entry. Every people callback
     * compares it with 1 to choose between ending a refresh and ending a load-more.
     */
    private int page = 1;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FollowAdapter adapter;
    private TextView titleView;
    /**
     * Rows of the programs section, replaced as a whole each time the programs come back. Adapter
     * positions shift whenever this list changes size.
     */
    private List<FollowProgramBean.ListBean> programList = new ArrayList<>();
    /**
     * Rows of the people section, cleared when page 1 returns and appended to for later pages.
     */
    private List<FansBean.ListBean> fansList = new ArrayList<>();

    //列表用户id
    private String userId;


    /**
     * The extra key here must match the one initViews reads, or userId stays null in every
     * request.
     */
    public static void start(Context context,String userId) {
        Intent intent = new Intent(context, FollowListActivity.class);
        intent.putExtra("user_id",userId);
        context.startActivity(intent);
    }

    /**
     * initViews must run before initListeners, which attaches to refreshLayout and adapter. The
     * two loads run independently and each notifies the adapter on return, so one section can
     * appear before the other.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setLightStatusBar(this);
        initViews();
        initListeners();
        loadFollowPrograms();
        loadFollowFans();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_babyshow_common_list;
    }

    private void initViews(){
        // Read before either load runs, since both requests send this id.
        userId = getIntent().getStringExtra("user_id");
        refreshLayout = findViewById(R.id.layout_refresh);
        recyclerView = findViewById(R.id.rlv_common_list);
        titleView = findViewById(R.id.tv_title);
        titleView.setText("关注");
        // Pull-up loading on the refresh layout is off, so later people pages come only from the
        // adapter's load-more listener.
        refreshLayout.setEnableLoadMore(false);
        // With no item animator, notifyItemChanged after a follow change redraws the row without a
        // change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FollowAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void initListeners(){
        // Programs are reloaded in full, but people only get their page reset; the people callback
        // for page 1 clears the old entries before adding new ones.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadFollowPrograms();
                loadFollowFans();
            }
        });

        // Load-more asks for the next people page only, because programs arrive in a single
        // request.
        adapter.setOnLoadListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadFollowFans();
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * With both lists non-empty the rows run: program title, programs, people title, people. A
     * section and its title are left out when its list is empty.
     */
    class FollowAdapter extends BaseLoadAdapter {

        private static final int TYPE_TITLE1 = 1;
        private static final int TYPE_PROGRAM = 2;
        private static final int TYPE_TITLE2 = 3;
        private static final int TYPE_FAN = 4;

        @Override
        public int getItemCount() {
            // Example: 3 programs and 2 people give 3+2+2 = 7 rows, 0 programs and 2 people give 3
            // rows, 3 programs and 0 people give 4 rows, and both empty give 0.
            int count = 0;
            if(programList.size()==0){
                if(fansList.size()==0) {
                    count =  0;
                }else{
                    count = fansList.size()+1;
                }
            }else{
                if(fansList.size()==0) {
                    count = programList.size()+1;
                }else{
                    count = programList.size()+fansList.size()+2;
                }
            }
            Logger.debug("==============getItemCount= "+count);
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            int type = 0;
            if(programList.size()==0){
                if(fansList.size()==0) {
                    type = TYPE_TITLE2;
                }else{
                    if(position ==0) {
                        type = TYPE_TITLE2;
                    }else{
                        type = TYPE_FAN;
                    }
                }
            }else{

                if(fansList.size()==0) {
                    //只有关注的项目
                    if(position==0){
                        type = TYPE_TITLE1;
                    }else{
                        type = TYPE_PROGRAM;
                    }
                }else{
                    if(position==0){
                        type = TYPE_TITLE1;
                    }else if(position >0&& position<=programList.size()){
                        type = TYPE_PROGRAM;
                    }else if(position ==programList.size()+1){
                        type = TYPE_TITLE2;
                    }else {
                        type = TYPE_FAN;
                    }
                }

            }
            return type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            if(getItemViewType(position)==TYPE_TITLE1){
                TitleHolder titleHolder = (TitleHolder)holder;
                titleHolder.titleView.setText("关注的节目");
            }else if(getItemViewType(position)==TYPE_TITLE2){
                TitleHolder titleHolder = (TitleHolder)holder;
                titleHolder.titleView.setText("关注的人");
            }else if(getItemViewType(position)==TYPE_PROGRAM){
                ProgramHolder programHolder = (ProgramHolder)holder;
                // One title row comes before the programs, so position 1 maps to index 0.
                FollowProgramBean.ListBean bean = programList.get(position-1);
                ImageLoader2.loadDefault(context,programHolder.iconView,bean.getIconResourceUrl());
                programHolder.nameView.setText(bean.getName());
                holder.itemView.setOnClickListener(view -> openProgramPage(bean,view));
            }else if(getItemViewType(position)==TYPE_FAN){
                FanHolder fanHolder = (FanHolder)holder;
                // Removes the rows above the people section: only its title when there are no
                // programs, otherwise the program title, the programs and the people title. With 3
                // programs, position 5 gives 5-3-2 = 0, the first person.
                int index =0;
                if(programList.size()==0){
                    index = position-1;
                }else{
                    index = position-programList.size()-2;
                }
                FansBean.ListBean fanBean = fansList.get(index);
                if (!TextUtils.isEmpty(fanBean.getIcon())) {
                    ImageLoader2.loadDefault(context, fanHolder.iconView, fanBean.getIcon());

                } else {
                    // Clearing the recycled view drops any image Glide loaded into it for an
                    // earlier person, so a person without an icon never shows someone else's.
                    Glide.with(context).clear(fanHolder.iconView);
                }
                fanHolder.nameView.setText(fanBean.getBabyName());
                fanHolder.fansCountView.setText(String.valueOf(fanBean.getFunsCount()));

                // For a row flagged as the viewer, the button is hidden. Otherwise status 0 to 3
                // sets the label, text colour and background, and any other status leaves whatever
                // the recycled view last showed.
                if (fanBean.isSelfStatus()) {
                    fanHolder.followButton.setVisibility(View.GONE);
                } else {
                    fanHolder.followButton.setVisibility(View.VISIBLE);
                    switch (fanBean.getFollowStatus()) {
                        case 0:
                            fanHolder.followButton.setText("关注");
                            fanHolder.followButton.setTextColor(context.getResources().getColor(R.color.white));
                            fanHolder.followButton.setBackgroundResource(R.drawable.shape_mine_btn_unfollow_bg);
                            break;
                        case 1:
                            fanHolder.followButton.setText("已关注");
                            fanHolder.followButton.setTextColor(context.getResources().getColor(R.color.red));
                            fanHolder.followButton.setBackgroundResource(R.drawable.shape_mine_btn_red_stroke_bg);
                            break;
                        case 2:
                            fanHolder.followButton.setText("互关");
                            fanHolder.followButton.setTextColor(context.getResources().getColor(R.color.white));
                            fanHolder.followButton.setBackgroundResource(R.drawable.shape_mine_btn_unfollow_bg);
                            break;
                        case 3:
                            fanHolder.followButton.setText("互相关注");
                            fanHolder.followButton.setTextColor(context.getResources().getColor(R.color.white));
                            fanHolder.followButton.setBackgroundResource(R.drawable.shape_mine_btn_grey_bg);
                            break;
                        default:
                            break;
                    }
                }
                // A final copy the anonymous listener can capture. Both it and position keep their
                // values from bind time until the row is bound again.
                int finalIndex = index;
                fanHolder.followButton.setOnClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        if (fanBean.getFollowStatus() == 3) {//已经互相关注，取消关注
                            updateFollowStatus(fanBean.getUserId(), 0, position, finalIndex);
                        } else if (fanBean.getFollowStatus() == 2) {
                            updateFollowStatus(fanBean.getUserId(), 1, position, finalIndex);
                        } else if (fanBean.getFollowStatus() == 1) {//已关注未粉他，取消关注
                            updateFollowStatus(fanBean.getUserId(), 0, position, finalIndex);
                        } else {
                            updateFollowStatus(fanBean.getUserId(), 1, position, finalIndex);//未关注，请求关注
                        }
                    }
                });

                // Tapping the rest of the row opens that person's page instead of changing the
                // follow.
                holder.itemView.setOnClickListener(view -> openUserPage(fanBean,view));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both title types share one layout, and onBindViewHolder sets the text that tells
            // them apart. Any type outside the four gets a bare empty view wrapped in BaseHolder.
            if (viewType == TYPE_TITLE1 || viewType == TYPE_TITLE2) {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.item_babyshow_follow_title, parent, false);
                SkinManager.getInstance().applySkin(view);
                return new TitleHolder(view);
            } else if (viewType == TYPE_PROGRAM) {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.item_follow_list, parent, false);
                SkinManager.getInstance().applySkin(view);
                return new ProgramHolder(view);
            }else if(viewType==TYPE_FAN){
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.item_babyshow_fanslist, parent, false);
                SkinManager.getInstance().applySkin(view);
                return new FanHolder(view);
            } else {
                return new BaseHolder(new View(context));
            }
        }

        /**
         * Routes by path with the entry's user id as the only parameter.
         */
        private void openUserPage(FansBean.ListBean bean, View view) {
            Map<String,String> params = new HashMap<>();
            params.put("userId",bean.getUserId());
            AppRouter.routeWithParams("/newBabyShow/mine", params);
        }

        /**
         * Routes to the program page, keyed by the program's id.
         */
        private void openProgramPage(FollowProgramBean.ListBean bean, View view) {
            Map<String,String> params = new HashMap<>();
            params.put("id",bean.getId());
            AppRouter.routeWithParams("/app/newProgram", params);
        }


        class TitleHolder extends RecyclerView.ViewHolder {
            private TextView titleView;
            public TitleHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
            }
        }

        class ProgramHolder extends RecyclerView.ViewHolder {
            private ImageView iconView;
            private TextView nameView;
            private TextView detailButton;

            public ProgramHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.iv_program_icon);
                nameView = itemView.findViewById(R.id.tv_program_name);
                detailButton = itemView.findViewById(R.id.tv_detail_btn);
            }
        }

        /**
         * The follow button is the view with id tv_detail_btn inside the fan layout.
         */
        class FanHolder extends RecyclerView.ViewHolder {
            private ImageView iconView;
            private TextView nameView;
            private TextView fansCountView;
            private TextView followButton;
            public FanHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.iv_user_icon);
                nameView= itemView.findViewById(R.id.tv_user_name);
                fansCountView = itemView.findViewById(R.id.tv_fans_num);
                followButton = itemView.findViewById(R.id.tv_detail_btn);
            }
        }
    }

    /**
     * Asks the server to set the logged-in user's follow of followUserId, where status 0 removes
     * it and 1 adds it. On success the status the server returns replaces the entry at finalIndex,
     * and only the row at position is redrawn. Failure or error leaves the row as it was. Both
     * indices are the ones captured when the row was bound.
     */
    private void updateFollowStatus(String followUserId, int status, int position,int finalIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());//当前登录人的用户id
        params.put("associatedId", followUserId);//当前点击关注的用户id
        params.put("typeFlag", "0");
        params.put("enable", String.valueOf(status));//0取消 1关注
        // The map is serialised to JSON and sent as the request body with a JSON content type;
        // both loaders build their requests the same way.
        String jsonParams = JsonUtils.toJson(params, Map.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        addCallback(ApiClient.getMineService().followOption(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<FollowBean>>() {
                    @Override
                    public void onFailure(HttpResponse<FollowBean> response) {
                    }

                    @Override
                    public void onSuccess(HttpResponse<FollowBean> response) {
                        FollowBean bean = response.getBody();
                        if (bean != null) {
                            fansList.get(finalIndex).setFollowStatus(bean.followStatus);
                            adapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }));
    }

    /**
     * Fetches the followed programs for userId in one request, sending 0 for both page fields. It
     * never touches the refresh indicator; only the people callbacks end a refresh.
     */
    private void loadFollowPrograms(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("pageNum", "0");
        params.put("pageSize", "0");
        String jsonParams = JsonUtils.toJson(params, Map.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        addCallback(ApiClient.getMineService().getFollowProgramList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<FollowProgramBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<FollowProgramBean> response) {
                        FollowProgramBean object = response.getBody();
                        // A null body or null list leaves programList empty, which drops the whole
                        // programs section and its title.
                        List<FollowProgramBean.ListBean> list = object == null ? null : object.getList();
                        programList.clear();
                        if (list != null) {
                            programList.addAll(list);
                        }
                        // A full redraw is needed because the people rows' positions depend on how
                        // many programs there are.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(HttpResponse<FollowProgramBean> response) {
                    }

                    @Override
                    public void onError() {
                    }
                }));
    }

    /**
     * Fetches one page of ten people for userId, using the current value of page.
     */
    private void loadFollowFans() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "10");
        String jsonParams = JsonUtils.toJson(params, Map.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        addCallback(ApiClient.getMineService().getFollowList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<FansBean>>() {
                    @Override
                    public void onFailure(HttpResponse<FansBean> response) {
                        // A failure only stops the active indicator; the lists and the page
                        // counter stay as they were, so the next attempt asks for the same page.
                        if (page == 1) {
                            refreshLayout.finishRefresh();//刷新完成
                        } else {
                            adapter.loadMoreComplete();//加载完成
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse<FansBean> response) {
                        FansBean body = response.getBody();
                        // Unlike the programs loader, this does not check the body for null before
                        // reading its list.
                        List<FansBean.ListBean> list = body.getList();
                        // For a non-empty page, page 1 replaces the list and later pages append,
                        // then the counter moves on. Example: a refresh fetches page 1, and 10
                        // entries come back, so page becomes 2 and the next load-more asks for
                        // page 2.
                        if (list != null && list.size() > 0) {
                            if (page == 1) {
                                fansList.clear();
                                refreshLayout.finishRefresh();//刷新完成
                            } else {
                                adapter.loadMoreComplete();//加载完成
                            }
                            fansList.addAll(list);
                            adapter.notifyDataSetChanged();
                            page++;
                        } else {
                            //没有更多数据
                            if (page == 1) {
                                // An empty first page clears the old entries, so a refresh for a
                                // user who follows nobody empties the people section. An empty
                                // later page only ends loading, and page keeps its value.
                                fansList.clear();
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();//刷新完成
                            } else {
                                adapter.loadMoreComplete();//加载完成
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        // An error is handled the same way as a failure: only the indicator is
                        // stopped.
                        if (page == 1) {
                            refreshLayout.finishRefresh();//刷新完成
                        } else {
                            adapter.loadMoreComplete();//加载完成
                        }
                    }
                }));
    }
}
