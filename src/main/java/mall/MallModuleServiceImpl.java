package mall;

import android.content.Context;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.entity.PayBean;
import com.telvario.common.service.MallModuleService;

import app.mall.api.MallApiHolder;
import network.HttpResponseObserver;
import network.JsonRequestBuilder;

/**
 * The mall's services for a web page: asks the backend to pay a mall order (orderPayByApp), whose
 * answer carries the order info for the pay SDK.
 */
public class MallModuleServiceImpl implements MallModuleService {

    public HttpResponseObserver<HttpResponse<PayBean>> payOrder(String orderId, String payType, String clientType,
                                                                HttpResponseObserver<HttpResponse<PayBean>> observer) {
        return MallApiHolder.getApi().payOrderByApp(new JsonRequestBuilder()
                        .put("mallOrderId", orderId)
                        .put("payType", payType)
                        .put("clientType", clientType)
                        .build())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(observer);
    }

    @Override
    public void init(Context context) {
    }
}
