package com.telvario.magic.mine.view;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import api.ApiClient;

import backend.TestSession;

import com.telvario.base.network.HttpResponse;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.SignBean;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {

    @Test
    public void todayIsSignedFromTheDialogAndAMakeUpSignNeedsFifteenBeans() throws Exception {
        TestSession.start();
        String phone = "13800000021";
        TestSession.signInBySmsCode(phone);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SignInDialog dialog = SignInDialog.newInstance();
        boolean[] signed = new boolean[1];
        dialog.resultCallback = new SignInDialog.SignResultCallback() {
            @Override
            public void onSuccess() {
                signed[0] = true;
            }

            @Override
            public void onFailure() {
            }
        };
        dialog.showIfNotShowing(host.getSupportFragmentManager());
        waitFor(() -> dialog.recyclerView != null && dialog.recyclerView.getAdapter() != null);

        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        TextView todayButton;
        if (today == 7) {
            todayButton = dialog.confirmView;
        } else {
            dialog.recyclerView.measure(0, 0);
            dialog.recyclerView.layout(0, 0, 1080, 2000);
            todayButton = dialog.recyclerView.findViewHolderForAdapterPosition(today - 1).itemView.findViewById(R.id.textView_confirm);
        }
        assertEquals("签到", todayButton.getText().toString());
        // the Sunday card's white heading stands on its colour, as the other days' do
        assertEquals("周日", dialog.titleView.getText().toString());
        assertTrue(dialog.titleView.getBackground() != null);
        todayButton.performClick();
        waitFor(() -> signed[0]);
        assertTrue(signed[0]);
        SignBean week = ApiClient.getMineService().getUserSignList().blockingFirst().getBody();
        assertEquals(1, week.getSignList().get(today - 1).getIsSign());

        // Today is not a make-up day, and an earlier day costs 15 beans: one sign-in gave only 5.
        for (int weekNo = 1; weekNo <= today; weekNo++) {
            Map<String, String> map = new HashMap<>();
            map.put("weekNo", String.valueOf(weekNo));
            HttpResponse<Object> makeUp = ApiClient.getMineService()
                    .userResign(com.telvario.base.network.ParameterParser.createRequestBodyFromMap(map)).blockingFirst();
            assertFalse(makeUp.isSuccess());
        }
    }
}
