/*
 * Declares Retrofit endpoints for player data such as albums, series, video details,
 * recommendations, domains, VIP status and video sources, used through the Go and webh5 clients.
 * Most calls return MgtvResponse, so callers check isSuccess or isLoginExpired. Two calls expose
 * the raw retrofit2 Response, and getDispInfo returns MgtvDisp unwrapped from a caller-supplied
 * full URL.
 */
package com.telvario.play.net;

import com.telvario.common.entity.LoginBean;
import com.telvario.play.entity.MJTVVideoBodyModel;
import com.telvario.play.entity.MgtvDisp;
import com.telvario.play.entity.MgtvVideoData;
import com.telvario.play.entity.PlayDomain;
import com.telvario.play.entity.PlayInfoData;
import com.telvario.play.entity.SelectWorksData;
import com.telvario.play.entity.VideoCommenBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface PlayApiGoService {

    /**
     * A path starting with "/" resolves against the host root, dropping any path in the base URL;
     * every query parameter comes from the caller's map.
     */
    @GET("/player/albumVideos")
    Observable<MgtvResponse<VideoCommenBean>> getNewOriginPlayerAlbumVideos(@QueryMap Map<String, String> param);

    @GET("/player/seriesAlbums")
    Observable<MgtvResponse<VideoCommenBean>> getNewOriginPlayerSeriesAlbums(@QueryMap Map<String, String> param);

    /**
     * Uses the same query-map pattern as the album calls, but the payload is a single
     * MJTVVideoBodyModel rather than a VideoCommenBean.
     */
    @GET("/player/video")
    Observable<MgtvResponse<MJTVVideoBodyModel>> getNewOriginPlayerVideoDetail(@QueryMap Map<String, String> param);

    @GET("/player/recommendVideos")
    Observable<MgtvResponse<VideoCommenBean>> getNewOriginPlayerRecommendVideos(@QueryMap Map<String, String> param);

    @GET("/player/previewTidbits")
    Observable<MgtvResponse<VideoCommenBean>> getNewOriginPlayerPreviewTidbits(@QueryMap Map<String, String> param);

    /**
     * Takes no parameters and yields the same PlayDomain type that getMgtvDomain reads from a
     * different path.
     */
    @GET("/player/getPlayDomain")
    Observable<MgtvResponse<PlayDomain>> getNewOriginPlayerPlayDomain();

    /**
     * 获取 域名 配置信息
     */
    @GET("/api/v1/domain/config")
    Observable<MgtvResponse<PlayDomain>> getMgtvDomain();

    /**
     * 获取用户是否是vip信息
     */
    @GET("/vip/info")
    Observable<MgtvResponse<LoginBean>> getNewOriginUserVipInfo();

    /**
     * 芒果推荐专辑查询
     */
    @GET("/api/v1/video/albumvideos")
    Observable<Response<List<SelectWorksData>>> getSelectedWorksList(@QueryMap Map<String, String> param);

    /**
     * 芒果视频播放信息查询
     */
    @GET("/api/v1/video/{id}/play")
    Observable<Response<PlayInfoData>> getVideoInfo(@Path("id") String id, @QueryMap Map<String, String> param);


    /**
     * 视频源查询（地址来自播放域名）
     */
    @GET
    Observable<MgtvResponse<MgtvVideoData>> getVideoSources(@Url String videoHost, @QueryMap Map<String, String> param);

    /**
     * 视频源播放地址
     */
    @GET
    Observable<MgtvDisp> getDispInfo(@Url String url);
}
