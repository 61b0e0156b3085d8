package com.telvario.magic.ui.userInfo;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendStandIn;
import backend.TestSession;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The scan page (/scan/scanLogin, opened by the scanner with the code it read) confirms the login
 * of the device that shows the code; a code already used is refused and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginActivityTest {

    @Test
    public void theConfirmLogsTheOtherDeviceInOnce() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000051");
        String code = BackendStandIn.scanCode();
        ARouter.getInstance().build("/scan/scanLogin").withString("scanCode", code).navigation(app);
        ScanLoginActivity page = Robolectric.buildActivity(ScanLoginActivity.class, TestSession.nextStarted(app)).setup().get();

        page.findViewById(R.id.confirmLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the page's loading dialog goes away with the answer; a tap before that would show it twice
        waitFor(() -> "13800000051".equals(BackendStandIn.scanConfirmedBy(code))
                && page.getSupportFragmentManager().findFragmentByTag("LoadingDialog") == null);
        assertFalse(page.isFinishing());

        page.findViewById(R.id.confirmLogin).performClick();
        waitFor(page::isFinishing);
        assertEquals(app.getString(R.string.scan_code_invalid), ShadowToast.getTextOfLatestToast());
    }
}
