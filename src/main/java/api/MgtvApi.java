/*
 * Declares the endpoints of the server that ApiClient binds to ServerTarget.Go. They cover SMS and
 * password login, account and profile changes, VIP and redeem codes, share and poetry cards,
 * browsing and video history, and daily sign-in, each returned as an RxJava Observable. Every path
 * starts with "/", so Retrofit resolves it from the host root rather than appending it to any path
 * in the base URL.
 */
package api;

import com.telvario.common.entity.LoginBean;
import com.telvario.common.entity.SigninBean;
import com.telvario.magic.mine.entity.ExChangeCodeBean;
import com.telvario.magic.mine.entity.HistoryBean;
import com.telvario.open.entity.PoetryTemplateItem;
import com.telvario.open.entity.PoetryWorksInfo;
import com.telvario.open.entity.ShareInfo;
import com.telvario.play.net.MgtvResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Login, account and VIP calls unwrap through MgtvResponse, while share, poetry, history and
 * sign-in calls are wrapped in retrofit2.Response. With the RxJava adapter, a non-2xx reply then
 * arrives as an emitted Response rather than an error, so callers must check isSuccessful before
 * reading the body. exchangeRedeemCode puts the code in the query string of a POST. The history
 * methods turn every map entry into a query parameter. Bodies are built by callers; the interface
 * itself fixes no JSON fields.
 */
public interface MgtvApi {

    /**
     * 快捷验证码登录
     */
    @POST("/login/loginBySmsCode")
    Observable<MgtvResponse<LoginBean>> loginBySmsCode(@Body RequestBody body);

    /**
     * 忘记密码
     */
    @POST("/login/forgotPassword")
    Observable<MgtvResponse<Object>> forgotPassword(@Body RequestBody body);

    /**
     * 账号密码登录
     */
    @POST("/login/loginByPassword")
    Observable<MgtvResponse<LoginBean>> loginByPassword(@Body RequestBody body);

    /**
     * 退出登录
     */
    @POST("/login/logout")
    Observable<MgtvResponse<Object>> logout();

    /**
     * 发送验证码
     */
    @POST("/login/sendSmsCode")
    Observable<MgtvResponse<Object>> sendSmsCodeForLogin(@Body RequestBody body);

    /**
     * 获取用户信息
     */
    @GET("/ticket/getUserInfo")
    Observable<MgtvResponse<LoginBean>> getUserInfo();

    /**
     * 修改密码
     */
    @POST("/user/changePassword")
    Observable<MgtvResponse<Object>> changePassword(@Body RequestBody body);

    /**
     * 修改用户信息
     */
    @POST("/user/editUserInfo")
    Observable<MgtvResponse<Object>> editUserInfo(@Body RequestBody body);

    /**
     * 注销账号
     */
    @POST("/user/cancelAccount")
    Observable<MgtvResponse<Object>> cancelAccount();

    /**
     * 兑换码兑换
     */
    @POST("/vip/redeem/exchange")
    Observable<MgtvResponse<ExChangeCodeBean>> exchangeRedeemCode(@Query("code") String code);

    /**
     * 获取VIP信息
     */
    @GET("/vip/info")
    Observable<MgtvResponse<LoginBean>> getNewOriginUserVipInfo();

    /**
     * 节目分享信息（诗词卡片）
     */
    @GET("/share/info")
    Observable<Response<ShareInfo>> getShareInfo(@Query("id") String id);

    /**
     * 诗词卡片（type shicikapian）或名句海报（type mingjuhaibao）的模板
     */
    @GET("/share/poetry/templates")
    Observable<Response<List<PoetryTemplateItem>>> getPoetryTemplates(@Query("id") String id, @Query("type") String type);

    /**
     * 诗词作品：标题、作者、诗句、二维码
     */
    @GET("/share/poetry/works")
    Observable<Response<PoetryWorksInfo>> getPoetryWorksInfo(@Query("id") String id);

    /**
     * 获取我的浏览
     */
    @GET("/api/v1/layout/goodshistorycards/byposition")
    Observable<Response<List<HistoryBean>>> getGoodsHistoryCards(@QueryMap Map<String, String> map);


    /**
     * 获取我的视频
     */
    @GET("/api/v1/layout/videocards/byposition")
    Observable<Response<List<HistoryBean>>> getVideoCards(@QueryMap Map<String, String> map);

    /**
     * 每日签到 (date yyyy-MM-dd, requestType "1" signs in); the answer is the bare SigninBean
     */
    @POST("/mes/signIn")
    Observable<Response<SigninBean>> signIn(@Body RequestBody body);

}
