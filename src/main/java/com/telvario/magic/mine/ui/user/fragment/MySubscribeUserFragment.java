/*
 * Shows one list for the signed-in user: either the users followed (paged, from getFollowList) or
 * the programs followed (fetched whole, from getFollowProgramList), chosen by the boolean that
 * newInstance stores in the arguments. initData must call initViews before initListeners, since
 * the listeners attach to the refresh layout and adapter that initViews creates; it then reads the
 * flag and starts the matching load. The loaders fill the shared programList and fansList and use
 * pageNum to decide whether to end the pull-refresh or the adapter's loading state. FollowAdapter
 * builds titled sections from both lists, and each user row's button calls requestFollowChange,
 * which writes the server's new status back into fansList and rebinds that one row.
 */
package com.telvario.magic.mine.ui.user.fragment;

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

import com.bumptech.glide.Glide;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.common.base.RebuildBaseFragment;
import com.telvario.common.utils.GsonUtils;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.FansBean;
import com.telvario.magic.bean.FollowBean;
import com.telvario.magic.bean.FollowProgramBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import api.ApiClient;

import app.image.ImageLoader2;

import listener.DebouncedClickListener;
import listener.RetryListener;

import app.util.Logger;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import network.HttpResponseObserver;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.router2.AppRouter;

import skin.SkinManager;

import user.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户关注模块
 */
public class MySubscribeUserFragment extends RebuildBaseFragment {

    /**
     * Session user id, captured once in initViews and sent by both loaders; requestFollowChange
     * reads the session again instead of using this field.
     */
    public String userId;

    /**
     * Next page for loadFans, starting at 1; pull-to-refresh resets it to 1 and only a non-empty
     * user page advances it. A value of 1 also tells every callback to end the pull-refresh
     * instead of the adapter's loading state. loadPrograms never changes it, so in program mode it
     * stays 1.
     */
    public int pageNum = 1;

    public SmartRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    /**
     * True selects the user list (loadFans), false the program list; it stays false when the
     * fragment has no arguments.
     */
    public boolean subscribeUser;

    public FollowAdapter adapter;

    /**
     * Rows for the program section, read by FollowAdapter by index; loadPrograms replaces its
     * contents on every successful response.
     */
    public List<FollowProgramBean.ListBean> programList = new ArrayList<>();

    /**
     * Rows for the user section; loadFans appends to it page by page, and requestFollowChange
     * updates single entries in place.
     */
    public List<FansBean.ListBean> fansList = new ArrayList<>();

    /**
     * The flag goes into the arguments under "isSubscribeUser" so initData can read it back after
     * the fragment is created.
     */
    public static MySubscribeUserFragment newInstance(boolean isSubscribeUser) {
        MySubscribeUserFragment fragment = new MySubscribeUserFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSubscribeUser", isSubscribeUser);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_subscribe_user_and_program;
    }

    /**
     * Creates the views and adapter that initListeners and both loaders use, so it has to run
     * first.
     */
    public final void initViews() {
        userId = UserSession.getUserId();

        refreshLayout = contentView.findViewById(R.id.layout_refresh);
        recyclerView = contentView.findViewById(R.id.rlv_common_list);

        // Load-more is off on the refresh layout; further user pages are requested only through
        // the adapter's load listener set in initListeners.
        refreshLayout.setEnableLoadMore(false);

        // With no item animator, notifyItemChanged after a follow change rebinds the row without a
        // change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FollowAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle bundle) {
        // Order matters: initListeners dereferences refreshLayout and adapter, which are null
        // until initViews has run.
        initViews();
        initListeners();
        // Without arguments subscribeUser keeps its default false, so the program list is loaded.
        if (getArguments() != null) {
            subscribeUser = getArguments().getBoolean("isSubscribeUser");
        }
        if (subscribeUser) {
            loadFans();
        } else {
            loadPrograms();
        }
    }

    /**
     * Posts a JSON body with userId, the current pageNum and a page size of 10. Example: the first
     * call sends pageNum 1, clears fansList, appends up to 10 rows, ends the refresh and moves
     * pageNum to 2; a load-more then asks for page 2 and appends.
     */
    public final void loadFans() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "10");
        String json = GsonUtils.toJson2(map, Map.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addDisposable(ApiClient.getMineService().getFollowList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<FansBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<FansBean> data) {
                        List<FansBean.ListBean> list = data.getBody().getList();
                        if (list != null && list.size() > 0) {
                            // Page 1 replaces the list, so a pull-refresh drops old rows; later
                            // pages only end the adapter's loading state before appending.
                            if (pageNum == 1) {
                                fansList.clear();
                                refreshLayout.finishRefresh();
                            } else {
                                adapter.finishLoading();
                            }
                            fansList.addAll(list);
                            adapter.notifyDataSetChanged();
                            pageNum++;
                        } else {
                            if (pageNum == 1) {
                                fansList.clear();
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();
                            } else {
                                adapter.finishLoading();
                            }
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<FansBean> data) {
                        // On an API error or a failed request nothing is changed except stopping
                        // the indicator that belongs to the current page; pageNum stays put, so a
                        // retry repeats the same page.
                        if (pageNum == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            adapter.finishLoading();
                        }
                    }

                    @Override
                    public void onRequestFailed() {
                        if (pageNum == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            adapter.finishLoading();
                        }
                    }
                }));
    }

    /**
     * Posts userId with pageNum and pageSize both set to "0", takes the whole returned list and
     * replaces programList with it; there is no paging here.
     */
    public final void loadPrograms() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNum", "0");
        map.put("pageSize", "0");
        String json = GsonUtils.toJson2(map, Map.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addDisposable(ApiClient
                .getMineService()
                .getFollowProgramList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<FollowProgramBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<FollowProgramBean> data) {
                        FollowProgramBean body = data.getBody();
                        // A null body is treated like an empty list, so programList ends up empty
                        // and the program section vanishes.
                        List<FollowProgramBean.ListBean> list = body == null ? null : body.getList();
                        programList.clear();
                        if (list != null) {
                            programList.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        // pageNum is 1 in program mode unless loadFans has advanced it, so this
                        // normally always ends the pull-refresh.
                        if (pageNum == 1) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<FollowProgramBean> data) {
                        if (pageNum == 1) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onRequestFailed() {
                        if (pageNum == 1) {
                            refreshLayout.finishRefresh();
                        }
                    }
                }));
    }

    public final void initListeners() {
        // Pull-to-refresh resets paging to 1 and reloads whichever list subscribeUser selects.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                if (subscribeUser) {
                    loadFans();
                } else {
                    loadPrograms();
                }
            }
        });
        // The adapter's load and retry callback always calls loadFans, whatever the mode.
        adapter.setOnLoadListener(new RetryListener() {
            @Override
            public void onRetry() {
                loadFans();
            }
        });
    }

    /**
     * Lays out up to two sections, each led by a title row: programs first, then users. Example
     * with 3 programs and 2 users: 7 rows, position 0 is the program title, 1 to 3 are programs, 4
     * is the user title, 5 and 6 are users.
     */
    public class FollowAdapter extends BaseLoadAdapter {

        // 视图类型：1-节目标题，2-节目，3-用户标题，4-用户
        @Override
        public int getItemCount() {
            // One extra row for each non-empty list's title: programs only gives size + 1, users
            // only gives size + 1, both give the sum + 2, none gives 0.
            int count;
            if (programList.size() == 0) {
                if (fansList.size() == 0) {
                    count = 0;
                } else {
                    count = fansList.size() + 1;
                }
            } else {
                if (fansList.size() == 0) {
                    count = programList.size() + 1;
                } else {
                    count = programList.size() + fansList.size() + 2;
                }
            }
            Logger.debug("==============getItemCount= "+count);
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // When both lists are empty the count is 0, so the type 3 returned here is never
            // requested for a real row.
            if (programList.size() == 0) {
                if (fansList.size() == 0) {
                    return 3;
                } else {
                    if (position == 0) {
                        return 3;
                    } else {
                        return 4;
                    }
                }
            } else {
                if (fansList.size() == 0) {
                    if (position == 0) {
                        return 1;
                    } else {
                        return 2;
                    }
                } else {
                    // With both lists filled, positions 1 up to programList.size() are programs
                    // and the row right after them is the user title.
                    if (position == 0) {
                        return 1;
                    } else if (position > 0 && position <= programList.size()) {
                        return 2;
                    } else if (position == programList.size() + 1) {
                        return 3;
                    } else {
                        return 4;
                    }
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both title types share one layout and holder, and only the text set in
            // onBindViewHolder tells them apart; each inflated row gets the current skin applied.
            if (viewType == 1 || viewType == 3) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_babyshow_follow_title, parent, false);
                SkinManager.getInstance().apply(view);
                return new TitleHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_follow_list, parent, false);
                SkinManager.getInstance().apply(view);
                return new ProgramHolder2(view);
            } else if (viewType == 4) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_babyshow_fanslist, parent, false);
                SkinManager.getInstance().apply(view);
                return new FanHolder(view);
            } else {
                // Any other type gets a bare view; getItemViewType only returns 1 to 4.
                return new BaseHolder(new View(context));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int itemPosition) {
            // getItemViewType is recomputed from the current list sizes, so the holder cast
            // matches only while the lists have not changed since the holder was created for this
            // position.
            if (getItemViewType(itemPosition) == 1) {
                TitleHolder titleHolder = (TitleHolder) viewHolder;
                titleHolder.title.setText("关注的节目");
            } else if (getItemViewType(itemPosition) == 3) {
                TitleHolder titleHolder = (TitleHolder) viewHolder;
                titleHolder.title.setText("关注的人");
            } else if (getItemViewType(itemPosition) == 2) {
                ProgramHolder2 itemHolder = (ProgramHolder2) viewHolder;
                // Programs always start at position 1, right after their title, so the list index
                // is itemPosition - 1.
                FollowProgramBean.ListBean bean = programList.get(itemPosition - 1);

                ImageLoader2.loadWithTransition(context, itemHolder.icon, bean.getIconResourceUrl());
                itemHolder.name.setText(bean.getName());
                viewHolder.itemView.setOnClickListener(v -> openProgram(bean, v));
            } else if (getItemViewType(itemPosition) == 4) {
                FanHolder fanHolder = (FanHolder) viewHolder;

                int position;
                // Maps the adapter position back to a fansList index: with no programs only the
                // user title comes first (position 5 gives index 4); with 3 programs, position 5
                // gives 5 - 3 - 2 = 0.
                if (programList.size() == 0) {
                    position = itemPosition - 1;
                } else {
                    position = itemPosition - programList.size() - 2;
                }

                FansBean.ListBean bean = fansList.get(position);

                // Without an icon the pending image load is cleared, so a recycled holder does not
                // keep another user's picture.
                if (!TextUtils.isEmpty(bean.getIcon())) {
                    ImageLoader2.loadWithTransition(context, fanHolder.icon, bean.getIcon());
                } else {
                    Glide.with(context).clear(fanHolder.icon);
                }

                fanHolder.name.setText(bean.getBabyName());
                fanHolder.fansCount.setText(String.valueOf(bean.getFunsCount()));

                // The button is hidden on the user's own row, and shown again otherwise because
                // holders are recycled.
                if (bean.isSelfStatus()) {
                    fanHolder.followButton.setVisibility(View.GONE);
                } else {
                    fanHolder.followButton.setVisibility(View.VISIBLE);

                    // Status 0 shows "关注", 1 shows "已关注" in red with a red outline, 2 shows "互关"
                    // and 3 shows "互相关注" on grey; any other value leaves whatever text and style
                    // the recycled holder last had.
                    switch (bean.getFollowStatus()) {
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
                        case 0:
                            fanHolder.followButton.setText("关注");
                            fanHolder.followButton.setTextColor(context.getResources().getColor(R.color.white));
                            fanHolder.followButton.setBackgroundResource(R.drawable.shape_mine_btn_unfollow_bg);
                            break;
                    }
                }

                // The click handler captures both the adapter position, used to refresh the row,
                // and the fansList index, used to update the data.
                int finalPosition = position;
                fanHolder.followButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        // Reads the status at click time, so after a successful change the next
                        // click acts on the updated status: 3 or 1 sends enable 0, while 2 or any
                        // other value sends enable 1.
                        if (bean.getFollowStatus() == 3) {
                            //已相互关注，点击后变为取消
                            requestFollowChange(bean.getUserId(), 0, itemPosition, finalPosition);
                        } else if (bean.getFollowStatus() == 2) {
                            //点击后变为关注
                            requestFollowChange(bean.getUserId(), 1, itemPosition, finalPosition);
                        } else if (bean.getFollowStatus() == 1) {
                            //已关注，点击后变为取消
                            requestFollowChange(bean.getUserId(), 0, itemPosition, finalPosition);
                        } else {
                            requestFollowChange(bean.getUserId(), 1, itemPosition, finalPosition);
                        }
                    }
                });

                viewHolder.itemView.setOnClickListener(v -> openBabyShow(bean, v));
            }
        }

        /**
         * Holder for a program row: an icon and a name, filled by onBindViewHolder.
         */
        public class ProgramHolder2 extends RecyclerView.ViewHolder {

            public ImageView icon;
            public TextView name;

            public ProgramHolder2(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_program_icon);
                name = itemView.findViewById(R.id.tv_program_name);
                TextView detailButton = itemView.findViewById(R.id.tv_detail_btn);
            }
        }

        public class TitleHolder extends RecyclerView.ViewHolder {

            public TextView title;

            public TitleHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
            }
        }

        /**
         * Holder for a user row; the follow button is found under the id tv_detail_btn inside the
         * user row layout.
         */
        public class FanHolder extends RecyclerView.ViewHolder {

            public ImageView icon;
            public TextView name, fansCount, followButton;

            public FanHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_user_icon);
                name = itemView.findViewById(R.id.tv_user_name);
                fansCount = itemView.findViewById(R.id.tv_fans_num);
                followButton = itemView.findViewById(R.id.tv_detail_btn);
            }
        }

        /**
         * Opens the program page with the program's id as the "id" parameter; the view argument is
         * not read.
         */
        public static void openProgram(FollowProgramBean.ListBean bean, View view) {
            Map<String, String> params = new HashMap<>();
            params.put("id", bean.getId());
            AppRouter.routeWithParams("/app/newProgram", params);
        }

        /**
         * Opens the user's page with their id as the "userId" parameter; the view argument is not
         * read.
         */
        public static void openBabyShow(FansBean.ListBean bean, View view) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", bean.getUserId());
            AppRouter.routeWithParams("/newBabyShow/mine", params);
        }
    }

    /**
     * Sends a follow (enable 1) or unfollow (enable 0) request with typeFlag 0 for the given user.
     * On success the status returned by the server is stored on fansList[position] and only row
     * itemPosition is rebound, which restyles its button. Errors and failed requests change
     * nothing, so the button keeps its old state. Both indexes are the ones captured at bind time,
     * so they point at whatever sits there when the response arrives.
     */
    public final void requestFollowChange(String operationUserId, int enable, int itemPosition, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("associatedId", operationUserId);
        params.put("typeFlag", "0");//类别，0-用户
        params.put("enable", String.valueOf(enable));//是否关注，0-不关注，1-关注

        addDisposable(ApiClient.getMineService().followOption(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<FollowBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<FollowBean> data) {
                        FollowBean bean = data.getBody();
                        // A null body leaves the row as it was; the status shown is always the
                        // server's, never guessed from the request.
                        if (bean != null) {
                            fansList.get(position).setFollowStatus(bean.followStatus);
                            adapter.notifyItemChanged(itemPosition);
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<FollowBean> data) {
                    }

                    @Override
                    public void onRequestFailed() {
                    }
                }));
    }
}
