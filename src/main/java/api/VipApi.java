package api;

import com.telvario.base.network.HttpResponse;
import com.telvario.common.entity.UserRechargeBean;
import com.telvario.common.entity.VideoPermissionBean;
import com.telvario.common.entity.VipBean;

import io.reactivex.Observable;

import network.HttpClients;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Membership endpoints of the default (Java) client: the member page opening and the check of a
 * video's viewing permission.
 */
public interface VipApi {

    @POST("vip/openVipPage")
    Observable<HttpResponse> openVipPage(@Body RequestBody body);

    @POST("vip/info")
    Observable<HttpResponse<VipBean>> getVipInfo();

    @POST("vip/checkVideoPermission")
    Observable<HttpResponse<VideoPermissionBean>> checkVideoPermission(@Body RequestBody body);

    /**
     * The membership plans (plain and auto-renew) with the user's VIP state.
     */
    @POST("mes/getVipRechargeList")
    Observable<HttpResponse<UserRechargeBean>> getVipRechargeList();

    static VipApi getService() {
        return HttpClients.getDefaultService(VipApi.class);
    }
}
