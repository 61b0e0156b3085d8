package com.telvario.magic.mine.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import api.ApiClient;

import com.telvario.base.network.ParameterParser;
import com.telvario.magic.mine.R;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class UserDouActivityTest {

    @Test
    public void theBeansOfASignInShowAsBalanceAndRecord() throws Exception {
        TestSession.start();
        TestSession.signInBySmsCode("13800000041");
        ApiClient.getMineService().userSign(ParameterParser.createRequestBodyFromMap(new HashMap<>())).blockingFirst();

        UserDouActivity beans = Robolectric.buildActivity(UserDouActivity.class).setup().get();
        TextView balance = beans.findViewById(R.id.textView_money);
        TestSession.waitFor(() -> balance.getText().length() > 0 && !beans.adapter.getData().isEmpty());
        assertEquals("麦唧豆：5", balance.getText().toString());
        assertEquals(1, beans.adapter.getData().size());
        assertEquals("+", beans.adapter.getData().get(0).getMesBudget());
        assertEquals("签到", beans.adapter.getData().get(0).getMesDepict());
        assertTrue("the rows are shown, not the error view", beans.recyclerView.isShown());
    }
}
