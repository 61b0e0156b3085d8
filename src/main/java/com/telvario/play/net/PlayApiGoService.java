package com.telvario.play.net;

import com.telvario.common.entity.LoginBean;
import com.telvario.play.entity.MJTVVideoBodyModel;
import com.telvario.play.entity.PlayDomain;
import com.telvario.play.entity.PlayInfoData;
import com.telvario.play.entity.SelectWorksData;
import com.telvario.play.entity.VideoCommenBean;

import ic.AbstractResultObserver;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Served by two hosts through PlayApiClient. Paths start with a slash, so they resolve from the
 * host root. getSelectedWorksList and getVideoInfo return the Retrofit Response rather than
 * MgtvResponse, so isSuccess does not apply to them.
 */
public interface PlayApiGoService {

    /**
     * Retrofit rejects a null key or value in the query map.
     */
    @GET("/player/albumVideos")
    AbstractResultObserver<MgtvResponse<VideoCommenBean>> getNewOriginPlayerAlbumVideos(@QueryMap Map<String, String> param);

    @GET("/player/seriesAlbums")
    AbstractResultObserver<MgtvResponse<VideoCommenBean>> getNewOriginPlayerSeriesAlbums(@QueryMap Map<String, String> param);

    @GET("/player/video")
    AbstractResultObserver<MgtvResponse<MJTVVideoBodyModel>> getNewOriginPlayerVideoDetail(@QueryMap Map<String, String> param);

    @GET("/player/recommendVideos")
    AbstractResultObserver<MgtvResponse<VideoCommenBean>> getNewOriginPlayerRecommendVideos(@QueryMap Map<String, String> param);

    @GET("/player/previewTidbits")
    AbstractResultObserver<MgtvResponse<VideoCommenBean>> getNewOriginPlayerPreviewTidbits(@QueryMap Map<String, String> param);

    @GET("/player/getPlayDomain")
    AbstractResultObserver<MgtvResponse<PlayDomain>> getNewOriginPlayerPlayDomain();

    /**
     * 获取 域名 配置信息
     */
    @GET("/api/v1/domain/config")
    AbstractResultObserver<MgtvResponse<PlayDomain>> getMgtvDomain();

    /**
     * 获取用户是否是vip信息
     */
    @GET("/vip/info")
    AbstractResultObserver<MgtvResponse<LoginBean>> getNewOriginUserVipInfo();

    /**
     * 芒果推荐专辑查询
     */
    @GET("/api/v1/video/albumvideos")
    AbstractResultObserver<Response<List<SelectWorksData>>> getSelectedWorksList(@QueryMap Map<String, String> param);

    /**
     * 芒果视频播放信息查询
     */
    @GET("/api/v1/video/{id}/play")
    AbstractResultObserver<Response<PlayInfoData>> getVideoInfo(@Path("id") String id, @QueryMap Map<String, String> param);


}
