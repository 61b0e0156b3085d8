/*
 * Declares the shared lookup calls: province, city and area lists and a play address. Each call is
 * a POST with a body the caller builds, and its answer comes back wrapped in HttpResponse through
 * an RxJava Observable.
 */
package network;

import com.telvario.base.network.HttpResponse;
import com.telvario.common.entity.AreaBean;
import com.telvario.common.entity.CityBean;
import com.telvario.common.entity.ProvinceBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CommonApi {

    @POST("common/getProvinces")
    Observable<HttpResponse<List<ProvinceBean>>> getProvinces(@Body RequestBody body);
    @POST("common/getCities")
    Observable<HttpResponse<List<CityBean>>> getCities(@Body RequestBody body);
    @POST("common/getAreas")
    Observable<HttpResponse<List<AreaBean>>> getAreas(@Body RequestBody body);

    /**
     * Unlike the list calls, this one returns a single string inside the wrapper.
     */
    @POST("aly/getPlayAddress")
    Observable<HttpResponse<String>> getPlayAddress(@Body RequestBody body);

}
