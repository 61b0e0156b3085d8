package com.telvario.magic.mine.ui.wallet;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import api.ApiClient;

import backend.TestSession;

import com.telvario.magic.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserWalletActivityTest {

    @Test
    public void aRechargeThePaymentDidNotConfirmAddsNoCoins() throws Exception {
        TestSession.start();
        TestSession.signInBySmsCode("13800000031");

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
