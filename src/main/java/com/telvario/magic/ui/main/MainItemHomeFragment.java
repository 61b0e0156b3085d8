/*
 * Shows one block of a home page as a RecyclerView of content modules, loaded from the server for
 * blockIndex or, failing that, from a copy cached in preferences under the same key. initData runs
 * readArguments, initViews, setListeners and refreshData in that order, because each step uses
 * fields the one before it sets. Remote or cached content goes through bindLayoutContent, which
 * caches fresh content, sets the background, shows the first-module ad as a dialog, drops empty
 * modules and fills the moduleList that the adapter was built with. Scroll and pull-down progress
 * are reported to homeMainFragmentListener, and banners are paused and resumed as the fragment
 * becomes hidden or visible.
 */
package com.telvario.magic.ui.main;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener2.HomeMoreClickListener;
import app.listener2.MJTVModuleSelectListener;
import app.listener2.PlaybackProgressListener;
import app.router.RouteNavigator;
import app.router2.AppRouter;
import app.share.OpenSdk;
import app.util.Logger;
import app.util.NetworkMonitor;
import app.util2.ActivityStack;
import app.util2.AnalyticsEvent;
import app.util2.PrefsHelper;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import callback.ExchangeClickListener;
import callback.GoodsClickListener;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.RebuildBaseFragment;
import com.telvario.magic.R;
import com.telvario.magic.bean.MJTVLayoutContentDataModel;
import com.telvario.magic.bean.MJTVModuleDataModel;
import com.telvario.magic.bean.MJTVModuleListDataModel;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.CampaignDetailActivity;
import com.telvario.magic.ui.MallStoreActivity;
import com.telvario.magic.ui.VideoIntroductionDialog;
import com.telvario.magic.ui.main.adapter.MageePageNewAdapter;
import com.telvario.magic.view.MainActorDialog;
import com.telvario.magic.view.MainAdDialog;
import com.telvario.magic.view.logorain.LogoRainView;
import com.telvario.magic.view.refresh.HomeSmartRefreshLayout;
import com.telvario.play.net.MgtvObserver;
import com.telvario.play.net.MgtvResponse;

import events.IntValue;

import listener.DebouncedClickListener;
import listener.OnAdClickListener;
import listener.OnItemClickListener;

import network.ServerTarget;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import pl.droidsonroids.gif.GifImageView;

import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 基于默认主页面
 */
public class MainItemHomeFragment extends RebuildBaseFragment {

    public RecyclerView recyclerView;
    public HomeSmartRefreshLayout refreshLayout;
    public MageePageNewAdapter adapter;
    /**
     * Used as the path argument of the layout request and as the preferences key of the cached
     * layout JSON; it must be non-null, since readArguments and onDestroyView call contains on it.
     */
    public String blockIndex;
    /**
     * Page name given to the adapter and analytics; updateTitle replaces it with the server title
     * when the host is a HomeModuleActivity.
     */
    public String blockName;

    /**
     * Only when true are pull and scroll progress reported; when false, initViews pushes the
     * refresh layout down by titleBarHeight.
     */
    public boolean isTop;
    public int position;
    public int titleBarHeight = 0;
    public PlaybackProgressListener homeMainFragmentListener;
    /**
     * Updated in place by bindLayoutContent (clear then addAll) rather than reassigned, as this is
     * the list instance passed to the adapter's constructor.
     */
    public List<MJTVModuleListDataModel> moduleList = new ArrayList<>();
    /**
     * Requested by the art-agent request listener set in setListeners.
     */
    public static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static MainItemHomeFragment newInstance(String blockIndex, String blockName) {
        MainItemHomeFragment fragment = new MainItemHomeFragment();
        Bundle arguments = new Bundle();
        arguments.putString("block_index", blockIndex);
        arguments.putString("blockName", blockName);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Unlike newInstance, also stores isTop, position and titleBarHeight; with newInstance,
     * readArguments reads false, 0 and 0 for them.
     */
    public static MainItemHomeFragment newInstanceWithLayout(String blockIndex, String blockName, boolean isTop, int position, int titleBarHeight) {
        MainItemHomeFragment fragment = new MainItemHomeFragment();
        Bundle arguments = new Bundle();
        arguments.putString("block_index", blockIndex);
        arguments.putString("blockName", blockName);
        arguments.putBoolean("isTop", isTop);
        arguments.putInt("position", position);
        arguments.putInt("titleBarHeight", titleBarHeight);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mg_main_magee_style;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        readArguments();
        initViews();
        setListeners();
        refreshData();
    }

    public final void loadRemoteContent() {
        //读取后台信息
        RetrofitClient.getInstance().getApiService(ServerTarget.webh5).getAppLayoutContent(blockIndex).compose(RxSchedulers.applySchedulers()).subscribe(new MgtvObserver<MgtvResponse<MJTVLayoutContentDataModel>>() {
            @Override
            public void onError(@Nullable String code, @Nullable String message) {
                refreshLayout.finishRefresh();
                // Passing null makes bindLayoutContent fall back to the cached layout or show the
                // error state.
                bindLayoutContent(null);
            }

            @Override
            public void onFail(boolean networkError, int errCode, @Nullable String msg) {
                // A non-network failure falls back to the cache; a network failure issues the same
                // request again without finishing the refresh, so the pull indicator stays until
                // some later attempt ends.
                if (!networkError) {
                    refreshLayout.finishRefresh();
                    bindLayoutContent(null);
                } else {
                    loadRemoteContent();
                }
            }

            @Override
            public void onSuccess(@NonNull MgtvResponse<MJTVLayoutContentDataModel> response) {
                refreshLayout.finishRefresh();
                MJTVLayoutContentDataModel dataModel = response.data;
                // Content with an empty title counts as no content, so the cached layout is used
                // instead of the new one.
                if (dataModel != null && !TextUtils.isEmpty(dataModel.title)) {
                    bindLayoutContent(dataModel);
                } else {
                    bindLayoutContent(null);
                }
            }
        });
    }

    /**
     * Also the retry action of the adapter's error page; when the network is down it goes straight
     * to the cached layout without a request.
     */
    public final void refreshData() {
        adapter.setPageName(blockName);
        adapter.setPageSource(blockIndex);
        if (NetworkMonitor.getInstance().isNetworkAvailable(getContext())) {
            loadRemoteContent();
        } else {
            bindLayoutContent(null);
        }
    }

    /**
     * Only called from bindLayoutContent after checking that the activity is a HomeModuleActivity,
     * which the cast depends on.
     */
    public final void updateTitle(MJTVLayoutContentDataModel dataModel) {
        blockName = dataModel.title;
        adapter.setPageName(blockName);
        ((HomeModuleActivity) getActivity()).setTitle(blockName);
    }

    public final void setListeners() {
        refreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onHeaderReleased(RefreshHeader refreshHeader, int offset, int bottomHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader refreshHeader, int percent, int bottomHeight) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int bottomHeight, int extendHeight) {
                // Pull percent goes to the host only for the top page, matching the scroll
                // reporting below.
                if (homeMainFragmentListener != null && isTop) {
                    homeMainFragmentListener.onPullProgress(percent);
                }
            }

            @Override
            public void onHeaderFinish(RefreshHeader refreshHeader, boolean isFinish) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {


            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onFooterReleased(RefreshFooter refreshFooter, int offset, int headerHeight) {

            }

            @Override
            public void onFooterMoving(RefreshFooter refreshFooter, boolean isDragging, float percent, int offset, int extendHeight, int bottomHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter refreshFooter, int offset, int bottomHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter refreshFooter, boolean isFinish) {

            }
        });
        // Pulling to refresh repeats only the remote request; page name and source on the adapter
        // are not reset as in refreshData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRemoteContent();
            }
        });
        adapter.setOnMainItemClickListener(new OnAdClickListener() {

            @Override
            public void onAdClick(String jump, String params) {
                RouteNavigator.navigate(jump, params);
            }
        });
        adapter.setOnAppointmentClickListener(new MJTVModuleSelectListener() {

            @Override
            public void onModuleClick(MJTVModuleListDataModel moduleListDataModel, MJTVModuleDataModel moduleDataModel, int position) {
            }
        });

        adapter.setOnShopClickListener(new OnAdClickListener() {
            @Override
            public void onAdClick(String they, String goodsId) {
                MallStoreActivity.start(getActivity(), goodsId);
            }
        });

        adapter.setOnInfoDetailClickListener(new OnAdClickListener() {
            @Override
            public void onAdClick(String they, String goodsId) {
                CampaignDetailActivity.startActivity(getActivity(), goodsId);
            }
        });
        adapter.setOnExchangeClickListener(new ExchangeClickListener() {
        });
        adapter.setOnNewExchangeClickListener(we -> {
        });
        adapter.setOnMoreClickListener(new OnAdClickListener() {
            @Override
            public void onAdClick(String moreLink, String title) {
                // Only the parsed path is compared, so scheme, host and query of moreLink do not
                // affect which branch is taken; an empty link does nothing.
                if (!TextUtils.isEmpty(moreLink)) {
                    Uri uri = Uri.parse(moreLink);
                    String path = uri.getPath();
                    if (TextUtils.equals(path, "/mall/mallHome")) {
                        // The two known paths are handled by posting an IntValue on the default
                        // EventBus (3 for the mall home, 2 for the VIP tab) for a subscriber to
                        // act on; any other path goes to AppRouter with the title.
                        EventBus.getDefault().post(new IntValue(3));
                    } else {
                        if (TextUtils.equals(path, "/vip/mainTap")) {
                            EventBus.getDefault().post(new IntValue(2));
                        } else {
                            AppRouter.routeWithJsonParams(path, title);
                        }
                    }
                }
            }
        });

        adapter.setOnProgramIntroClickListener(new GoodsClickListener() {
            @Override
            public void onGoodsClick(String she) {
                VideoIntroductionDialog.showIntroduction(getChildFragmentManager(), she);
            }
        });
        adapter.setOnActorIntroClickListener(new GoodsClickListener() {
            @Override
            public void onGoodsClick(String she) {
                MainActorDialog.newInstance().setImageUrl(she).showWithTag(getChildFragmentManager());
            }
        });

        adapter.setOnRetryClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                refreshData();
            }
        });

        adapter.setOnArtAgentRequestListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PermissionUtils.permission(locationPermissions).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied() {

                    }
                }).request();
            }
        });
        adapter.setOnHomeMainItemClickListener(new MJTVModuleSelectListener() {
            @Override
            public void onModuleClick(MJTVModuleListDataModel moduleListDataModel, MJTVModuleDataModel moduleDataModel, int position) {
                // Clicks on modules of style 1008 or 1042 are ignored here; any other style jumps
                // the same way onModuleJump does.
                int style = moduleListDataModel.style;
                if (style != 1008 && style != 1042) {
                    int jumpType = moduleDataModel.jumpType; //跳转类型
                    String jumpUrl = moduleDataModel.jumpUrl; //跳转链接
                    String jumpId = moduleDataModel.jumpId;   //关联id

                    // Jump type 4 is sent through OpenSdk.sendWxRequest with jumpId and a jumpUrl
                    // that is never null; with an empty jumpId nothing happens. Other types go to
                    // RouteNavigator.openByType.
                    if (jumpType == 4) {
                        if (!TextUtils.isEmpty(jumpId)) {
                            OpenSdk.sendWxRequest(jumpId, jumpUrl != null ? jumpUrl : "", 0);
                        }
                    } else {
                        RouteNavigator.openByType(getContext(), jumpType, jumpUrl, jumpId);
                    }
                }
            }
        });

        adapter.setOnHomeMoreClickListener(new HomeMoreClickListener() {
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only when hosted by MainActivity is the scroll offset tracked.
                if (getActivity() instanceof MainActivity) {
                    // The RecyclerView tag holds the scroll offset summed from every dy, clamped
                    // at 0. Example: titleBarHeight 200 and a sum of 50 report 0.25; a sum of 200
                    // or more reports 1. With titleBarHeight 0, next is never below 0, so 1 is
                    // reported and the division is never reached.
                    int next = Integer.parseInt(recyclerView.getTag() == null ? "0" : recyclerView.getTag().toString()) + dy;
                    if (next < 0) {
                        next = 0;
                    }
                    if (homeMainFragmentListener != null && isTop) {
                        homeMainFragmentListener.onProgressUpdate(position, next >= titleBarHeight ? 1 : ((float) next / titleBarHeight));
                    }
                    // The tag is updated even when no listener is set, so the sum stays right if
                    // one is set later.
                    recyclerView.setTag(next);
                }
            }
        });
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (adapter != null) {
            Logger.error("homelog", "onSupportInvisible : " + adapter.getPageName());
            // The flag tells the adapter its banners are stopped while the page is hidden;
            // onSupportVisible clears it.
            adapter.bannerStopped = true;
        }
        if (adapter != null && recyclerView != null) {
            // Only attached child views are scanned, and each loop pauses only the first holder of
            // its type that it finds, so one BannerHolder and one BannerHolder2 at most.
            for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
                View childAt = recyclerView.getLayoutManager().getChildAt(i);
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childAt);
                if (childViewHolder instanceof MageePageNewAdapter.BannerHolder) {
                    MageePageNewAdapter.BannerHolder bannerHolder = (MageePageNewAdapter.BannerHolder) childViewHolder;
                    bannerHolder.bannerView.pause();
                    break;
                }
            }

            for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
                View childAt = recyclerView.getLayoutManager().getChildAt(i);
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childAt);
                if (childViewHolder instanceof MageePageNewAdapter.BannerHolder2) {
                    MageePageNewAdapter.BannerHolder2 bannerHolder = (MageePageNewAdapter.BannerHolder2) childViewHolder;
                    bannerHolder.bannerView.pause();
                    break;
                }
            }
        }
        // The page name is built as home_, blockName, an underscore and blockIndex; since
        // updateTitle can change blockName, the exit and view events may carry different names.
        AnalyticsEvent.create().setPage("home_" + blockName + "_" + blockIndex).sendExit();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (adapter != null) {
            Logger.error("homelog", "onSupportVisible : " + adapter.getPageName());
            adapter.bannerStopped = false;
        }
        // Mirror of onSupportInvisible: resumes the first attached BannerHolder and the first
        // attached BannerHolder2.
        if (adapter != null && recyclerView != null) {
            for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
                View childAt = recyclerView.getLayoutManager().getChildAt(i);
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childAt);
                if (childViewHolder instanceof MageePageNewAdapter.BannerHolder) {
                    MageePageNewAdapter.BannerHolder bannerHolder = (MageePageNewAdapter.BannerHolder) childViewHolder;
                    bannerHolder.bannerView.resume();
                    break;
                }
            }
            for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
                View childAt = recyclerView.getLayoutManager().getChildAt(i);
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childAt);
                if (childViewHolder instanceof MageePageNewAdapter.BannerHolder2) {
                    MageePageNewAdapter.BannerHolder2 bannerHolder = (MageePageNewAdapter.BannerHolder2) childViewHolder;
                    bannerHolder.bannerView.resume();
                    break;
                }
            }
        }
        AnalyticsEvent.create().setPage("home_" + blockName + "_" + blockIndex).sendViewWithPackage();
    }

    /**
     * Posted on the default EventBus; only fragments whose blockIndex contains HOME_PAGE are
     * registered to receive it.
     */
    public static class ActivityEnrollEvent {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityEnrollSuccess(ActivityEnrollEvent event) {
        // Clears the activity adapter's selection once an enrollment has gone through; nothing is
        // done if either adapter is not built yet.
        if (adapter != null && adapter.activityAdapter != null) {
            adapter.activityAdapter.clearSelection();
        }
    }

    /**
     * Target of the ad dialog's confirm listener; it acts on jumpType, jumpUrl and jumpId only,
     * with the same branches as the home item click.
     */
    private void onModuleJump(MJTVModuleDataModel moduleDataModel, String canEnroll, String activityId) {
        int jumpType = moduleDataModel.jumpType; //跳转类型
        String jumpUrl = moduleDataModel.jumpUrl; //跳转链接
        String jumpId = moduleDataModel.jumpId;   //关联id
        if (jumpType == 4) {
            if (!TextUtils.isEmpty(jumpId)) {
                OpenSdk.sendWxRequest(jumpId, jumpUrl != null ? jumpUrl : "", 0);
            }
        } else {
            RouteNavigator.openByType(getContext(), jumpType, jumpUrl, jumpId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same HOME_PAGE test as readArguments, so unregistering happens exactly for
        // fragments that registered.
        if (blockIndex.contains("HOME_PAGE")) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Must be set before initData runs for readArguments to send the initial 0 progress; later
     * calls only affect pull and scroll reports.
     */
    public void setOnHomeMainFragmentListener(PlaybackProgressListener listener) {
        this.homeMainFragmentListener = listener;
    }

    /**
     * Binds dynamic layout content to the home screen modules.
     *
     * <p>This method processes both remote and cached layout data:
     * <ol>
     *   <li><b>Data Source Priority:</b>
     *       <ul>
     *         <li>Uses the provided layoutContent if available (remote data)</li>
     *         <li>Falls back to cached data if no new content is provided</li>
     *         <li>Shows an error state if no data is available</li>
     *       </ul>
     *   </li>
     *   <li><b>Background Styling:</b> Updates the fragment background with the
     *       specified image and color</li>
     *   <li><b>Advertisement Handling:</b> Processes home screen ads shown in dialogs
     *       when not in a HomeModuleActivity
     *   </li>
     *   <li><b>Module Processing:</b> Processes and displays content modules:
     *       <ul>
     *         <li>Validates module data before display</li>
     *         <li>Skips invalid or empty modules</li>
     *         <li>Removes ad modules after processing</li>
     *         <li>Updates the adapter with valid modules</li>
     *       </ul>
     *   </li>
     *   <li><b>Title Updates:</b> Updates the page title if in a HomeModuleActivity</li>
     * </ol>
     *
     * @param layoutContent The content to display, or null to attempt to load from cache.
     *
     * @implSpec
     * <ul>
     *   <li>
     *       <b>Error Handling:</b> Shows the adapter's error state when:
     *       <ul>
     *         <li>No valid layout content is available</li>
     *         <li>Processed modules list is empty</li>
     *         <li>Cached data deserializes to null</li>
     *       </ul>
     *   </li>
     *   <li>Modifies the incoming moduleList collection during processing</li>
     *   <li>Persists new layout data to cache when received from remote</li>
     * </ul>
     *
     * @see MainAdDialog For advertisement display
     * @see MageePageNewAdapter For module rendering
     */
    public final void bindLayoutContent(@Nullable MJTVLayoutContentDataModel layoutContent) {

        if (layoutContent != null) {
            // Content from the server is cached before any filtering, so a later cached load sees
            // the ad module again and runs the same filtering.
            PrefsHelper.putVersionedString(getContext(), blockIndex, new Gson().toJson(layoutContent));
        } else {
            String json = PrefsHelper.getVersionedString(getContext(), blockIndex);

            if (TextUtils.isEmpty(json)) {
                adapter.showLoadError();
                return;
            }

            // A missing or empty cache entry and JSON that parses to null both end in the
            // adapter's error state, with no background change.
            layoutContent = new Gson().fromJson(json, new TypeToken<MJTVLayoutContentDataModel>() {
            }.getType());
            if (layoutContent == null) {
                adapter.showLoadError();
                return;
            }
        }
        //设置backgroundColor
        applyBackground(layoutContent.backgroundImg, layoutContent.backgroundColor);
        //获取数据集合
        List<MJTVModuleListDataModel> moduleList = layoutContent.moduleList;
        //有效的数据
        if (moduleList != null && moduleList.size() > 0) {
            //删除无效或者为空的数据
            for (int i = 0; i < moduleList.size(); i++) {
                //广告
                if (i == 0 && moduleList.get(i).style == 10
                        && moduleList.get(i).dataList != null
                        && moduleList.get(i).dataList.size() > 0) {
                    // Only the first module, when of style 10 with a non-empty dataList, is
                    // treated as the ad; it is removed from the list whether or not the dialog is
                    // shown.
                    MJTVModuleListDataModel dataModel = moduleList.get(i);
                    boolean isHome = getActivity() instanceof HomeModuleActivity;
                    // The dialog is built from the first data item, and is shown only outside a
                    // HomeModuleActivity and only when this fragment's activity is at the top of
                    // ActivityStack.
                    if (!isHome) {
                        MJTVModuleDataModel model = dataModel.dataList.get(0);
                        MainAdDialog mainAdDialog = MainAdDialog.newInstance()
                                .setModuleData(model)
                                .setConfirmListener((canEnroll, activityId) -> onModuleJump(model, canEnroll, activityId))
                                .setDismissListener(() -> {
                                });
                        if (ActivityStack.getInstance().getTopActivity() == getActivity()) {
                            mainAdDialog.showIfNotShowing(getActivity().getSupportFragmentManager());
                        }
                    }
                    moduleList.remove(i);
                    i--;
                } else {
                    // A style 1216 module with a null dataList gets an empty one, so it passes the
                    // filter below and the adapter never sees a null list for it.
                    if (moduleList.get(i).style == 1216 && moduleList.get(i).dataList == null) {
                        moduleList.get(i).dataList = new ArrayList<>();
                    }
                    //过滤后台返回数据异常的模块
                    if ((moduleList.get(i).dataList == null || moduleList.get(i).dataList.size() == 0)
                            && moduleList.get(i).style != 33
                            && moduleList.get(i).style != 1216) {
                        moduleList.remove(i);
                        i--;
                    }
                }
            }

            // If filtering left nothing, the error state is shown and the list the adapter shows
            // is not touched.
            if (moduleList.size() > 0) {
                this.moduleList.clear();
                this.moduleList.addAll(moduleList);
                if (getActivity() instanceof HomeModuleActivity) {
                    updateTitle(layoutContent);
                }
                // The adapter leaves its load state and redraws the whole list, as this.moduleList
                // was replaced wholesale.
                adapter.resetLoadState();
                adapter.notifyDataSetChanged();
            } else {
                adapter.showLoadError();
            }
        } else {
            //无数据，显示错误页面
            adapter.showLoadError();
        }

    }

    public final void applyBackground(String url, String backgroundColor) {
        // No image URL: the color is used if given, else white. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(backgroundColor)) {
                recyclerView.setBackground(null);
                recyclerView.setBackgroundColor(Color.parseColor(backgroundColor));
            } else {
                recyclerView.setBackground(null);
                recyclerView.setBackgroundColor(Color.WHITE);
            }
        } else {
            // The image is loaded at 160 by 160 and tiled in both directions to fill the list
            // background; the background set earlier stays until the bitmap is ready.
            Glide.with(getContext()).asBitmap().load(url).override(160, 160).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    // bitmap 是下载好的图片资源，已经转换为 Bitmap 类型
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    drawable.setDither(true);
                    recyclerView.setBackground(drawable);
                }
            });
        }
    }

    /**
     * 读取传递过来的参数信息
     */
    public final void readArguments() {
        // getArguments must not be null here; both factory methods set it. Missing keys read as
        // null, false or 0.
        blockIndex = getArguments().getString("block_index");
        blockName = getArguments().getString("blockName");
        isTop = getArguments().getBoolean("isTop");
        position = getArguments().getInt("position");
        titleBarHeight = getArguments().getInt("titleBarHeight");

        if (homeMainFragmentListener != null) {
            homeMainFragmentListener.onProgressUpdate(position, 0);
        }

        // Registration with EventBus is tied to blockIndex; onDestroyView unregisters on the same
        // test.
        if (blockIndex.contains("HOME_PAGE")) {
            EventBus.getDefault().register(this);
        }
    }

    public final void initViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rlv_list_home);
        refreshLayout = (HomeSmartRefreshLayout) contentView.findViewById(R.id.layout_refresh);
        GifImageView gifImageView = (GifImageView) contentView.findViewById(R.id.iv_refresh_gif);
        // 非顶部页面时，列表区域让出标题栏的高度
        if (!isTop) {
            // The cast assumes the refresh layout sits in a RelativeLayout in
            // fragment_mg_main_magee_style.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
            layoutParams.topMargin = titleBarHeight;
            refreshLayout.setLayoutParams(layoutParams);
        }
        LogoRainView logoRainView = (LogoRainView) contentView.findViewById(R.id.logo_rain);
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // A pool size of 0 keeps views of types 1115, 1215, 1000 and 18 out of the recycled pool;
        // ViewCacheImpl supplies views for the same four types.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1115, 0);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1215, 0);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1000, 0);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(18, 0);
        recyclerView.setViewCacheExtension(new ViewCacheImpl());
        adapter = new MageePageNewAdapter(moduleList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Asked by the RecyclerView before its recycled pool; for the four types listed it returns the
     * adapter's stored view looked up by adapter position, and for any other type null, so normal
     * creation and binding are used.
     */
    public class ViewCacheImpl extends RecyclerView.ViewCacheExtension {
        @Nullable
        @Override
        public View getViewForPositionAndType(@NonNull RecyclerView.Recycler recycler, int position, int type) {
            if (type == 1000 || type == 18
                    || type == 1115 || type == 1215) {
                return adapter.getAdvViews().get(position);
            }
            return null;
        }
    }

}
