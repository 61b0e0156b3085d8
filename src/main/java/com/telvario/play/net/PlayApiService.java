package com.telvario.play.net;

import com.telvario.base.network.HttpResponse;
import com.telvario.common.entity.CommentChangeLike;
import com.telvario.common.entity.Copyright;
import com.telvario.common.entity.TopicListBean;
import com.telvario.common.entity.VideoCommentBean;
import com.telvario.lib_player.danmaku.entity.DanmuItem;
import com.telvario.play.entity.DanmuCommentBean;
import com.telvario.play.entity.EducationBean;
import com.telvario.play.entity.EducationSelectWorkBean;
import com.telvario.play.entity.MgtvDisp;
import com.telvario.play.entity.MgtvVideoData;
import com.telvario.play.entity.TopicDetailBean;
import com.telvario.play.entity.TopicRequest;
import com.telvario.play.entity.TreadListBean;
import com.telvario.play.entity.UserPayVideoPriceBean;
import com.telvario.play.entity.VideoCommenBean;
import com.telvario.play.entity.VideoDetailBean;
import com.telvario.play.entity.VideoOrderInfo;
import com.telvario.play.entity.VideoProgressBean;
import com.telvario.play.entity.VipRecommendBean;
import com.yc.cn.ycbannerlib.banner.entity.RecObjectBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface PlayApiService {

    /**
     * 获取视频版权信息
     */
    @POST("common/copyright/video")
    Observable<HttpResponse<Copyright>> getCopyRightInfo(@Body RequestBody body);

    /**
     * 获取弹幕屏蔽词
     */
    @POST("common/replaceSensitiveWord")
    Observable<HttpResponse<DanmuCommentBean>> getDanmuFilterComment(@Body RequestBody body);

    /**
     * 获取视频评论点赞接口
     */
    @POST("act/actProgramComment/addCommentLikes")
    Observable<HttpResponse<CommentChangeLike>> commentChangeLike(@Body RequestBody body);

    /**
     * 获取视频评论点赞接口
     */
    @POST("mer/knowledgeComment/addCommentLikes")
    Observable<HttpResponse<CommentChangeLike>> eduCommentChangeLike(@Body RequestBody body);

    /**
     * 获取视频评论列表接口
     */
    @POST("act/actProgramComment/getCommentList")
    Observable<HttpResponse<VideoCommentBean>> getVideoComment(@Body RequestBody body);

    /**
     * 获取视频评论列表接口
     */
    @POST("mer/knowledgeComment/getCommentList")
    Observable<HttpResponse<VideoCommentBean>> getEduVideoComment(@Body RequestBody body);

    /**
     * Posts to the same path with the same types as getEduVideoComment, so the two calls are
     * identical at the HTTP level.
     */
    @POST("mer/knowledgeComment/getCommentList")
    Observable<HttpResponse<VideoCommentBean>> getClassCommentList(@Body RequestBody body);

    /**
     * 获取视频相关信息接口
     */
    @POST("common/queryResItemDetail/v2")
    Observable<HttpResponse<VideoDetailBean>> queryResItemDetail(@Body RequestBody body);

    /**
     * 获取芒果视频播放信息接口
     */
    @GET
    Observable<MgtvDisp> getDispInfo(@Url String url);

    /**
     * 获取芒果tv视频信息接口
     */
    @GET
    Observable<MgtvResponse<MgtvVideoData>> getMgtvVideoInfo(@Url String url, @QueryMap Map<String, String> param);

    /**
     * Unlike the PlayApiGoService method with the same path, this returns a raw HttpResponse and
     * goes to this service's host. The leading "/" makes it resolve from that host's root.
     */
    @GET("/api/v1/video/{id}/play")
    Observable<HttpResponse> getVideoInfo(@Path("id") String id, @QueryMap Map<String, String> param);

    /**
     * 获取话题列表
     */

    @POST("act/itemTopic/topicList")
    Observable<HttpResponse<TopicListBean>> getVideoTopic(@Body RequestBody body);

    @POST("act/itemTopic/topicDetail")
    Observable<HttpResponse<TopicDetailBean>> getTopicDetail(@Body RequestBody body);

    /**
     * Shares getTopicDetail's TopicDetailBean response type but posts to a separate endpoint.
     */
    @POST("act/itemTopic/topicDetailByTitle")
    Observable<HttpResponse<TopicDetailBean>> getTopicDetailByTitle(@Body RequestBody body);

    /**
     * Declares no payload type, so callers can only inspect the envelope itself.
     */
    @POST("act/itemTopic/updateTopicReadCount")
    Observable<HttpResponse> updateTopicReadCount(@Body RequestBody body);

    @POST("act/itemTopic/threadList")
    Observable<HttpResponse<TreadListBean>> getThreadList(@Body RequestBody body);

    @POST("act/itemTopic/like")
    Observable<HttpResponse> topicLike(@Body RequestBody body);

    /**
     * This is the only call here whose body is an entity instead of a RequestBody; the converter
     * configured by HttpClients serializes the TopicRequest.
     */
    @POST("act/itemTopic/submitThread")
    Observable<HttpResponse> submitTopic(@Body TopicRequest params);

    /**
     * The leading "/" resolves against the host root, whereas most paths here are relative to the
     * base URL.
     */
    @POST("/mkt/getRecObjectList")
    Observable<HttpResponse<RecObjectBean>> getRecObjectList(@Body RequestBody params);

    /**
     * Using Object as the payload type means no model class is bound to the returned data.
     */
    @POST("act/actProgramComment/addComment")
    Observable<HttpResponse<Object>> addVideoComment(@Body RequestBody body);

    /**
     * Has the same request and response shape as addVideoComment, posted to the works path.
     */
    @POST("act/actWorks/addComment")
    Observable<HttpResponse<Object>> addActWorksComment(@Body RequestBody body);

    /**
     * Deletes through the act comment path; eduDeleteComment is the counterpart on the mer
     * knowledge-comment path.
     */
    @POST("act/actProgramComment/delComment")
    Observable<HttpResponse<Object>> deleteComment(@Body RequestBody body);

    @POST("common/commentReport")
    Observable<HttpResponse<Object>> commentReport(@Body RequestBody body);

    /**
     * The payload type is itself an HttpResponse, so the data field is parsed as a second
     * envelope.
     */
    @POST("act/ActItemBarrageController/addBarrage")
    Observable<HttpResponse<HttpResponse>> addBarrage(@Body RequestBody body);

    /**
     * Returns the danmaku list as DanmuItem objects from the player library.
     */
    @POST("act/ActItemBarrageController/getBarrageList")
    Observable<HttpResponse<List<DanmuItem>>> getBarrageList(@Body RequestBody body);

    /**
     * 获取VIP推荐视频列表
     */

    @POST("common/getVipHistoryVideos")
    Observable<HttpResponse<List<VipRecommendBean>>> getVipRecommendList(@Body RequestBody body);

    /**
     * This path has a leading "/" while addVideoProgress posts to "urm/addVideoRecord" without
     * one. The two resolve to the same URL only when the base URL carries no path.
     */
    @POST("/urm/addVideoRecord")
    Observable<HttpResponse> addVideoRecord(@Body RequestBody body);

    /**
     * 获取产品收藏
     */
    @POST("urm/collectOption")
    Observable<HttpResponse> collectVideo(@Body RequestBody body);

    /**
     * 增加产品分享次数
     */
    @POST("common/shareResItem")
    Observable<HttpResponse> shareCount(@Body RequestBody body);

    /**
     * 得到推荐课程
     */
    @POST("common/queryKnowledgeRecommend")
    Observable<HttpResponse<List<VipRecommendBean>>> queryKnowledgeRecommend();

    /**
     * Shares the VideoCommenBean payload with getVideoDailyList, so both results are handled
     * through one model.
     */
    @POST("common/queryResItems")
    Observable<HttpResponse<VideoCommenBean>> queryResItems(@Body RequestBody body);

    @POST("common/copyright/watchEveryDay")
    Observable<HttpResponse<VideoCommenBean>> getVideoDailyList(@Body RequestBody body);


    /**
     * 购买课程
     */
    @POST("mes/mesBuyVideoOrder")
    Observable<HttpResponse<VideoOrderInfo>> payVideoPrice(@Body RequestBody body);

    /**
     * 查询购买价格
     */
    @POST("mes/queryResItemPayPrice")
    Observable<HttpResponse<UserPayVideoPriceBean>> getPayVideoPrice(@Body RequestBody body);

    /**
     * 获取观影券观看记录
     */
    @POST("mes/mesGetViewingTicketRecord")
    Observable<HttpResponse> getViewingTicketRecord(@Body RequestBody body);

    /**
     * 上传用户选课视频进度记录
     */
    @POST("urm/addVideoRecord")
    Observable<HttpResponse> addVideoProgress(@Body RequestBody body);

    /**
     * 获取用户选课进度记录
     */
    @POST("urm/getVideoRecord")
    Observable<HttpResponse<VideoProgressBean>> getVideoProgress(@Body RequestBody body);

    /**
     * 获取课程详情
     */
    @POST("mer/getKnowledgeDetails/v1")
    Observable<HttpResponse<EducationBean>> getKnowledgeDetails(@Body RequestBody body);

    /**
     * Parsed as EducationSelectWorkBean rather than the VideoCommenBean used by queryResItems.
     */
    @POST("common/queryKnowledgeResItems")
    Observable<HttpResponse<EducationSelectWorkBean>> getKnowledgeCategoryList(@Body RequestBody body);

    /**
     * Returns a raw HttpResponse, so any order data in the reply is not bound to a model.
     */
    @POST("mer/createOrder")
    Observable<HttpResponse> createOrderWithCoin(@Body RequestBody body);

    @POST("mer/knowledgeComment/addComment")
    Observable<HttpResponse<Object>> addKnowledgeComment(@Body RequestBody body);

    /**
     * Posts to the mer comment path, mirroring deleteComment on the act path.
     */
    @POST("mer/knowledgeComment/delComment")
    Observable<HttpResponse<Object>> eduDeleteComment(@Body RequestBody body);

    /**
     * Uses the same path as payVideoPrice but returns a raw HttpResponse, so the VideoOrderInfo
     * that payVideoPrice parses is not available through this call.
     */
    @POST("mes/mesBuyVideoOrder")
    Observable<HttpResponse> buyVideo(@Body RequestBody body);

}
