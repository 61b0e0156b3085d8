package com.telvario.magic.mine.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import api.ApiClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.common.entity.LoginBean;
import com.telvario.magic.mine.R;
import com.telvario.magic.network.ApiService;

import java.util.HashMap;

import network.HttpClients;
import network.JsonRequestBuilder;
import network.ServerTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import user.UserSession;

@RunWith(RobolectricTestRunner.class)
public class UserDouActivityTest {

    @Test
    public void theBeansOfASignInShowAsBalanceAndRecord() throws Exception {
        backend.BackendStandIn.start();
        backend.BackendStandIn.reset();
        ARouter.init(RuntimeEnvironment.getApplication());
        app.common.AppInfo.init(RuntimeEnvironment.getApplication());
        ApiService api = HttpClients.getService(ServerTarget.Java, ApiService.class);
        String phone = "13800000041";
        api.getValidateCode(new JsonRequestBuilder().put("mobile", phone).build()).blockingFirst();
        HttpResponse<LoginBean> login = api.loginByCode(new JsonRequestBuilder().put("userName", phone)
                .put("smsCode", backend.BackendStandIn.lastSmsCode(phone)).build()).blockingFirst();
        UserSession.saveUser(login.getBody());
        ApiClient.getMineService().userSign(ParameterParser.createRequestBodyFromMap(new HashMap<>())).blockingFirst();

        UserDouActivity beans = Robolectric.buildActivity(UserDouActivity.class).setup().get();
        TextView balance = beans.findViewById(R.id.textView_money);
        for (int i = 0; i < 200 && (balance.getText().length() == 0 || beans.adapter.getData().isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("麦唧豆：5", balance.getText().toString());
        assertEquals(1, beans.adapter.getData().size());
        assertEquals("+", beans.adapter.getData().get(0).getMesBudget());
        assertEquals("签到", beans.adapter.getData().get(0).getMesDepict());
    }
}
