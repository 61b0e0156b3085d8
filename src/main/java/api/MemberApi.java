package api;

import com.telvario.base.network.HttpResponse;
import com.telvario.magic.vip.entity.MemberIndexBean;
import com.telvario.magic.vip.entity.MemberIndexChildrenItem;

import io.reactivex.Observable;

import java.util.List;

import network.HttpClients;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Member (VIP) tab endpoints of the default (Java) client: the page's blocks by blockIndex, and a
 * fresh set of items for one block ("change").
 */
public interface MemberApi {

    @POST("mes/getMesPageIndex")
    Observable<HttpResponse<MemberIndexBean>> getMemberIndex(@Body RequestBody body);

    @POST("mes/getMesPageBlockItems")
    Observable<HttpResponse<List<MemberIndexChildrenItem>>> getBlockItems(@Body RequestBody body);

    static MemberApi get() {
        return HttpClients.getDefaultService(MemberApi.class);
    }
}
