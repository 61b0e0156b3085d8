package api;

import com.telvario.base.network.RxSchedulers;
import com.telvario.play.entity.MJTVVideoBodyModel;
import com.telvario.play.entity.MgtvDisp;
import com.telvario.play.entity.MgtvVideoData;
import com.telvario.play.entity.PlayDomain;
import com.telvario.play.entity.PlayInfoData;
import com.telvario.play.entity.SelectWorksData;
import com.telvario.play.entity.VideoCommenBean;
import com.telvario.play.net.MgtvObserver;
import com.telvario.play.net.MgtvResponse;
import com.telvario.play.net.PlayApiClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import network.ErrorAwareObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The programme player's requests to the play service (PlayApiGoService), each subscribed with the
 * caller's observer and handed back so that the screen can cancel it.
 */
public final class VideoApi {

    private VideoApi() {
    }

    private static Map<String, String> query(String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value == null ? "" : value);
        return params;
    }

    /** The episodes of an album. */
    public static Disposable getAlbumVideos(String albumId, MgtvObserver<MgtvResponse<VideoCommenBean>> observer) {
        return PlayApiClient.getApiGoService().getNewOriginPlayerAlbumVideos(query("albumId", albumId))
                .compose(RxSchedulers.applySchedulers()).subscribeWith(observer);
    }

    /** The related clips of an album. */
    public static Disposable getPreviewTidbits(String albumId, MgtvObserver<MgtvResponse<VideoCommenBean>> observer) {
        return PlayApiClient.getApiGoService().getNewOriginPlayerPreviewTidbits(query("albumId", albumId))
                .compose(RxSchedulers.applySchedulers()).subscribeWith(observer);
    }

    /** The albums of a series. */
    public static Disposable getSeriesAlbums(String seriesId, MgtvObserver<MgtvResponse<VideoCommenBean>> observer) {
        return PlayApiClient.getApiGoService().getNewOriginPlayerSeriesAlbums(query("seriesId", seriesId))
                .compose(RxSchedulers.applySchedulers()).subscribeWith(observer);
    }

    /** The daily recommendations next to a video. */
    public static Disposable getRecommendVideos(String videoId, MgtvObserver<MgtvResponse<VideoCommenBean>> observer) {
        return PlayApiClient.getApiGoService().getNewOriginPlayerRecommendVideos(query("videoId", videoId))
                .compose(RxSchedulers.applySchedulers()).subscribeWith(observer);
    }

    /** A video with its album. */
    public static Disposable getVideoDetail(String videoId, MgtvObserver<MgtvResponse<MJTVVideoBodyModel>> observer) {
        return PlayApiClient.getApiGoService().getNewOriginPlayerVideoDetail(query("videoId", videoId))
                .compose(RxSchedulers.applySchedulers()).subscribeWith(observer);
    }

    /** The hosts that serve the video sources. */
    public static Disposable getPlayDomain(MgtvObserver<MgtvResponse<PlayDomain>> observer) {
        return PlayApiClient.getApiGoService().getNewOriginPlayerPlayDomain()
                .compose(RxSchedulers.applySchedulers()).subscribeWith(observer);
    }

    /** The sources (definitions) of a video, asked of the host that the play domain names. */
    public static Disposable getVideoSources(String videoHost, String videoId, MgtvObserver<MgtvResponse<MgtvVideoData>> observer) {
        return PlayApiClient.getApiGoService().getVideoSources(videoHost, query("video_id", videoId))
                .compose(RxSchedulers.applySchedulers()).subscribeWith(observer);
    }

    /** The selected works of the album that a video belongs to; useAutoItem lets the service pick the item. */
    public static Disposable loadSelectWorks(String videoId, boolean useAutoItem, ErrorAwareObserver<List<SelectWorksData>> observer) {
        Map<String, String> params = query("videoId", videoId);
        params.put("autoItem", useAutoItem ? "1" : "0");
        return PlayApiClient.getApiGoService().getSelectedWorksList(params)
                .compose(RxSchedulers.applySchedulers()).subscribeWith(observer);
    }

    /** The play information (vid, play token, cover, title) of a video. */
    public static Disposable getPlayInfo(String videoId, ErrorAwareObserver<PlayInfoData> observer) {
        return PlayApiClient.getApiGoService().getVideoInfo(videoId, new HashMap<>())
                .compose(RxSchedulers.applySchedulers()).subscribeWith(observer);
    }

    /**
     * The play address of one source. It is delivered on the I/O thread, since
     * MultiRequestVideoInfoTask waits for it on the calling thread.
     */
    public static Disposable getDispInfo(String url, DisposableObserver<MgtvDisp> observer) {
        return PlayApiClient.getApiGoService().getDispInfo(url)
                .subscribeOn(Schedulers.io()).subscribeWith(observer);
    }
}
