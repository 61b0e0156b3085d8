package api;

import com.telvario.base.network.HttpResponse;
import com.telvario.magic.live2.entity.ImgTxtLiveBean;
import com.telvario.magic.live2.entity.ImgTxtLiveInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import network.HttpClients;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Picture-text live endpoints of the default (Java) client: an event's page settings (a JSON post
 * with eventId) and its entries (a query: eventId, direction 1 newer / 2 older than timeStamp,
 * pageSize).
 */
public final class HttpApi {

    private HttpApi() {
    }

    public interface JsonApi {
        @POST("live/imgTxt/getLiveInfo")
        Observable<HttpResponse<ImgTxtLiveInfoBean>> post(@Body RequestBody body);
    }

    public interface FormApi {
        @GET("live/imgTxt/getLiveContent")
        Observable<Response<HttpResponse<List<ImgTxtLiveBean>>>> get(@QueryMap Map<String, String> params);
    }

    public static JsonApi json() {
        return HttpClients.getDefaultService(JsonApi.class);
    }

    public static FormApi form() {
        return HttpClients.getDefaultService(FormApi.class);
    }
}
