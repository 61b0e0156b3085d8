/*
 * Declares two Retrofit POST endpoints for the mall, each emitting an HttpResponse through an
 * RxJava Observable: paying an order from the app and looking up the H5 address.
 */
package app.mall.api;

import io.reactivex.Observable;

import com.telvario.base.network.HttpResponse;
import com.telvario.common.entity.PayBean;
import com.telvario.magic.mall.entity.MallUrlBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MallApi {

    @POST("mer/mallOrder/orderPayByApp")
    Observable<HttpResponse<PayBean>> payOrderByApp(@Body RequestBody object);

    @POST("mer/appInfo/getH5Address")
    Observable<HttpResponse<MallUrlBean>> getH5Address();

}
