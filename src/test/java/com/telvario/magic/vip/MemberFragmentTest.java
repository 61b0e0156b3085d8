package com.telvario.magic.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static backend.TestSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvario.magic.vip.ui.main.MemberFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest {

    static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void vipTabShowsTheMemberCardAndThePlansOfTheServer() throws Exception {
        TestSession.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MemberFragment fragment = MemberFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.adapter.getItemCount() > 0);
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = new ArrayList<>();
        texts(fragment.recyclerView, shown);
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
        assertTrue(shown.toString(), shown.contains("开通会员，畅享专属内容"));
        assertTrue(shown.toString(), shown.contains("会员套餐"));
        assertTrue(shown.toString(), shown.contains("月卡 ¥25.0"));
        assertTrue(shown.toString(), shown.contains("年卡 ¥198.0"));
    }
}
