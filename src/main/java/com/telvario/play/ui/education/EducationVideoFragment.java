/*
 * A fragment that shows one education video page as a single RecyclerView backed by
 * EducationVideoPageAdapter, and handles that page's clicks. initData reads the item id, builds
 * the list and starts the detail and recommendation loads side by side. A detail success stores
 * educationBean, passes it to the adapter and then starts the works-list and barrage-count loads.
 * Episode and work clicks rewrite itemId, post NameHolder and CommentRefreshEvent on EventBus and
 * reload. Favoriting and sharing wait for educationBean; sharing first records a share count, then
 * uses the server's share info and falls back to a plain web-page share. Every request is
 * registered through addDisposable, and the failure callbacks do nothing, so a failed load leaves
 * the page as it was.
 */
package com.telvario.play.ui.education;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import network.ErrorAwareObserver;
import network.HttpResponseObserver;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseFragment;
import com.telvario.lib_player.danmaku.entity.DanmuItem;
import com.telvario.open.entity.ShareInfo;
import com.telvario.play.R;
import com.telvario.play.adapter.EducationVideoPageAdapter;
import com.telvario.play.entity.EducationBean;
import com.telvario.play.entity.SelectWorksData;
import com.telvario.play.entity.VideoDetailBean;
import com.telvario.play.entity.VipRecommendBean;
import com.telvario.play.net.PlayApiClient;
import com.telvario.play.ui.program.VideoDetailActivity;

import org.greenrobot.eventbus.EventBus;

import api.VideoApi;

import app.util2.AnalyticsEvent;

import app.model.CommentRefreshEvent;
import app.model.NameHolder;

import app.router.RouteNavigator;

import app.config.StoragePaths;

import app.share.OpenRequest;

import api.ApiClient;

import user.UserSession;

import callback.OnVideoPageClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EducationVideoFragment extends CancelAdapterBaseFragment {


    /**
     * The current item; click handlers rewrite it, and every later request reads the new value.
     */
    public String itemId;
    public RecyclerView pageList;
    public String selectedItemId;
    /**
     * Read from the "business_key" argument with its own initial null as the default; newInstance
     * does not put that key, so it stays null unless a caller adds it.
     */
    public String businessKey;
    public EducationVideoPageAdapter pageAdapter;
    /**
     * Null until the first detail response arrives; collectKnowledge and reportShareCount check it
     * before they act.
     */
    public EducationBean educationBean;

    /**
     * @param bundleId bundle id
     * @param id       item id
     * @return A new instance of EducationVideoFragment.
     */
    public static EducationVideoFragment newInstance(String bundleId, String id) {
        EducationVideoFragment fragment = new EducationVideoFragment();
        Bundle args = new Bundle();
        args.putString("bundle_id", bundleId);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getArguments().getString("bundle_id");
        itemId = getArguments().getString("id");
        businessKey = getArguments().getString("business_key", businessKey);
        // The list and adapter are built before loadData, because every response writes into
        // pageAdapter.
        setupRecyclerView();
        loadData();
    }

    public final void collectKnowledge() {
        if (educationBean == null) {
            Toast.makeText(getContext(), "正在获取视频信息...", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends enable 0 to remove a favorite that is already collected and 1 to add one; on
        // success the adapter flips its own collect state, and educationBean is not reloaded.
        Map<String, String> params = new HashMap<>();
        params.put("associatedId", educationBean.getKnowledgeId());
        params.put("resUrl", educationBean.getCoverUrl());
        params.put("title", educationBean.getKnowledgeName());
        params.put("descript", educationBean.getKnowledgeDetail());
        params.put("colType", "1");
        if (educationBean.isKnowledgeCollectStatus()) {
            params.put("enable", "0");
        } else {
            params.put("enable", "1");
        }
        addDisposable(PlayApiClient.getApiService().collectVideo(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse>() {
                    @Override
                    public void onApiSuccess(HttpResponse response) {
                        pageAdapter.toggleCollect();
                    }

                    @Override
                    public void onRequestFailed() {

                    }

                    @Override
                    public void onApiError(HttpResponse response) {

                    }
                }));

    }

    public final void loadBarrageCount() {
        // When StoragePaths.enabled is false, no request is made and the adapter keeps the count
        // it already has.
        if (!StoragePaths.enabled)
            return;
        HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("resItemId", itemId);
        addDisposable(PlayApiClient.getApiService().getBarrageList(ParameterParser.createRequestBodyFromMap(jsonParams))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<List<DanmuItem>>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<List<DanmuItem>> response) {
                        // A missing body skips the update, while an empty list sets the count to
                        // 0.
                        if (response == null || response.getBody() == null)
                            return;
                        List<DanmuItem> data = response.getBody();
                        pageAdapter.setDanmuCount(data.size());
                    }

                    @Override
                    public void onRequestFailed() {

                    }

                    @Override
                    public void onApiError(HttpResponse<List<DanmuItem>> response) {

                    }
                }));
    }

    public SelectWorksData getSelectedWorks() {
        // The next selected work comes from the adapter, not from this fragment.
        return pageAdapter.nextSelectWork();
    }

    public final void loadWorksList(boolean useAutoItem) {
        // A null or empty result leaves the works the adapter already shows.
        VideoApi.loadSelectWorks(itemId, useAutoItem, new ErrorAwareObserver<List<SelectWorksData>>() {

            @Override
            public void onSuccess(@Nullable List<SelectWorksData> selectWorksData, @Nullable String message) {
                if (selectWorksData != null && selectWorksData.size() > 0) {
                    // The loop does not break, so if several entries match itemId the last one
                    // wins; for ids [a, b, c] and itemId b, the index is 1.
                    for (int i = 0; i < selectWorksData.size(); i++) {
                        if (TextUtils.equals(itemId, selectWorksData.get(i).id)) {
                            // The index is set before the list is handed over with setSelectWorks.
                            pageAdapter.setSelectedWorkIndex(i);
                        }
                    }
                    pageAdapter.setSelectWorks(selectWorksData);
                    // the info and episode rows above the related list fill in now: the page shows from its top
                    pageList.scrollToPosition(0);
                }
            }

            @Override
            public void onFailure(@Nullable String errorCode, @Nullable String errorMessage) {

            }
        });

    }

    /**
     * The two requests are independent, so either response can arrive first.
     */
    public final void loadData() {
        //获取知识点详情
        loadKnowledgeDetail();
        //课件推荐信息
        loadRecommend();

    }

    public final void loadKnowledgeDetail() {
        HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("resId", itemId);
        addDisposable(PlayApiClient.getApiService().getKnowledgeDetails(ParameterParser.createRequestBodyFromMap(jsonParams))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<EducationBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<EducationBean> response) {
                        // The body is stored and passed to the adapter unchecked.
                        educationBean = response.getBody();
                        pageAdapter.setBean(educationBean);
                        // The works and barrage loads start only after the detail succeeds, and
                        // they read itemId at that moment.
                        loadWorksList(false);
                        loadBarrageCount();
                    }

                    @Override
                    public void onRequestFailed() {

                    }

                    @Override
                    public void onApiError(HttpResponse<EducationBean> response) {

                    }
                }));
    }

    public final void setupRecyclerView() {
        // This reads contentView, so the layout must already be inflated when initData calls it.
        pageList = contentView.findViewById(R.id.rlv_page);
        pageList.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, adapter updates swap rows without change animations.
        pageList.setItemAnimator(null);
        pageList.setItemViewCacheSize(1);
        RecyclerView.RecycledViewPool viewPool = pageList.getRecycledViewPool();
        // The pool keeps no type-0 views, so those rows come from the cache extension or are
        // created again.
        viewPool.setMaxRecycledViews(0, 0);
        RecyclerView.ViewCacheExtension cacheExtension = new CachedViewExtension();
        // Rows of type 0 and 3 are first looked up by position in the adapter's own view cache.
        pageList.setViewCacheExtension(cacheExtension);
        pageAdapter = new EducationVideoPageAdapter();
        pageList.setAdapter(pageAdapter);
        pageAdapter.setOnViewClickListener(new OnVideoPageClickListener() {
            @Override
            public void onItemClick(String itemId, String selectedId, String key, int type) {
                // Type 1 switches to the new item inside this page; every other type opens
                // VideoDetailActivity instead.
                if (type == 1) {
                    // The itemId parameter shadows the field, so the field is written through the
                    // outer this.
                    EducationVideoFragment.this.itemId = itemId;
                    EducationVideoFragment.this.selectedItemId = selectedId;
                    EducationVideoFragment.this.businessKey = key;

                    NameHolder nameHolder = new NameHolder(EducationVideoFragment.this.itemId);
                    EventBus.getDefault().post(nameHolder);
                    // The event carries the new businessKey and itemId, so comment views refresh
                    // for the switched item.
                    CommentRefreshEvent event = new CommentRefreshEvent(businessKey, itemId);
                    EventBus.getDefault().post(event);
                    // The works list and barrage count follow on from the detail success.
                    loadKnowledgeDetail();
                    loadRecommend();
                } else {
                    VideoDetailActivity.startActivity(EducationVideoFragment.this.getContext(), itemId);
                }
            }

            @Override
            public void onSelectClick(String itemId, String businessId, String cover, String type) {

            }

            @Override
            public void onWorkClick(String itemId, String businessId, String cover, String type) {
                EducationVideoFragment.this.itemId = itemId;
                // For work clicks, businessKey comes from the type argument, and only the detail
                // is reloaded, not the recommendations.
                EducationVideoFragment.this.businessKey = type;
                NameHolder nameHolder = new NameHolder(EducationVideoFragment.this.itemId);
                EventBus.getDefault().post(nameHolder);
                CommentRefreshEvent event = new CommentRefreshEvent(businessKey, itemId);
                EventBus.getDefault().post(event);
                loadKnowledgeDetail();
            }

            @Override
            public void onRecommendClick(String itemId, String businessId) {

            }

            @Override
            public void onFavoriteClick() {
                // Only a logged-in user can favorite, and the analytics click is sent only in that
                // case.
                if (UserSession.checkLogin(true)) {
                    collectKnowledge();
                    AnalyticsEvent.create().setPage("videoDetail_" + itemId).setTarget("favorites").sendClick();
                }
            }

            @Override
            public void onReplyClick(String itemId, String businessId, String userId, String headImg) {

            }

            @Override
            public void onShareClick() {
                // Sharing itself begins only after the share-count request succeeds.
                reportShareCount();
                AnalyticsEvent.create().setPage("videoDetail_" + itemId).setTarget("share").sendClick();
            }

            @Override
            public void onBannerClick(String routeKey, String id) {
                // This route key first looks up the resource detail through recordResItem; every
                // other key navigates straight away with id.
                if (routeKey.equals("8b761d9f05584d9ebca72c84906dd333")) {
                    recordResItem(routeKey, id);
                } else {
                    RouteNavigator.navigate(routeKey, id);
                }
                // The analytics page uses the banner's id here, not itemId.
                AnalyticsEvent.create().setPage("videoDetail_" + id).setTarget("banner").sendClick();
            }
        });
    }

    public class CachedViewExtension extends RecyclerView.ViewCacheExtension {

        @Nullable
        @Override
        public View getViewForPositionAndType(@NonNull RecyclerView.Recycler recycler, int position, int type) {
            // Other types return null, so RecyclerView falls back to its pool or creates a new
            // view.
            if (type == 0 || type == 3) {
                return pageAdapter.getViewCache().get(position);
            }
            return null;
        }
    }

    public final void fetchShareInfo(EducationBean bean) {
        // Server share info with a non-empty ext leads to a poetry share built from it. Missing
        // info, an empty ext or a failed request fall back to shareEducationBean.
        addDisposable(ApiClient.getGoService().getShareInfo(bean.getItemId())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ErrorAwareObserver<ShareInfo>() {
                    @Override
                    public void onFailure(@Nullable String errorCode, @Nullable String errorMessage) {
                        shareEducationBean(bean);
                    }

                    @Override
                    public void onSuccess(@Nullable ShareInfo shareInfo, @Nullable String message) {
                        if (shareInfo == null || shareInfo.ext == null || shareInfo.ext.isEmpty()) {
                            shareEducationBean(bean);
                            return;
                        }
                        OpenRequest request = new OpenRequest();
                        request.setUrl(shareInfo.shareUrl);
                        request.setTitle(shareInfo.shareTitle);
                        request.setDesc(shareInfo.shareDesc);
                        request.setImageUrl(shareInfo.shareCover);
                        request.setPoetryFormItems(shareInfo.ext);
                        request.setVideoId(bean.getItemId());
                        request.setShareType(OpenRequest.TYPE_WEBPAGE);
                        request.shareWithPoetry(getActivity());
                    }
                }));
    }

    public final void loadRecommend() {
        addDisposable(PlayApiClient.getApiService().queryKnowledgeRecommend()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<List<VipRecommendBean>>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<List<VipRecommendBean>> response) {
                        List<VipRecommendBean> list = response.getBody();
                        // The list is forwarded as received, even when it is null.
                        pageAdapter.setRelatedVideos(list);
                    }

                    @Override
                    public void onRequestFailed() {

                    }

                    @Override
                    public void onApiError(HttpResponse<List<VipRecommendBean>> response) {

                    }
                }));
    }

    public final void recordResItem(String action, String resId) {
        HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("resId", resId);
        addDisposable(PlayApiClient.getApiService().queryResItemDetail(ParameterParser.createRequestBodyFromMap(jsonParams))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<VideoDetailBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<VideoDetailBean> response) {
                        VideoDetailBean detailBean = response.getBody();
                        // Navigation uses the fetched detail's id, not the resId that was
                        // requested.
                        RouteNavigator.navigate(action, detailBean.id);
                    }

                    @Override
                    public void onRequestFailed() {

                    }

                    @Override
                    public void onApiError(HttpResponse<VideoDetailBean> response) {

                    }
                }));
    }

    public final void reportShareCount() {
        if (educationBean == null) {
            Toast.makeText(getContext(), "正在获取视频信息...", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The count is reported for the current itemId, and on success the share goes ahead.
        params.put("itemId", itemId);
        addDisposable(PlayApiClient.getApiService().shareCount(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse>() {
                    @Override
                    public void onApiSuccess(HttpResponse response) {
                        shareCurrentEducation();
                    }

                    @Override
                    public void onRequestFailed() {

                    }

                    @Override
                    public void onApiError(HttpResponse response) {

                    }
                }));
    }

    public final void shareCurrentEducation() {
        // Checked again because this runs later, from the asynchronous count response.
        if (educationBean == null) {
            return;
        }
        fetchShareInfo(educationBean);
    }

    public final void shareEducationBean(EducationBean bean) {
        OpenRequest request = new OpenRequest();
        // The link is built from the itemId field, while the title, description and cover come
        // from bean.
        request.setUrl("https://m.videoapp.example/pages/fanschool/play?itemId=" + itemId);
        request.setTitle(bean.getKnowledgeName());
        request.setDesc(bean.getKnowledgeDetail());
        request.setImageUrl(bean.getCoverUrl());
        request.setShareType(OpenRequest.TYPE_WEBPAGE);
        request.share(getActivity());
    }

    @Override
    public int getLayoutId() {
        // The base fragment inflates this layout, which provides contentView for
        // setupRecyclerView.
        return R.layout.fragment_video_;
    }

}
