package com.telvario.magic.mine.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import api.ApiClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.network.HttpResponse;
import com.telvario.common.entity.LoginBean;
import com.telvario.magic.mine.R;
import com.telvario.magic.network.ApiService;

import network.HttpClients;
import network.JsonRequestBuilder;
import network.ServerTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import user.UserSession;

@RunWith(RobolectricTestRunner.class)
public class UserWalletActivityTest {

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRechargeThePaymentDidNotConfirmAddsNoCoins() throws Exception {
        backend.BackendStandIn.start();
        backend.BackendStandIn.reset();
        ARouter.init(RuntimeEnvironment.getApplication());
        app.common.AppInfo.init(RuntimeEnvironment.getApplication());
        ApiService api = HttpClients.getService(ServerTarget.Java, ApiService.class);
        String phone = "13800000031";
        api.getValidateCode(new JsonRequestBuilder().put("mobile", phone).build()).blockingFirst();
        HttpResponse<LoginBean> login = api.loginByCode(new JsonRequestBuilder().put("userName", phone)
                .put("smsCode", backend.BackendStandIn.lastSmsCode(phone)).build()).blockingFirst();
        UserSession.saveUser(login.getBody());

        UserWalletActivity wallet = Robolectric.buildActivity(UserWalletActivity.class).setup().get();
        TextView money = wallet.findViewById(R.id.textView_money);
        waitFor(() -> wallet.rechargeData != null && money.getText().length() > 0);
        assertEquals(2, wallet.rechargeData.getList().size());
        assertEquals("麦唧币：0.00", money.getText().toString());

        wallet.startPay(true);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("支付失败", toastText());
        assertEquals(0, (int) Double.parseDouble(ApiClient.getMineService().queryAc().blockingFirst().getBody().androidBal));
    }

    /** utilcode's toasts carry their text in their own view. */
    private static String toastText() {
        android.view.View view = ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString()
                : String.valueOf(((TextView) view.findViewById(android.R.id.message)).getText());
    }
}
