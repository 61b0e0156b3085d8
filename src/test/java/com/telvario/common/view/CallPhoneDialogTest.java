package com.telvario.common.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.art.R;
import com.telvario.magic.art.ui.ins.InstitutionDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class CallPhoneDialogTest {

    @Test
    public void aSchoolsNumberIsCalledFromItsPage() {
        Application app = TestSession.start();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        ARouter.getInstance().build("/art/orgDetail").withString("id", "701").navigation(app);
        InstitutionDetailsActivity school = Robolectric.buildActivity(InstitutionDetailsActivity.class,
                TestSession.nextStarted(app)).setup().get();
        TestSession.waitFor(() -> TestSession.shows(school, "星星舞蹈学校"));

        school.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_call_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CallPhoneDialog dialog = (CallPhoneDialog) school.getSupportFragmentManager().findFragmentByTag("CallPhoneDialog");
        dialog.submitView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent call = shadowOf(school).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:073100000701", call.getDataString());
    }
}
