package com.telvario.magic.art.ui.ins;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.art.R;

import backend.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A school's "report wrong data" page (from the school page's entries after the login gate) sends the labels of the
 * error kinds tapped and closes once the report is taken.
 */
@RunWith(RobolectricTestRunner.class)
public class InstitutionErrorActivityTest {

    @Test
    public void aReportIsTaken() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000161");
        InstitutionErrorActivity.start(Robolectric.setupActivity(Activity.class), "701");   // as the school page's entry
        InstitutionErrorActivity report = Robolectric.buildActivity(InstitutionErrorActivity.class,
                TestSession.nextStarted(app)).setup().get();
        // the page sends the labels of the choices tapped
        report.errorTypeButton3.performClick();
        report.detailButton2.performClick();
        assertEquals("联系电话有误", report.errorType);
        assertEquals("课程信息有误", report.errorDetailType);
        assertTrue(TestSession.shows(report, "提交"));
        report.findViewById(R.id.tv_submit).performClick();
        waitFor(report::isFinishing);
    }

    @Test
    public void aReportOpenedByItsRouteIsTakenForItsSchool() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000548");
        ARouter.getInstance().build("/art/orgError").withString("id", "701").navigation(app);
        InstitutionErrorActivity report = Robolectric.buildActivity(InstitutionErrorActivity.class,
                TestSession.nextStarted(app)).setup().get();
        report.findViewById(R.id.tv_submit).performClick();
        waitFor(report::isFinishing);
    }
}
