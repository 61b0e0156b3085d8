package app.mall.api;

import call.AbstractResultObserver;

import com.telvario.base.network.HttpResponse;
import com.telvario.common.entity.PayBean;
import com.telvario.magic.mall.entity.MallUrlBean;

import body.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MallApi {

    @POST("mer/mallOrder/orderPayByApp")
    AbstractResultObserver<HttpResponse<PayBean>> payOrderByApp(@Body RequestBody object);

    @POST("mer/appInfo/getH5Address")
    AbstractResultObserver<HttpResponse<MallUrlBean>> getH5Address();

}
