/*
 * Shows a training organisation's detail page as a vertical list of section rows. loadData posts
 * orgId and the last known coordinates to the detail endpoint, and on success bindDetail rebuilds
 * the shared items list. bindDetail also sets the consult button's visibility and stores orgPhone,
 * adds a share icon when a share URL exists, and then requests a banner ad. That ad's successful
 * load adds it to the adapter as a footer view. Tapping the consult icon requires login, then asks
 * for a chat room. With no room, or on a request error, it falls back to a phone dialog built from
 * orgPhone. A page-view event is sent on every resume, and the adapter's providers are paused on
 * pause and destroy.
 */
package com.telvario.magic.art.ui.ins;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;
import app.util.LocationUtil;
import app.util.ScreenUtils;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.view.CallPhoneDialog;
import com.telvario.magic.adv.entity.AdCardsBean;
import com.telvario.magic.adv.entity.AdvData;
import com.telvario.magic.adv.view.ExpressAdView;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InsDetailInfo;
import com.telvario.magic.art.entity.InstitutionDetailItem;
import com.telvario.magic.im.entity.RoomInfo;
import com.telvario.magic.im.ui.conv.ConversationActivity;

import app.util2.AnalyticsEvent;
import common.AdTracker;
import app.util2.ViewFactory;
import app.util2.ToastUtil;

import api.ArtApiService;

import java.util.ArrayList;
import java.util.List;

import artitem.CourseListItem;
import artitem.KidsShowItem;
import artitem.OrgBottomItem;
import artitem.OrgCommentsItem;
import artitem.OrgDescItem;
import artitem.OrgFooterItem;
import artitem.OrgHeaderItem;
import artitem.OrgIntroItem;
import artitem.OtherOrgItem;
import artitem.StudentListItem;
import artitem.TeacherListItem;

import app.share.OpenRequest;

import imapi.ImApiService;

import display.FullScreenHelper;
import app.util3.ActivityIdleHandler;

import network.ResultObserver;
import http.HttpCallback;
import network.ErrorAwareObserver;
import network.JsonRequestBuilder;

import adapi.AdApi;

import listener.OnViewClickListener;

import user.UserSession;

import listener.AdActionListener;

import retrofit2.Response;

import io.reactivex.Observable;

/**
 * 培训机构详情
 */
@Route(path = "/art/orgDetail")
public class InstitutionDetailsActivity extends BaseViewActivity {

    /**
     * Filled from the "id" extra by the router injector. initView re-reads the extra when this is
     * still empty.
     */
    @Autowired(name = "id")
    public String orgId;
    /**
     * The adapter and SpaceItemDecoration both hold this same instance. bindDetail clears and
     * refills it in place, so it is final and must stay the only list they see.
     */
    public final List<InstitutionDetailItem> items = new ArrayList<>();
    public final InstitutionDetailsAdapter adapter = new InstitutionDetailsAdapter(items);

    public RecyclerView recyclerView;
    /**
     * Hidden or shown by bindDetail from hasConsultant. Its visibility before the detail response
     * arrives comes from the layout.
     */
    public View consultLayout;
    public View consultIcon;
    /**
     * Null until bindDetail runs. callService shows an error toast instead of a dialog while this
     * is null or empty.
     */
    public String orgPhone;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, InstitutionDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void loadData() {
        // With no last known location, both coordinates are passed to the builder as null, and
        // only orgId carries a value.
        Location location = LocationUtil.getLastLocation(this);
        String longitude = location != null ? String.valueOf(location.getLongitude()) : null;
        String latitude = location != null ? String.valueOf(location.getLatitude()) : null;
        RequestBody body = new JsonRequestBuilder()
                .put("orgId", orgId)
                .put("addrLng", longitude)
                .put("addrLat", latitude)
                .build();

        // Only a successful response changes the screen. onFailure and onError leave the list,
        // consult layout and phone number as they were.
        HttpCallback<HttpResponse<InsDetailInfo>> observer = ArtApiService.getInstance().getOrgDetail(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<InsDetailInfo>>() {
                    @Override
                    public void onSuccess(HttpResponse<InsDetailInfo> info) {
                        bindDetail(info.getBody());
                    }

                    @Override
                    public void onFailure(HttpResponse<InsDetailInfo> info) {
                    }

                    @Override
                    public void onError() {
                    }
                });

        addCallback(observer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.art_activity_institution_details;
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder builder) {
        builder.setImmersive(true).setFitsSystemWindow(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleBarColor(0xFFFFFFFF);
        setBackIconRes(0xffffffff);
        setNavigationBarColor(Color.parseColor("#F98037"));
        // Falls back to the raw intent extra when injection left orgId empty, before initViews
        // installs listeners that read it.
        if (TextUtils.isEmpty(orgId)) {
            orgId = getIntent().getStringExtra("id");
        }

        initViews();
    }

    /**
     * Order of rows: the header always comes first. Courses, students, description, kids show and
     * teachers follow, each only when non-empty. The intro row is always present, then other
     * organisations and comments when non-empty, then the footer and bottom rows always last. For
     * example, a detail with only comments gives five rows: header, intro, comments, footer,
     * bottom.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void bindDetail(InsDetailInfo detailInfo) {
        boolean hasConsultant = detailInfo.hasConsultant;
        consultLayout.setVisibility(hasConsultant ? View.VISIBLE : View.GONE);
        orgPhone = detailInfo.orgContactTel;

        // Clearing before adding lets a repeated bind replace the rows instead of duplicating
        // them.
        items.clear();
        items.add(new OrgHeaderItem(detailInfo));
        if (CollectionUtils.isNotEmpty(detailInfo.courseList)) {
            items.add(new CourseListItem(detailInfo.orgId, detailInfo.courseList));
        }
        if (CollectionUtils.isNotEmpty(detailInfo.artStudentList)) {
            items.add(new StudentListItem(detailInfo.orgId, detailInfo.artStudentList));
        }
        if (!TextUtils.isEmpty(detailInfo.orgDetailDesc)) {
            items.add(new OrgDescItem(detailInfo.orgDetailDesc));
        }
        if (CollectionUtils.isNotEmpty(detailInfo.kidsShowList)) {
            items.add(new KidsShowItem(detailInfo.kidsShowList));
        }
        if (CollectionUtils.isNotEmpty(detailInfo.artTeacherList)) {
            items.add(new TeacherListItem(detailInfo.artTeacherList));
        }
        items.add(new OrgIntroItem(detailInfo.orgId, detailInfo.orgLogo, detailInfo.orgIntro));
        if (CollectionUtils.isNotEmpty(detailInfo.otherOrgList)) {
            items.add(new OtherOrgItem(detailInfo.otherOrgList));
        }
        if (CollectionUtils.isNotEmpty(detailInfo.artOrgCommentsList)) {
            items.add(new OrgCommentsItem(detailInfo.artOrgCommentsList, detailInfo.commentsCount, detailInfo.orgScore));
        }
        items.add(new OrgFooterItem(detailInfo.orgId));
        items.add(new OrgBottomItem(detailInfo.orgId));
        adapter.notifyDataSetChanged();

        // The share icon is added only when shareUrl is non-empty. Each bindDetail call creates a
        // fresh icon view.
        if (!TextUtils.isEmpty(detailInfo.shareUrl)) {
            ImageView shareView = ViewFactory.createIconView(this, R.drawable.icon_dub2_share);
            shareView.setOnClickListener(v -> shareOrg(detailInfo, v));
            wrapWithStateView(shareView);
        }
        // The banner is requested only after a successful detail bind, so no ad is loaded when the
        // detail request fails.
        loadBannerAd();
    }


    /**
     * Sends a click event on page "steam_org_" plus orgId, then shares a web-page card built from
     * the detail's URL, name, intro text and logo.
     */
    private void shareOrg(InsDetailInfo detailInfo, View v) {
        AnalyticsEvent.create()
                .setPage("steam_org_" + orgId)
                .setTarget("分享")
                .sendClick();
        OpenRequest manager = new OpenRequest();
        manager.setUrl(detailInfo.shareUrl);
        manager.setTitle(detailInfo.orgName);
        manager.setDesc(detailInfo.orgIntro);
        manager.setImageUrl(detailInfo.orgLogo);
        manager.setShareType(OpenRequest.TYPE_WEBPAGE);
        manager.share(this);
    }

    public final void initViews() {
        consultLayout = findViewById(R.id.ll_consult);
        consultIcon = findViewById(R.id.iv_consult);
        consultIcon.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // checkLogin(true) must return true before anything happens; otherwise the click
                // is dropped without an event or a conversation.
                if (UserSession.checkLogin(true)) {
                    AnalyticsEvent.create()
                .setPage("steam_org_" + orgId)
                .setTarget("在线咨询")
                .sendClick();
                    startConversation();
                }
            }
        });
        recyclerView = findViewById(R.id.recycler);
        // With the item animator disabled, the notifyDataSetChanged rebuild in bindDetail swaps
        // rows without animation. Up to 10 off-screen row views are kept cached.
        recyclerView.setItemAnimator(null);
        recyclerView.setItemViewCacheSize(10);
        // Reads the same items list that bindDetail refills, so its first/last spacing follows the
        // current rows.
        recyclerView.addItemDecoration(new SpaceItemDecoration(items));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private Rect rect = new Rect();

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 判断可视范围内在第几个item
                int lastVisibleItem = dy > 0 ? manager.findFirstVisibleItemPosition() :
                        manager.findLastVisibleItemPosition();
                View view = manager.findViewByPosition(lastVisibleItem);
                if (view != null) {
                    view.getTag();
                }
            }
        });

        // 主线程空闲时处理
        Looper.myQueue().addIdleHandler(new ActivityIdleHandler(this));
    }

    public final void loadBannerAd() {
        // Requests the "Yipei-bottombanner3" slot. applySchedulers sets the threads before the
        // observer is attached.
        Observable<Response<AdCardsBean>> advSingle = AdApi.getInstance().getUnlockAd("Yipei-bottombanner3", "")
                .compose(RxSchedulers.applySchedulers());
        ErrorAwareObserver<AdCardsBean> apiObserver = advSingle.subscribeWith(new ErrorAwareObserver<AdCardsBean>() {
            @Override
            public void onSuccess(AdCardsBean adCardsBean, String msg) {
                // A null body leaves the list without a banner, and onFailure does the same.
                if (adCardsBean != null) {
                    // The ad width is the screen width in px from ScreenUtil less 50, through px2dp
                    // and truncated to int. For example, 1080 px at 3x density gives 343 dp. A
                    // height of 0 is passed.
                    int width = (int) DensityUtils.px2dp((ScreenUtils.getScreenWidth(getApplicationContext()) - 50));
                    AdvData data = new AdvData.Builder()
                            .setAdvType(adCardsBean.adType)
                            .setAdvId(adCardsBean.adId)
                            .setAdvSize(width, 0)
                            .setBackgroundParam(adCardsBean.advParam)
                            .build();
                    showBannerAd(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
        // Registered through addCallback like the detail and room requests.
        addCallback(apiObserver);
    }

    /**
     * Existing footers are removed first, so a later bind cannot stack a second banner. The
     * margins are 25 on each side in pixels, as LinearLayout.LayoutParams takes them. The footer
     * is added only when the ad reports success, and closing the ad removes it again.
     */
    public final void showBannerAd(AdvData advData) {
        adapter.removeAllFooterView();
        ExpressAdView adView = new ExpressAdView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(25, 0, 25, 0);
        adView.setLayoutParams(layoutParams);
        adView.loadAd(advData, new AdActionListener() {
            // A click and a successful load both report the event id "5332490_" plus the ad id,
            // with page "Yipei-bottombanner3".
            public void onAdClick() {

                AdTracker.create()
                        .setEventId("5332490_" + advData.getAdvId())
                        .setPage("Yipei-bottombanner3")
                        .reportSuccess();
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onClose() {

                adapter.removeAllFooterView();
            }

            @Override
            public void onSuccess() {
                adapter.addFooterView(adView);
                AdTracker.create()
                        .setEventId("5332490_" + advData.getAdvId())
                        .setPage("Yipei-bottombanner3")
                        .reportSuccess();
            }
        });
    }


    /**
     * Shows the call dialog only when bindDetail has stored a non-empty phone number; otherwise it
     * shows an error toast.
     */
    public final void callService() {
        if (!TextUtils.isEmpty(orgPhone)) {
            CallPhoneDialog.newInstance()
                    .setPhoneNumber(orgPhone)
                    .showIfNotShown(getSupportFragmentManager());
        } else {
            ToastUtil.showMessage("获取客服信息错误，请稍后再试");
        }
    }

    public final void startConversation() {
        RequestBody body = new JsonRequestBuilder()
                .put("orgId", orgId)
                .build();

        // A non-null room opens the conversation screen. A null room or any request error falls
        // back to callService, which then depends on orgPhone.
        ResultObserver<RoomInfo> observer = ImApiService.getInstance().getRoomInfo(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<RoomInfo>() {
                    @Override
                    public void onData(RoomInfo info) {
                        if (info != null) {
                            ConversationActivity.Companion.start(InstitutionDetailsActivity.this, info);
                        } else {
                            callService();
                        }
                    }

                    @Override
                    public void onRequestError(HttpException e) {
                        callService();
                    }
                });
        addCallback(observer);
    }

    public final void adjustFullscreen() {
        FullScreenHelper.setup(this);
        int orientation = getResources().getConfiguration().orientation;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The fullscreen setup is reapplied on every configuration change.
        adjustFullscreen();
    }

    @Override
    public void onDestroy() {
        // Providers are paused here and in onPause, so a normal pause-then-destroy calls
        // pauseProviders twice.
        adapter.pauseProviders();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.pauseProviders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page-view event is sent on every resume, not only on first display. orgId is null in
        // the page name if it was never set.
        AnalyticsEvent.create()
                .setPage("steam_org_" + orgId)
                .sendView();
    }

    /**
     * Adds a 12 dp gap above every row except position 0, and a 12 dp gap below only the row at
     * the last index of the list. For example, with 3 items, row 0 gets top 0, rows 1 and 2 get
     * top 12 dp, and only row 2 gets a 12 dp bottom.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public List<?> items;
        /**
         * Converted to pixels once, when the decoration is constructed.
         */
        public int spacing = SizeUtils.dp2px(12.0F);

        public SpaceItemDecoration(List<?> items) {
            this.items = items;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, recyclerView, state);
            // Positions are compared against the size of the list passed in. NO_POSITION (-1) gets
            // top spacing, and it also gets bottom spacing when that list is empty, because -1
            // equals size - 1.
            int position = recyclerView.getChildAdapterPosition(view);
            outRect.top = position == 0 ? 0 : spacing;
            outRect.bottom = position == (items.size() - 1) ? spacing : 0;
        }
    }
}
