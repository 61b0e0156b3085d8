/*
 * Shows a program's detail page as a single RecyclerView whose sections (current video, episodes,
 * related albums, series, daily picks, danmaku count) are each filled by a separate network
 * request into one VideoPageAdapter. The fragment holds the current videoId and bundleId and
 * re-issues the relevant requests whenever a click, an EventBus WorksSelectedEvent or the first
 * data load changes them. Each request is registered through addDisposable and retries itself when
 * the observer reports shouldRetry. Callers must create the adapter in initRecyclerView before any
 * load runs, and the video field stays null between a detail request and its successful response.
 */
package com.telvario.play.ui.program;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.VideoApi;

import app.model.NameHolder;
import app.router.RouteNavigator;
import app.share.OpenRequest;
import app.util2.AnalyticsEvent;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseFragment;
import com.telvario.lib_player.danmaku.entity.DanmuItem;
import com.telvario.play.R;
import com.telvario.play.adapter.VideoPageAdapter;
import com.telvario.play.entity.MJTVVideoBodyModel;
import com.telvario.play.entity.VideoCommenBean;
import com.telvario.play.entity.VideoDetailBean;
import com.telvario.play.net.MgtvObserver;
import com.telvario.play.net.MgtvResponse;
import com.telvario.play.net.PlayApiClient;

import config.BuildConfig;

import java.util.HashMap;
import java.util.List;

import listener.DebouncedClickListener;
import listener.RetryListener;

import network.HttpResponseObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.WorksSelectedEvent;

import user.UserSession;

import callback.OnVideoPageClickListener;

/**
 * Fragment hosting the detail page; the String fields below are the mutable selection that every
 * loader reads when it fires.
 */
public class VideoFragment extends CancelAdapterBaseFragment {
    /**
     * videoId and bundleId change on episode, related, daily and banner-driven navigation, so a
     * request that retries later reads whichever values are current then.
     */
    public String bundleId, year, videoId, businessKey;
    public RecyclerView recyclerView;
    /**
     * Only reset to 1 when a new episode or album is chosen; no request in this class reads them.
     */
    public int pageIndex, commentPage;
    /**
     * Created in initRecyclerView; every loader callback dereferences it, so loads must not start
     * before that method runs.
     */
    public VideoPageAdapter adapter;
    /**
     * Set only by a successful loadVideoDetail and cleared at the start of each one, so null means
     * the detail is not yet known.
     */
    public VideoDetailBean video;

    /**
     * Packs the four values into fragment arguments under the keys that initData reads back, so
     * they survive fragment recreation.
     */
    public static VideoFragment newInstance(String bundleId, String videoId, String year, String businessKey) {
        VideoFragment pageFragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_id", bundleId);
        bundle.putString("year", year);
        bundle.putString("id", videoId);
        bundle.putString("business_key", businessKey);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    /**
     * 执行收藏操作
     */
    public final void doFavorite() {
        // loadVideoDetail nulls video while a request is in flight, so the toast covers both the
        // first load and any reload after switching videos.
        if (video == null) {
            Toast.makeText(getContext(), "正在获取视频信息...", Toast.LENGTH_SHORT).show();
            return;
        }
        // 实际执行收藏
        adapter.toggleCollect();
    }

    /**
     * 加载弹幕总数
     */
    public final void loadDanmuCount() {
        // The barrage count is requested only when the build flag DANMAKU_MOCK is true; otherwise
        // the count shown by the adapter is never refreshed here.
        if (!BuildConfig.DANMAKU_MOCK) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("resItemId", videoId);
        addDisposable(PlayApiClient.getApiService().getBarrageList(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<List<DanmuItem>>>() {
                    @Override
                    public void onRequestFailed() {

                    }

                    @Override
                    public void onApiSuccess(HttpResponse<List<DanmuItem>> response) {
                        // Only the size of the returned list is used; a null body leaves the
                        // previous count in place.
                        if (response != null && response.getBody() != null) {
                            adapter.refreshInfo(response.getBody().size());
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<List<DanmuItem>> response) {

                    }
                }));
    }


    /**
     * Delegates to the adapter; the fragment's own video field is not consulted.
     */
    public VideoDetailBean getCurrentVideo() {
        return adapter.nextEpisode();
    }

    /**
     * 获取相关推荐
     */
    public final void loadComments(String id, String bundleId) {
        // The request is keyed by bundleId only; id is used afterwards to mark which returned row
        // is the current video.
        addDisposable(VideoApi.getPreviewTidbits(bundleId, new MgtvObserver<MgtvResponse<VideoCommenBean>>() {

            @Override
            public void onFail(boolean shouldRetry, int errorCode, @Nullable String rawResponse) {
                // A retry re-enters this method with the same arguments and registers a new
                // disposable, with no cap on attempts.
                if (!shouldRetry) {
                    return;
                }
                loadComments(id, bundleId);
            }


            @Override
            public void onSuccess(@NonNull MgtvResponse<VideoCommenBean> ret) {
                VideoCommenBean data = ret.data;
                // A null payload leaves the related section untouched, while an empty or null row
                // list clears it.
                if (data == null) {
                    return;
                }
                List<VideoDetailBean> vodList = data.rows;
                if (vodList == null || vodList.size() <= 0) {
                    adapter.clearRelatedVideos();
                    return;
                }
                // Marks the first row whose id equals the given id before the list is handed over;
                // if none match, setRelatedIndex is not called.
                for (int i = 0; i < vodList.size(); i++) {
                    if (TextUtils.equals(id, vodList.get(i).id)) {
                        adapter.setRelatedIndex(i);
                        break;
                    }
                }
                adapter.setRelatedVideos(vodList);
            }


            @Override
            public void onError(@Nullable String error, @Nullable String errorUrl) {
            }
        }));
    }

    /**
     * 加载剧集
     */
    public final void loadEpisodes(String id, String bundleId, boolean isFirst) {
        // isFirst distinguishes opening a different album, which makes its first episode current,
        // from refreshing the current album, which only highlights the matching episode.
        addDisposable(VideoApi.getAlbumVideos(bundleId, new MgtvObserver<MgtvResponse<VideoCommenBean>>() {

            @Override
            public void onFail(boolean shouldRetry, int errorCode, @Nullable String rawResponse) {
                if (!shouldRetry) {
                    return;
                }
                loadEpisodes(id, bundleId, isFirst);
            }


            @Override
            public void onSuccess(@NonNull MgtvResponse<VideoCommenBean> ret) {
                VideoCommenBean data = ret.data;
                if (data == null) {
                    return;
                }
                List<VideoDetailBean> vodList = data.rows;
                if (vodList == null || vodList.size() <= 0) {
                    adapter.clearEpisodes();
                    return;
                }
                // Example: rows [A, B, C] and id equal to B's id select index 1; an id found in no
                // row leaves the selection as it was.
                if (!isFirst) {
                    for (int i = 0; i < vodList.size(); i++) {
                        if (TextUtils.equals(id, vodList.get(i).id)) {
                            adapter.setSelectedIndex(i);
                            break;
                        }
                    }
                } else {
                    // The first episode becomes the current video, listeners receive its id via
                    // NameHolder, and detail, comments and daily recommendations are reloaded for
                    // it; detail is loaded without the series page.
                    adapter.setSelectedIndex(0);
                    VideoDetailBean vod = vodList.get(0);
                    videoId = vod.id;
                    NameHolder nameHolder = new NameHolder(videoId);
                    EventBus.getDefault().post(nameHolder);
                    loadVideoDetail(false);
                    pageIndex = 1;
                    loadComments(videoId, bundleId);
                    commentPage = 1;
                    loadRecommendations(videoId);
                    recyclerView.scrollToPosition(0);
                }
                // Runs on both paths, after the selected index is set, so the adapter receives the
                // list with the index already chosen.
                adapter.setEpisodes(vodList);
            }


            @Override
            public void onError(@Nullable String error, @Nullable String errorUrl) {
            }
        }));
    }

    /**
     * 获取日常推荐
     */
    public final void loadRecommendations(String id) {
        // Fetches daily recommendations for a video id.
        addDisposable(VideoApi.getRecommendVideos(id, new MgtvObserver<MgtvResponse<VideoCommenBean>>() {


            @Override
            public void onFail(boolean shouldRetry, int errorCode, @Nullable String rawResponse) {
                if (!shouldRetry) {
                    return;
                }


                loadRecommendations(id);
            }


            @Override
            public void onSuccess(@NonNull MgtvResponse<VideoCommenBean> ret) {
                VideoCommenBean data = ret.data;
                if (data == null) {
                    return;
                }
                List<VideoDetailBean> vodList = data.rows;
                // Unlike the other loaders, an empty result does not clear the section, so
                // previously shown daily videos stay.
                if (vodList == null || vodList.size() <= 0) {
                    return;
                }
                adapter.setDailyVideos(vodList);
            }


            @Override
            public void onError(@Nullable String error, @Nullable String errorUrl) {

            }
        }));
    }

    /**
     * 加载视频播单
     */
    public final void loadVideoDetail(boolean isLoadSerial) {
        // Clearing first makes favorite and share show the loading toast until this request
        // succeeds.
        video = null;
        // videoId is read when the request is built; a retry calls this method again and so picks
        // up any videoId set in the meantime.
        addDisposable(VideoApi.getVideoDetail(videoId, new MgtvObserver<MgtvResponse<MJTVVideoBodyModel>>() {


            @Override
            public void onFail(boolean shouldRetry, int errorCode, @Nullable String rawResponse) {
                if (!shouldRetry) {
                    return;
                }


                loadVideoDetail(isLoadSerial);
            }


            @Override
            public void onSuccess(@NonNull MgtvResponse<MJTVVideoBodyModel> ret) {
                MJTVVideoBodyModel data = ret.data;
                if (data == null) {
                    return;
                }
                // A response whose album is missing or has an empty id is dropped and video stays
                // null, so favorite and share keep showing the toast.
                if (data.album == null || TextUtils.isEmpty(data.album.id)) {
                    return;
                }
                video = data.video;
                // Attaches the album to the video so later code, such as the series lookup below,
                // can read seriesId and seriesIndex from the video itself.
                video.modelVideoAlbumData = data.album;

                adapter.setCurrentVideo(video);
                // Only callers that passed true, the initial load and episode clicks, refresh the
                // series section; plain video switches keep the existing one.
                if (isLoadSerial) {
                    loadSeriesPage(video.modelVideoAlbumData.seriesId, video.modelVideoAlbumData.seriesIndex);
                }
                // The danmaku count is requested after the detail succeeds, using the current
                // videoId.
                loadDanmuCount();
            }


            @Override
            public void onError(@Nullable String error, @Nullable String errorUrl) {

            }
        }));
    }

    /**
     * 加载剧集分页
     */
    public final void loadSeriesPage(int columnId, String seriesIndex) {
        // The numeric column id is sent as its decimal string.
        addDisposable(VideoApi.getSeriesAlbums(Integer.toString(columnId), new MgtvObserver<MgtvResponse<VideoCommenBean>>() {


            @Override
            public void onSuccess(@NonNull MgtvResponse<VideoCommenBean> ret) {
                VideoCommenBean data = ret.data;
                if (data == null) {
                    return;
                }
                List<VideoDetailBean> vodList = data.rows;
                if (vodList == null || vodList.size() <= 0) {
                    adapter.clearPastVideos();
                    return;
                }
                for (int i = 0; i < vodList.size(); i++) {
                    // An empty seriesIndex skips every row, so no past index is set and the list
                    // is shown without a selection.
                    if (TextUtils.isEmpty(seriesIndex)) {
                        continue;
                    }
                    // Example: seriesIndex "3" matching the row at position 2 calls
                    // setPastIndex(2) and stops the scan.
                    if (TextUtils.equals(seriesIndex, vodList.get(i).seriesIndex)) {
                        adapter.setPastIndex(i);
                        break;
                    }
                }
                adapter.setPastVideos(vodList);
            }


            @Override
            public void onFail(boolean shouldRetry, int errorCode, @Nullable String rawResponse) {
                if (!shouldRetry) {
                    return;
                }


                loadSeriesPage(columnId, seriesIndex);
            }


            @Override
            public void onError(@Nullable String error, @Nullable String errorUrl) {

            }
        }));
    }

    /**
     * 多个接口合并调用
     */
    public final void loadAll() {
        // Fires the four requests at once; they complete in any order, and each writes only its
        // own adapter section, so none waits for another.
        loadVideoDetail(true);
        loadEpisodes(videoId, bundleId, false);
        loadComments(videoId, bundleId);
        loadRecommendations(videoId);
    }

    /**
     * 初始化recyclerView
     */
    public final void initRecyclerView() {
        // contentView comes from the base fragment and must already be inflated from getLayoutId.
        recyclerView = contentView.findViewById(R.id.rlv_page);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item animations are turned off for the page.
        recyclerView.setItemAnimator(null);
        recyclerView.setItemViewCacheSize(1);
        // View types 0, 4 and 7 get a recycled-pool size of zero, so their views are not pooled;
        // PageViewCache hands back the adapter's own cached views for exactly these types, and the
        // two lists must stay in step.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(4, 0);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(7, 0);
        recyclerView.setViewCacheExtension(new PageViewCache());

        adapter = new VideoPageAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnViewClickListener(new OnVideoPageClickListener() {
            @Override
            public void onFavoriteClick() {
                // 收藏
                // 判断是否已登录
                if (UserSession.checkLogin(true)) {
                    doFavorite();
                    AnalyticsEvent.create()
                            .setPage("videoDetail_" + videoId)
                            .setTarget("favorites")
                            .sendClick();
                }
            }
            @Override
            public void onShareRequested() {
                // The share analytics event is sent even when onShareClick only shows the loading
                // toast.
                VideoFragment.this.onShareClick();
                AnalyticsEvent.create()
                        .setPage("videoDetail_" + videoId)
                        .setTarget("share")
                        .sendClick();
            }
            @Override
            public void onVideoClick(String id, String coverUrl) {
                // Switches the shown video without reloading episodes, comments or
                // recommendations.
                videoId = id;
                NameHolder nameHolder = new NameHolder(videoId);
                EventBus.getDefault().post(nameHolder);
                loadVideoDetail(false);
            }

            @Override
            public void onSeriesClick(String id, String businessKey, String seriesId, int seriesIndex) {

            }

            @Override
            public void onEpisodeClick(String id, String albumId, String index, String title) {
                // An episode may belong to a different album, so both ids are updated before
                // detail, episodes and comments are reloaded; recommendations are not.
                videoId = id;
                bundleId = albumId;
                NameHolder nameHolder = new NameHolder(videoId);
                EventBus.getDefault().post(nameHolder);
                loadVideoDetail(true);
                // false keeps the album's episode list and highlights the clicked episode by id.
                loadEpisodes(videoId, bundleId, false);
                pageIndex = 1;
                loadComments(videoId, bundleId);
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void onRelatedClick(String id, String albumId, String index, String title) {
                // Switching album passes true so loadEpisodes makes that album's first episode
                // current; the videoId argument is not used for matching on that path.
                bundleId = albumId;
                year = index;
                loadEpisodes(videoId, bundleId, true);
            }

            @Override
            public void onDailyClick(String id, String albumId, String index, String title) {
                // Same flow as onVideoClick: only the detail section reloads.
                videoId = id;
                NameHolder nameHolder = new NameHolder(videoId);
                EventBus.getDefault().post(nameHolder);
                loadVideoDetail(false);
            }

            @Override
            public void onBannerClick(String businessKey, String resId) {
                // This one business key first resolves resId to a video and then navigates with
                // that video's id; every other key navigates with resId directly.
                if (businessKey.equals("8b761d9f05584d9ebca72c84906dd333")) {
                    loadAndPlay(businessKey, resId);
                } else {
                    RouteNavigator.navigate(businessKey, resId);
                }
                // The analytics page is built from the banner's resId, not the current videoId.
                AnalyticsEvent.create()
                        .setPage("videoDetail_" + resId)
                        .setTarget("banner")
                        .sendClick();
            }
        });

        adapter.setOnLoadMoreClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
            }
        });
        adapter.setOnLoadListener(new RetryListener() {
            @Override
            public void onRetry() {

            }
        });
    }

    /**
     * Looks up the detail for resId and routes to it without touching this fragment's state.
     */
    public final void loadAndPlay(String businessKey, String resId) {
        addDisposable(VideoApi.getVideoDetail(resId, new MgtvObserver<MgtvResponse<MJTVVideoBodyModel>>() {


            @Override
            public void onFail(boolean shouldRetry, int errorCode, @Nullable String rawResponse) {
                if (!shouldRetry) {
                    return;
                }


                loadAndPlay(businessKey, resId);
            }


            @Override
            public void onSuccess(@NonNull MgtvResponse<MJTVVideoBodyModel> ret) {
                MJTVVideoBodyModel data = ret.data;
                if (data == null) {
                    return;
                }
                if (data.album == null || TextUtils.isEmpty(data.album.id)) {
                    return;
                }
                // This local shadows the field, so the current page's video is left as it was.
                VideoDetailBean video = data.video;
                video.modelVideoAlbumData = data.album;
                RouteNavigator.navigate(businessKey, video.id);

            }


            @Override
            public void onError(@Nullable String error, @Nullable String errorUrl) {

            }
        }));
    }

    public final void onShareClick() {
        // Same guard as doFavorite, covering the window while loadVideoDetail is in flight.
        if (video == null) {
            Toast.makeText(getContext(), "正在获取视频信息...", Toast.LENGTH_SHORT).show();
            return;
        }
        shareVideo();
    }

    /**
     * 分享视频
     */
    public final void shareVideo() {
        // Reads the field once into a local so a concurrent reset by loadVideoDetail cannot null
        // it between the check and the dialog call.
        VideoDetailBean video = this.video;
        if (video != null) {
            showShareDialog(video);
        }
    }

    /**
     * 显示分享对话框
     */
    public final void showShareDialog(VideoDetailBean video) {
        OpenRequest share = new OpenRequest();
        // The shared link ends with the video id, the subtitle becomes the description, and the
        // share is sent as a web-page type.
        share.setUrl("https://www.vodsite.example/play/" + video.id);
        share.setTitle(video.title);
        share.setDesc(video.subtitle);
        share.setImageUrl(video.coverUrl);
        share.setShareType(OpenRequest.TYPE_WEBPAGE);
        share.share(getActivity());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so onWorksSelectedEvent is delivered for
        // the fragment's whole lifetime; without the unregister EventBus would keep a reference to
        // a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 播放器接着播下一集后，信息栏改为正在播放的这一集
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorksSelectedEvent(WorksSelectedEvent event) {
        // Delivered on the main thread, so updating fields and the adapter here does not race the
        // UI callbacks.
        videoId = event.getVideoId();
        businessKey = event.getBusinessKey();
        // Only the detail section reloads; episode, comment and series sections stay as they were.
        loadVideoDetail(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is assumed non-null, which holds when the fragment is built through
        // newInstance.
        bundleId = getArguments().getString("bundle_id");
        getArguments().getString("year");
        videoId = getArguments().getString("id");
        // If the key is absent the current field value is kept as the default.
        businessKey = getArguments().getString("business_key", businessKey);
        // Must run before loadAll, since every loader callback writes into the adapter created
        // here.
        initRecyclerView();
        loadAll();
    }


    @Override
    public int getLayoutId() {
        // The layout must contain the rlv_page RecyclerView that initRecyclerView looks up.
        return R.layout.fragment_video_;
    }


    /**
     * Serves views for the pool-less types from the adapter's cache so those sections are reused
     * by position instead of being rebuilt.
     */
    public class PageViewCache extends RecyclerView.ViewCacheExtension {
        @Nullable
        @Override
        public View getViewForPositionAndType(@NonNull RecyclerView.Recycler recycler, int position, int type) {
            // Types 0, 7 and 4 are looked up by adapter position; returning null for other types,
            // or when the cache has nothing, lets RecyclerView fall back to its normal pool and
            // creation path.
            switch (type) {
                case 0:
                    return adapter.getViewCache().get(position);
                case 7:
                    return adapter.getViewCache().get(position);
                case 4:
                    return adapter.getViewCache().get(position);
                default:
                    return null;
            }
        }
    }
}
