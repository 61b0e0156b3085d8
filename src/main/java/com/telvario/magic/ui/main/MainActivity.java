/*
 * Runs the app's bottom-tab home screen: it builds one fragment per bottom icon held by
 * StartupTasks, switches between them, and sends deep-link extras to the matching tab. init runs a
 * fixed startup chain: skip intent, comment config, views, listeners, the QuaneRa service,
 * bottom-bar skin and update check, then, for logged-in users, server time and sign-in, ending in
 * the float ad or the QuaneRa notice depending on splash. The route fields tab, blockIndex and
 * tabTag are filled from the intent by ARouter injection, read by handleRoute and cleared after
 * use. EventBus events from other screens switch tabs, update the unread badge and hide or show
 * the bar. Network calls are registered through addCallback and report back through callbacks.
 */
package com.telvario.magic.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import util.AdAvailabilityChecker;
import app.util.Logger;
import app.util.Md5Utils;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.RebuildBaseActivity;
import com.telvario.common.entity.ServiceTimeBean;
import com.telvario.common.entity.SigninBean;
import com.telvario.common.entity.UserInfoBean;
import com.telvario.common.module.quaneRa.dialog.QuaneRaNoticeDialog;
import com.telvario.common.module.quaneRa.service.QuaneRaService;
import com.telvario.common.view.GrayImageView;
import com.telvario.common.view.dialog.SignDialog;
import com.telvario.magic.MagicApplication;
import com.telvario.magic.R;
import com.telvario.magic.adv.entity.AdCardsBean;
import com.telvario.magic.art.ui.home.ArtNewFragment;
import com.telvario.magic.bean.CommonConfigBean;
import com.telvario.magic.bean.UserSkinItemBean;
import com.telvario.magic.im.notify.NotifyClient;
import com.telvario.magic.mall.home.MallFragment;
import com.telvario.magic.mine.entity.VersionInfoBean;
import com.telvario.magic.mine.view.UpgradeVersionDialog;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.MainNavigationAdapter;
import com.telvario.magic.ui.main.mine.MineFragment;
import com.telvario.magic.view.MainAdDialog;
import com.telvario.magic.vip.ui.main.MemberFragment;
import com.telvario.web.PublicBridgeFragment;

import app.common.AppInfo;

import stats.StatisticsManager;

import oaid.OaidHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.HomeIndexListUpdateEvent;
import events.HomeRouteEvent;
import events.HomeSwitchPageEvent;
import events.MainMessageUpdateEvent;
import events.TabReselectEvent;
import events.YuyiPageEvent;

import navigation.HideNavEvent;

import api.ApiClient;
import network.ServerTarget;
import http.HttpCallback;
import network.ErrorAwareObserver;
import network.JsonRequestBuilder;

import app.router.RouteNavigator;
import preload.AdPreloader;
import game.ui.GameManager;
import prefs.AppPreferences;
import helper.AppUpdater;
import common.AdTracker;
import app.util2.ToastUtil;
import user.UserSession;
import config.AppConfig;
import startup.StartupTasks;
import app.router2.AppRouter;
import helper.CollectionUtils;
import quanera.QuaneRaHelper;
import quanera.QuaneRaPrefs;
import adlistener.AdListener;
import provider.AdvProviderRegistry;

@Route(path = "/app/newHome")
public class MainActivity extends RebuildBaseActivity {
    /**
     * Tab shown first by loadMultipleRootFragment, and the fallback when the intent has no
     * position extra.
     */
    public static final int DEFAULT_POSITION = 0;

    private static final String TAG = "TabActivity";

    /**
     * Decimal index from 0 to 4 that handleRoute maps to a fixed tab path; a non-numeric value
     * makes Integer.parseInt throw NumberFormatException.
     */
    @Autowired
    public String tab;

    /**
     * Home block to open; a value containing YUYI_PAGE posts YuyiPageEvent instead of
     * HomeRouteEvent.
     */
    @Autowired
    public String blockIndex;

    /**
     * MD5 of a bottom icon's jumpPage; handleRoute matches it only when tab is empty.
     */
    @Autowired
    public String tabTag;// 路由跳转
    // 上一次回退时间
    public long lastBackPressTime = 0;

    /**
     * Unread-count badge, moved over the /mine/mainTab icon by setupBottomTabs; while the bar is
     * hidden, its tag holds its previous visibility.
     */
    public TextView mHint;
    public RecyclerView mRecyclerView;
    public GrayImageView mIvTab;
    public View mVTopB;
    /**
     * Spinner that rotates from initView until setupBottomTabs clears its animation.
     */
    public ImageView mRefresh;
    public MainNavigationAdapter mAdapter;
    // 是否展示首页广告
    public boolean splash;
    /**
     * Released through removeCallback in onStop when non-null.
     */
    public HttpCallback subscribe;
    /**
     * Last selected tab, saved in onSaveInstanceState and restored in init; selectTab compares it
     * with the new position to detect a repeat tap on tab 0.
     */
    public int mCurrentPosition = DEFAULT_POSITION;
    /**
     * One fragment per bottom icon, in icon order; null until createTab runs, and switchToTab does
     * nothing while it is null.
     */
    public SupportFragment[] mFragments;

    /**
     * Cached after the first reflective lookup so later saves skip the class search.
     */
    public Method noteStateNotSavedMethod;
    /**
     * Value read from the host class's mFragments field; the cached method is invoked on it.
     */
    public Object noteStateNotSavedObject;

    /**
     * Simple names of the superclasses where invokeNoteStateNotSaved stops climbing.
     */
    public String[] hostClassNames = {"Activity", "FragmentActivity"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Starts with no extras, so splash defaults to true and handleRoute's fallback uses
     * DEFAULT_POSITION.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开首页并切换到指定的底部标签
     *
     * @param context  context
     * @param position position
     */
    public static void startAtPosition(Context context, int position) {
        // handleRoute reads the position extra only in its last branch, taken when tab, tabTag and
        // blockIndex are all empty.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Undone in onDestroy; without it none of the @Subscribe handlers receive events.
        EventBus.getDefault().register(this);
        // The supplier is passed to setOaid, which stores its OAID in AppInfo.oaid.
        OaidHelper.getInstance().requestOaid(this, MainActivity::setOaid);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        // Restores the position saved by onSaveInstanceState; a fresh launch keeps
        // DEFAULT_POSITION.
        if (savedInstanceState != null) {
            // 恢复选中的位置
            mCurrentPosition = savedInstanceState.getInt("selectedPosition");
            Logger.info(TAG, "onCreate selectedPosition ==> " + mCurrentPosition);
        }

        // Must be set before checkPrivacyAndUpdate and initServiceCheck, which read it through
        // showStartupAd and showQuaneRaNotice.
        splash = getIntent().getBooleanExtra("ad", true);
        // Any skip_type and item_id extras go to RouteNavigator before any view exists.
        processSkipIntent();
        fetchCommonConfig();
        // initView must run before initListener, because initListener sets the click listener on
        // the adapter that initView creates.
        initView();
        initListener();
        //开启服务
        startQuaneRaServiceIfNeeded();
        //加载bottom 皮肤配置
        checkPrivacyAndUpdate();
        //登录时获取服务器时间并签到，否则展示首页广告
        initServiceCheck(true);
    }

    public final void initListener() {
        NotifyClient.INSTANCE.register(new MainNoticeListener());
        NotifyClient.INSTANCE.initialize();
        // Each tab click reaches selectTab with the clicked position.
        mAdapter.setOnAdapterItemClickListener(this::selectTab);
        // After a login result, handleAuthResult schedules a server-time refresh that skips the ad
        // step.
        UserSession.observeLogin(this, this::handleAuthResult);
    }

    public final void startQuaneRaServiceIfNeeded() {
        // Starts the service only when the user is logged in, QuaneRa is switched on,
        // isInRestrictedTime is false and the count time is not exhausted; onDestroy stops it in
        // every case.
        if (UserSession.isLogin() &&
                QuaneRaPrefs.isQuaneRaOpen(MagicApplication.getContext())
                && !QuaneRaHelper.isInRestrictedTime(MagicApplication.getContext()) &&
                !QuaneRaHelper.isCountTimeExhausted(MagicApplication.getContext())) {
            startService(new Intent(this, QuaneRaService.class));
        }
    }

    /**
     * Runs once icon data is in StartupTasks, either from loadBottomNavigation's cached path or
     * after any of its network outcomes; it stops the spinner, hides the float view, builds the
     * fragments and then places the badge.
     */
    public final void setupBottomTabs() {
        mRefresh.clearAnimation();
        findViewById(R.id.iv_float_end).setVisibility(View.GONE);

        mAdapter.attachTo(mRecyclerView);
        createTab();
        // 将消息角标对齐到“我的”标签
        for (int i = 0; i < StartupTasks.getBottomIcons().size(); i++) {
            String path = AppRouter.getEncodedPath2(StartupTasks.getBottomIcons().get(i).jumpPage);
            if ("/mine/mainTab".equals(path)) {
                int screenWidth = ScreenUtils.getScreenWidth(this);
                int width = screenWidth / StartupTasks.getBottomIcons().size();
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mHint.getLayoutParams();
                // Puts the badge's left edge at the middle of slot i of equal-width slots; with a
                // 1080-pixel screen and 5 icons, width is 216, and for i = 4 the margin is 4 * 216
                // + 108 = 972.
                params.leftMargin = i * width + width / 2;
                mHint.setLayoutParams(params);
                break;
            }
        }
    }

    public final void initView() {

        mHint = findViewById(R.id.hint);
        mRecyclerView = findViewById(R.id.recycler_view);
        mIvTab = findViewById(R.id.iv_tab);
        mVTopB = findViewById(R.id.v_top_b);

        // 适配器处理底部导航逻辑
        mAdapter = new MainNavigationAdapter(mIvTab, mVTopB);

        mRefresh = findViewById(R.id.refresh);
        // Rotates the refresh view a full turn each second around its own centre, repeating with
        // no end until setupBottomTabs clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        mRefresh.startAnimation(rotateAnimation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideNavEvent(HideNavEvent event) {
        boolean hidden = event.hidden;
        if (hidden) {
            // Saves the badge's visibility in its tag so that showing the bar restores it; if the
            // bar was never hidden, the tag is null and the badge stays GONE.
            mHint.setTag(mHint.getVisibility());
            mHint.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mIvTab.setVisibility(View.GONE);
            mVTopB.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            // When the adapter's selected index is 0, mIvTab is hidden and mVTopB is shown; any
            // other index shows mIvTab and leaves mVTopB invisible but still in the layout.
            mIvTab.setVisibility(mAdapter.getSelected() == 0 ? View.GONE : View.VISIBLE);
            mVTopB.setVisibility(mAdapter.getSelected() == 0 ? View.VISIBLE : View.INVISIBLE);
            mHint.setVisibility(mHint.getTag() != null ? (int) mHint.getTag() : View.GONE);
        }
    }

    public final void createTab() {
        if (StartupTasks.getBottomIcons() != null) {
            // Builds fragments in icon order so that mFragments[i] matches bottom icon i, the
            // index that switchToTab uses.
            mFragments = new SupportFragment[StartupTasks.getBottomIcons().size()];
            for (int i = 0; i < StartupTasks.getBottomIcons().size(); i++) {
                mFragments[i] = createTabFragment(StartupTasks.getBottomIcons().get(i));
            }
            // Adds all fragments to R.id.content through the Fragmentation support activity and
            // shows the one at DEFAULT_POSITION first.
            loadMultipleRootFragment(R.id.content,
                    DEFAULT_POSITION,
                    mFragments);
        }
    }

    /** Gray mode of the first home page reaches the bottom bar too. */
    public void setGrayMode(boolean gray) {
        mIvTab.setGrayMode(gray);
        mAdapter.setGrayEnabled(gray);
        // Rebinds every tab so the new gray flag reaches the icons already on screen.
        mAdapter.notifyDataSetChanged();
    }

    public void updateNightMode(boolean nightMode) {
        mAdapter.setNightMode(nightMode);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Called after each routed branch so that a later HomeIndexListUpdateEvent does not route to
     * the same target again.
     */
    public final void clearRouteParams() {
        tab = null;
        blockIndex = null;
        tabTag = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge count every time the screen returns to the foreground; onStop pauses
        // the game session attached below.
        fetchUnreadCount();
        GameManager.getInstance().attachActivity(this);
    }

    /**
     * Requests user info only for its total new count and, unlike refreshUserInfo, does not check
     * login first.
     */
    public final void fetchUnreadCount() {
        addCallback(RetrofitClient.getInstance().getApiService().getUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<UserInfoBean> HttpResponse) {
                        UserInfoBean data = HttpResponse.getBody();
                        if (data != null) {
                            // Counts above 99 show as 99+, counts from 1 to 99 show as the number,
                            // and zero or below hides the badge; for example, 150 shows 99+ and 7
                            // shows 7.
                            if (data.getTotalNewCount() > 99) {
                                mHint.setVisibility(View.VISIBLE);
                                mHint.setText("99+");
                            } else if (data.getTotalNewCount() > 0) {
                                mHint.setVisibility(View.VISIBLE);
                                mHint.setText(String.valueOf(data.getTotalNewCount()));
                            } else {
                                mHint.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Failure and error leave the badge unchanged.
                    @Override
                    public void onFail(HttpResponse<UserInfoBean> HttpResponse) {

                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    @Override
    public void onStart() {
        super.onStart();
        //刷新用户信息
        refreshUserInfo();
        // Rebinds the tab bar on every start; the null check covers a start before init has
        // created the adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeSwitchPageEvent(HomeSwitchPageEvent event) {
        // position must be a valid icon index, because switchToTab reads that icon; unlike
        // selectTab, this handler never posts TabReselectEvent.
        int position = event.getPosition();
        mAdapter.selectPosition(position);
        switchToTab(position);
        mCurrentPosition = position;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeIndexListUpdateEvent(HomeIndexListUpdateEvent event) {
        // Replays routing from the current intent once the home list has updated, then clears the
        // route fields, so a later event with empty fields takes handleRoute's position branch.
        handleRoute(getIntent());
        clearRouteParams();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainMessageUpdateEvent(MainMessageUpdateEvent event) {
        // Applies the same 99+ / number / hidden rule as fetchUnreadCount, using the pushed count.
        if (event.getCount() > 99) {
            mHint.setVisibility(View.VISIBLE);
            mHint.setText("99+");
        } else if (event.getCount() > 0) {
            mHint.setVisibility(View.VISIBLE);
            mHint.setText(String.valueOf(event.getCount()));
        } else {
            mHint.setVisibility(View.GONE);
        }
    }

    /**
     * 获取底部导航栏皮肤
     */
    public final void loadBottomNavigation() {
        // 从统一数据加载器获取底部导航数据
        UserSkinItemBean bottomNavData = StatisticsManager.INSTANCE.getDataStore().getBottomNavigation();

        // Cached bar data from the statistics data store is applied at once; otherwise it is
        // requested, and on failure or error setupBottomTabs still runs with whatever StartupTasks
        // already holds.
        if (bottomNavData != null) {
            // 使用预加载的数据
            boolean isNightMode = AppPreferences.getInstance(this).isNightMode();
            // Night mode and skin are set before setupBottomTabs, whose createTab and badge loop
            // read StartupTasks.getBottomIcons().
            mAdapter.setNightMode(isNightMode);

            // 设置皮肤数据
            StartupTasks.setSkin(bottomNavData);

            // 更新底部导航栏
            setupBottomTabs();
            mAdapter.setThemeMode(bottomNavData.themeMode);
            mAdapter.refreshTheme();
        } else {
            //没有缓存 接口获取
            addCallback(RetrofitClient.getInstance()
                    .getApiService()
                    .getMainBottomNavigationList()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new HttpCallback<HttpResponse<UserSkinItemBean>>() {
                        @Override
                        public void onSuccess(HttpResponse<UserSkinItemBean> HttpResponse) {
                            boolean isNightMode = AppPreferences.getInstance(MainActivity.this).isNightMode();
                            mAdapter.setNightMode(isNightMode);
                            StartupTasks.setSkin(HttpResponse.getBody());
                            setupBottomTabs();
                            // A null body gives theme mode 0, and setSkin still receives null.
                            mAdapter.setThemeMode(HttpResponse.getBody() != null ? HttpResponse.getBody().themeMode : 0);
                            mAdapter.refreshTheme();
                        }

                        @Override
                        public void onError() {
                            setupBottomTabs();
                        }

                        @Override
                        public void onFail(HttpResponse<UserSkinItemBean> HttpResponse) {
                            setupBottomTabs();
                        }
                    }));
        }
    }

    /**
     * 签到
     *
     * @param data
     */
    public final void showSignDialog(boolean startAdv, String data) {
        // Shows the dialog on whichever activity is on top; returns without showing anything if
        // that activity is missing, destroyed or not a FragmentActivity.
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity == null || currentActivity.isDestroyed() || !(currentActivity instanceof FragmentActivity)) {
            return;
        }
        SignDialog.showDialog(((FragmentActivity) currentActivity).getSupportFragmentManager(), data)
                .setOnButtonClickListenerl(() -> {
                    if (startAdv) {
                        if (splash) {
                            fetchFloatAd();
                        } else {
                            showQuaneRaNotice();
                        }
                    }
                });
    }

    /**
     * 请求签到接口
     *
     * @param currentDate
     * @param startAdv
     */
    public final void fetchSignin(String currentDate, boolean startAdv) {
        // Sends the server-derived date in yyyy-MM-dd form with requestType 1.
        RequestBody body = new JsonRequestBuilder()
                .put("date", currentDate)
                .put("requestType", "1")
                .build();
        addCallback(ApiClient.getSigninService()
                .signIn(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ErrorAwareObserver<SigninBean>() {
                    @Override
                    public void onFailure(@Nullable String errorCode, @Nullable String message) {
                        showStartupAd(startAdv);
                    }

                    @Override
                    public void onSuccess(@Nullable SigninBean result, @Nullable String message) {
                        // Only result code 200 opens the sign-in dialog with the server's message;
                        // a null result, any other code or a failure goes to showStartupAd, so the
                        // ad step still follows.
                        if (result == null) {
                            showStartupAd(startAdv);
                        } else {
                            if (result.result == 200) {
                                showSignDialog(startAdv, result.message);
                            } else {
                                showStartupAd(startAdv);
                            }
                        }
                    }
                }));
    }

    /**
     * 获取首页浮层广告
     */
    public final void fetchFloatAd() {
        // Requests the float ad for NEW_APP_CARTOON_PAGE from the Go server target; a null card or
        // a failure falls back to showQuaneRaNotice.
        addCallback(RetrofitClient.getInstance()
                .getApiService(ServerTarget.Go)
                .getFloatAdvInfo("NEW_APP_CARTOON_PAGE")
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ErrorAwareObserver<AdCardsBean>() {
                    @Override
                    public void onSuccess(AdCardsBean data, String message) {
                        if (data == null) {
                            showQuaneRaNotice();
                            return;
                        }

                        // 检查广告类型是否由SDK支持
                        if (CollectionUtils.isSupported(data.adType)) {
                            // 通过广告管理器获取提供者并显示广告
                            AdvProviderRegistry.getInstance()
                                    .getProvider(data.adType)
                                    .show(MainActivity.this, data.adId, new AdListener() {
                                        @Override
                                        public void onShown() {
                                            // 展示主广告弹窗
                                            showMainAd(data);
                                            // 上报广告曝光
                                            AdTracker.create()
                                                    .setEventId("YOUR_APP_ID_" + data.adId)
                                                    .setPage("home_ad")
                                                    .reportSuccess();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            AdTracker.create()
                                                    .setEventId("YOUR_APP_ID_" + data.adId)
                                                    .setPage("home_dialog")
                                                    .reportSuccess();
                                        }

                                        @Override
                                        public void onClose() {
                                        }
                                    });
                        } else {
                            // 类型不支持时直接展示主广告弹窗
                            showMainAd(data);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        showQuaneRaNotice();
                    }

                }));
    }

    /**
     * Last step of the startup chain: nothing happens when startAdv is false, as in the refresh
     * after login; otherwise the float ad is fetched if splash is true, else the QuaneRa notice is
     * tried, so a launch extra ad=false skips the float ad.
     */
    public final void showStartupAd(boolean startAdv) {

        if (startAdv) {
            if (splash) {
                fetchFloatAd();
            } else {
                showQuaneRaNotice();
            }
        }
    }

    public final boolean showQuaneRaNotice() {

        // Returns false without showing when the user is logged in with QuaneRa on, or when
        // today's yyyyMMdd date already equals the stored notice date; otherwise it shows the
        // dialog and stores today's date, so a second call on the same day returns false.
        if ((UserSession.isLogin() &&
                QuaneRaPrefs.isQuaneRaOpen(MagicApplication.getContext())) ||
                new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis()).equals(QuaneRaPrefs.getNoticeDate(MagicApplication.getContext()))) {
            return false;
        }
        QuaneRaNoticeDialog.show(getSupportFragmentManager());
        QuaneRaPrefs.setNoticeDate(MagicApplication.getContext(), new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis()));
        return true;
    }

    /**
     * 显示广告信息
     *
     * @param dataBean
     */
    public final void showMainAd(AdCardsBean dataBean) {

        // A card with no image skips the dialog and goes to the notice instead.
        if (TextUtils.isEmpty(dataBean.image)) {
            showQuaneRaNotice();
        } else {
            //直接显示
            MainAdDialog mainAdDialog = MainAdDialog.newInstance()
                    .setAdCards(dataBean)
                    .setConfirmListener((adId, cardId) -> {
                        // A confirm tap hands the card to handleAdEvent.
                        handleAdEvent(dataBean, adId, cardId);
                    })
                    .setDismissListener(this::onAdDismissed);
            // The dialog appears only when this activity is on top; otherwise nothing is shown,
            // and this method makes no notice call.
            if (ActivityUtils.getTopActivity() == this) {
                mainAdDialog.showIfNotShowing(getSupportFragmentManager());
            }
        }
    }

    /**
     * 事件跳转
     *
     * @param data
     * @param adId
     * @param cardId
     */
    public static void handleAdEvent(AdCardsBean data, String adId, String cardId) {
        // Only eventType appRouter is acted on, by routing to eventTarget; any other type, or
        // null, does nothing.
        String eventType = data.eventType;
        if ("appRouter".equals(eventType)) {
            AppRouter.route(data.eventTarget);
        }
    }

    /**
     * Closing the main ad dialog moves on to the QuaneRa notice.
     */
    private void onAdDismissed() {
        showQuaneRaNotice();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the held callback, if any, and clears it so it is not removed twice.
        if (subscribe != null) {
            removeCallback(subscribe);
            subscribe = null;
        }
        GameManager.getInstance().pauseSession();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Paired with startQuaneRaServiceIfNeeded.
        stopService(new Intent(this, QuaneRaService.class));
    }

    /**
     * Logged-in users go through server time and sign-in before the ad step; guests go straight to
     * showStartupAd.
     */
    public final void initServiceCheck(boolean startAdv) {
        if (UserSession.isLogin()) {
            fetchServiceTime(startAdv);
        } else {
            showStartupAd(startAdv);
        }
    }

    /**
     * 获取服务器时间后请求签到
     */
    public final void fetchServiceTime(boolean startAdv) {
        // Server time, not device time, decides the sign-in date.
        addCallback(ApiClient.getTimeService()
                .getServiceTime()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<ServiceTimeBean>>() {
                    @Override
                    public void onFail(HttpResponse HttpResponse) {
                        showStartupAd(startAdv);
                    }

                    @Override
                    public void onSuccess(HttpResponse<ServiceTimeBean> HttpResponse) {
                        if (HttpResponse != null && HttpResponse.getBody() != null) {
                            // millisecond is formatted as epoch milliseconds in the device's
                            // default time zone, so the same instant can give different dates in
                            // different zones.
                            String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(HttpResponse.getBody().millisecond);
                            fetchSignin(currentDate, startAdv);
                        } else {
                            showStartupAd(startAdv);
                        }
                    }

                    @Override
                    public void onError() {
                        showStartupAd(startAdv);
                    }
                }));
    }

    /**
     * 刷新用户信息
     **/
    public void refreshUserInfo() {
        // Guests are skipped; on success the user info is saved, and VIP is set only when isVip
        // equals 1, with any other value clearing it.
        if (!UserSession.isLogin()) {
            return;
        }
        addCallback(RetrofitClient.getInstance().getApiService().getUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<UserInfoBean>>() {
                    @Override
                    public void onFail(HttpResponse<UserInfoBean> HttpResponse) {
                        Logger.e("getUserInfo UserInfoBean onFail : " + HttpResponse.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<UserInfoBean> HttpResponse) {
                        UserInfoBean data = HttpResponse.getBody();
                        if (data == null) {
                            return;
                        }
                        UserSession.saveUserInfo(data);
                        UserSession.setVip(data.getIsVip() == 1);
                    }

                    @Override
                    public void onError() {
                        Logger.e("getUserInfo UserInfoBean onError");
                    }
                }));
    }

    @Override
    public void onBackPressedSupport() {
        // Two presses within 2000 ms exit: the first shows a toast and records the time; a second
        // press 1500 ms later releases the game manager, runs the updater and finishes, while one
        // 2500 ms later only shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
            GameManager.getInstance().release();
            AppUpdater.INSTANCE.update();
            finish();
        } else {
            ToastUtil.showTextToastWithContext(context, "再按一次退出示例应用");
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    private void selectTab(int position) {
        switchToTab(position);
        // TabReselectEvent is posted only when tab 0 is tapped while it is already current; the
        // position is recorded afterwards so the next tap can compare with it.
        if (position == 0) {
            if (mCurrentPosition == position) {
                EventBus.getDefault().post(new TabReselectEvent(position));
            }
        }
        mCurrentPosition = position;
    }


    public final void switchToTab(int position) {
        if (mFragments != null) {
            // position must be a valid icon index, because the icon is read before the range check
            // below.
            String path = AppRouter.getEncodedPath2(StartupTasks.getBottomIcons().get(position).jumpPage);
            // These paths, plus /activity/web with tabShow 1, match the real fragments from
            // createTabFragment and switch in place; any other icon is opened as a separate page
            // through AppRouter.route.
            if ("/app/newHome".equals(path) ||
                    "/art/mainTab".equals(path) ||
                    "/vip/mainTab".equals(path) ||
                    "/mall/mainTab".equals(path) ||
                    "/mine/mainTab".equals(path)
                    || ("/activity/web".equals(path) && "1".equals(AppRouter.parseQuery(StartupTasks.getBottomIcons().get(position).jumpPage).get("tabShow")))) {
                if (position >= 0 && position < mFragments.length) {
                    showHideFragment(mFragments[position]);
                }
            } else {
                AppRouter.route(
                        StartupTasks.getBottomIcons().get(
                                position).jumpPage);
            }
        }

    }

    /**
     * Create new Fragment
     *
     * @param tabBean type
     * @return BaseFragment
     */
    public final SupportFragment createTabFragment(UserSkinItemBean.BottomIconBean tabBean) {
        // Picks the fragment from the jumpPage path; the home tab takes blockIndex and blockName
        // from the jumpPage query.
        String path = AppRouter.getEncodedPath2(tabBean.jumpPage);
        switch (path) {
            case "/app/newHome":
                Map<String, String> block = AppRouter.parseQuery(tabBean.jumpPage);
                return MainHomeFragment.newInstance(block.get("blockIndex"), block.get("blockName"));
            case "/art/mainTab":
                return ArtNewFragment.newInstance();
            case "/vip/mainTab":
                return MemberFragment.newInstance();
            case "/mall/mainTab":
                return MallFragment.newInstance();
            case "/mine/mainTab":
                return MineFragment.newInstance();
            // /activity/web becomes an embedded web fragment for webUrl only when tabShow is 1;
            // otherwise, as for unknown paths, an empty MainNoticeFragment fills the slot so that
            // fragment indices stay aligned with the icons.
            case "/activity/web":
                Map<String, String> params = AppRouter.parseQuery(tabBean.jumpPage);
                String tabShow = params.get("tabShow");
                if ("1".equals(tabShow)) {
                    return PublicBridgeFragment.newInstance(params.get("webUrl"));
                } else {
                    return MainNoticeFragment.companion.newInstance("");
                }
            default:
                return MainNoticeFragment.companion.newInstance("");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Saves the current tab for init to restore after the activity is recreated.
        outState.putInt("selectedPosition", mCurrentPosition);
        super.onSaveInstanceState(outState);
        Logger.d("onSaveInstanceState selectedPosition : " + mCurrentPosition);
        // After super has saved state, this calls noteStateNotSaved on the host's fragment
        // controller.
        invokeNoteStateNotSaved();
    }

    /* 通过反射调用 mFragments 的 noteStateNotSaved 方法 */
    public final void invokeNoteStateNotSaved() {
        try {
            // Uses the cached method and target when both are already set.
            if (noteStateNotSavedMethod != null && noteStateNotSavedObject != null) {
                noteStateNotSavedMethod.invoke(noteStateNotSavedObject);
                return;
            }

            Class cls = this.getClass();
            // Climbs from this class to the first superclass whose simple name is Activity or
            // FragmentActivity, comparing names rather than Class objects.
            do {
                cls = cls.getSuperclass();
            } while (!hostClassNames[0].equals(cls.getSimpleName()) && !hostClassNames[1].equals(cls.getSimpleName()));

            // Reads that host class's own mFragments field from this instance, not this class's
            // SupportFragment array of the same name.
            Field fieldMFragments = findFiled(cls, "mFragments");
            if (null != fieldMFragments) {
                noteStateNotSavedObject = fieldMFragments.get(this);
                // findMethod searches the field value's class chain for a no-argument
                // noteStateNotSaved.
                noteStateNotSavedMethod = findMethod(noteStateNotSavedObject, "noteStateNotSaved");
                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod.invoke(noteStateNotSavedObject);
                }
            }
        } catch (Exception e) {
            // Any reflection failure is printed and the save goes on; nothing is cached if the
            // lookup fails before the assignments.
            e.printStackTrace();
        }
    }

    /*获取当前类声明的 field 并设为可访问*/
    public final Field findFiled(Class<?> clazz, String name) throws NoSuchFieldException {
        // Looks only at clazz's own declared fields; a missing field throws NoSuchFieldException,
        // which invokeNoteStateNotSaved catches.
        if (null == clazz) throw new NoSuchFieldException();
        Field currentField;
        try {
            currentField = clazz.getDeclaredField(name);
            currentField.setAccessible(true);
        } finally {
            clazz = clazz.getSuperclass();
        }
        return currentField;
    }

    /**
     * Searches declared methods from the object's class up to, but not including, Object, so
     * private and inherited methods are both found; each miss prints a stack trace, and null means
     * nothing matched.
     */
    public final Method findMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Class<?> cls = object.getClass();
        while (cls != Object.class) {
            try {
                return cls.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                e.printStackTrace();
                cls = cls.getSuperclass();
            }
        }
        return null;
    }


    /**
     * 处理路由
     *
     * @param intent 意图
     */
    public final void handleRoute(Intent intent) {
        // Priority is tab, then tabTag, then blockIndex, then the position and data extras; only
        // the first non-empty route field is used, and each routed branch ends by clearing all
        // three.
        if (!TextUtils.isEmpty(tab)) {
            // Tabs 0 to 4 map to the home, art, vip, mall and mine paths; for example, tab 3
            // selects the icon whose path is /mall/mainTab wherever it sits in the bar, and any
            // other number only clears the fields.
            int tabIndex = Integer.parseInt(tab);
            String url;
            switch (tabIndex) {
                case 0:
                    url = "/app/newHome";
                    break;
                case 1:
                    url = "/art/mainTab";
                    break;
                case 2:
                    url = "/vip/mainTab";
                    break;
                case 3:
                    url = "/mall/mainTab";
                    break;
                case 4:
                    url = "/mine/mainTab";
                    break;
                default:
                    url = "";
                    break;
            }
            if (!TextUtils.isEmpty(url)) {
                for (int index = 0; index < StartupTasks.getBottomIcons().size(); index++) {
                    String path = AppRouter.getEncodedPath2(StartupTasks.getBottomIcons().get(index).jumpPage);
                    if (url.equals(path)) {
                        mCurrentPosition = index;
                        mAdapter.selectPosition(index);
                        switchToTab(index);
                        if (url.equals("/app/newHome")) {
                            // On the home tab, a blockIndex containing YUYI_PAGE posts
                            // YuyiPageEvent; otherwise HomeRouteEvent carries blockIndex, which
                            // may be null.
                            if (!TextUtils.isEmpty(blockIndex) && blockIndex.contains("YUYI_PAGE")) {
                                EventBus.getDefault().post(new YuyiPageEvent());
                                break;
                            }
                            EventBus.getDefault().post(new HomeRouteEvent(blockIndex));
                        }
                        break;
                    }
                }
            }
            clearRouteParams();
        } else if (!TextUtils.isEmpty(tabTag)) {
            for (int index = 0; index < StartupTasks.getBottomIcons().size(); index++) {
                // tabTag is the MD5 of the tab's url (AppRouter.loadTab), while the other branches
                // compare paths.
                String path = Md5Utils.md5(StartupTasks.getBottomIcons().get(index).jumpPage);
                if (tabTag.equals(path)) {
                    mCurrentPosition = index;
                    mAdapter.selectPosition(index);
                    switchToTab(index);
                    break;
                }
            }
            clearRouteParams();
        } else if (!TextUtils.isEmpty(blockIndex)) {
            // Selects the first home icon and forwards blockIndex to it.
            for (int index = 0; index < StartupTasks.getBottomIcons().size(); index++) {
                String path = AppRouter.getEncodedPath2(StartupTasks.getBottomIcons().get(index).jumpPage);
                if ("/app/newHome".equals(path)) {
                    mCurrentPosition = index;
                    mAdapter.selectPosition(index);
                    switchToTab(index);
                    if (blockIndex.contains("YUYI_PAGE")) {
                        EventBus.getDefault().post(new YuyiPageEvent());
                    } else {
                        EventBus.getDefault().post(new HomeRouteEvent(blockIndex));
                    }
                    break;
                }
            }
            clearRouteParams();
        } else {
            // With no route fields, position defaults to DEFAULT_POSITION, and any data extra is
            // routed by AppRouter after the switch.
            int position = intent.getIntExtra("position", DEFAULT_POSITION);
            switchToTab(position);
            mCurrentPosition = position;
            if (mAdapter != null) {
                mAdapter.selectPosition(position);
            }

            String data = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(data)) {
                AppRouter.route(data);
            }
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before inject, because the generated injector reads the route fields
        // from getIntent(); otherwise they would come from the old intent.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        handleRoute(intent);
    }

    /**
     * 处理 Skip 跳转
     */
    public final void processSkipIntent() {
        String skipType = getIntent().getStringExtra("skip_type");
        String skipItemId = getIntent().getStringExtra("item_id");

        // Navigates only when both extras are non-empty.
        if (!TextUtils.isEmpty(skipType) && !TextUtils.isEmpty(skipItemId)) {
            RouteNavigator.navigate(skipType, skipItemId);
        }
    }

    public final void fetchCommonConfig() {
        HashMap<String, Object> parameter = new HashMap<>();
        // Requests config key comment_display_switch; commentEnabled becomes true only when keyVal
        // parses as true under Boolean.parseBoolean (case-insensitive), is false on failure, error
        // or empty keyVal, and is left unchanged by a null body.
        parameter.put("paramKey", "comment_display_switch");
        addCallback(
                RetrofitClient.getInstance()
                        .getApiService()
                        .findCommonConfig(ParameterParser.createRequestBodyFromMap(parameter))
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new HttpCallback<HttpResponse<CommonConfigBean>>() {
                            @Override
                            public void onFail(HttpResponse<CommonConfigBean> result) {
                                AppConfig.commentEnabled = false;
                            }

                            @Override
                            public void onSuccess(HttpResponse<CommonConfigBean> result) {
                                CommonConfigBean commonConfig = result.getBody();
                                if (commonConfig == null) return;
                                if (!TextUtils.isEmpty(commonConfig.keyVal)) {
                                    AppConfig.commentEnabled = Boolean.parseBoolean(commonConfig.keyVal);
                                } else {
                                    AppConfig.commentEnabled = false;
                                }
                            }

                            @Override
                            public void onError() {
                                AppConfig.commentEnabled = false;
                            }
                        })
        );
    }

    private void refreshServiceStatus() {
        // Repeats server time and sign-in with startAdv false, so no ad or notice follows.
        fetchServiceTime(false);
    }

    private boolean handleAuthResult(boolean isSuccess) {
        // After a successful login, waits 500 ms on a Handler tied to the calling thread's looper
        // before the refresh; the false result goes back to UserSession.observeLogin.
        if (isSuccess) {
            new Handler().postDelayed(
                    this::refreshServiceStatus,
                    500);
        }

        return false;
    }

    public final void checkPrivacyAndUpdate() {
        // Loads the bottom bar unconditionally; the update check and ad preload run only when
        // AdAvailabilityChecker allows them.
        loadBottomNavigation();
        if (AdAvailabilityChecker.getInstance().isAvailable(this)) {
            checkAppUpdate();
            // 预加载广告数据
            AdPreloader.getInstance().preload();
        } else {
            // This notice call may repeat later in the startup chain; the daily date check in
            // showQuaneRaNotice keeps it to one display per day.
            showQuaneRaNotice();
            android.widget.Toast.makeText(this, R.string.following_wait_permission, android.widget.Toast.LENGTH_SHORT).show();
        }
    }


    public static void setOaid(IdSupplier oaid) {
        // Stores the OAID globally in AppInfo for use outside this screen.
        AppInfo.oaid = oaid.getOAID();

    }

    public void checkAppUpdate() {
        // Cached version info is used when present; otherwise it is requested with platform 2 when
        // the CHANNEL resource is 5, and platform 0 for any other channel.
        VersionInfoBean data = StatisticsManager.INSTANCE.getDataStore().getVersionInfo();
        if (data != null) {
            int versionCode = (int) AppUtils.getAppVersionCode();
            // An upgrade dialog appears only when the installed version code is below
            // versionNumber, and it is forced when isForce is 1; for example, installed 120
            // against 121 shows it, and equal codes do not.
            if (versionCode < data.versionNumber) {
                UpgradeVersionDialog.showUpgradeDialog(getSupportFragmentManager(), data.isForce == 1, data.downUrl, null);
            }
        } else {
            HashMap<String, Object> map = new HashMap<>();
            String platForm = "0";
            String channel = getResources().getString(R.string.CHANNEL);
            if (channel.equals("5")) {
                platForm = "2";
            }
            map.put("platform", platForm);
            addCallback(RetrofitClient.getInstance().getApiService().getVersionInfo(ParameterParser.createRequestBodyFromMap(map)).compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new HttpCallback<HttpResponse<VersionInfoBean>>() {
                        @Override
                        public void onFail(HttpResponse<VersionInfoBean> data) {

                        }

                        @Override
                        public void onSuccess(HttpResponse<VersionInfoBean> data) {
                            VersionInfoBean dataBean = data.getBody();
                            if (dataBean != null) {
                                int versionCode = (int) AppUtils.getAppVersionCode();
                                if (versionCode < dataBean.versionNumber) {
                                    UpgradeVersionDialog.showUpgradeDialog(getSupportFragmentManager(), dataBean.isForce == 1, dataBean.downUrl, null);
                                }
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    }));
        }
    }
}
