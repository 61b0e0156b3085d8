package com.telvario.magic.ui;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.R;
import com.telvario.play.ui.education.EducationDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.common.CommonModule;
import backend.TestSession;

/**
 * The online courses (/onlinemain/onlineHome, which the home tab's course cards open): one row of
 * courses per grade, a course opens its detail, and a row's "more" lists the grade's courses by
 * publisher, narrowed by the subject picked.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineEducationTest {

    private Application app;

    @Before
    public void startBackend() {
        app = TestSession.start();
        new CommonModule().execute();
    }

    @Test
    public void theCoursesOfAGradeOpenTheirDetailAndNarrowBySubject() {
        ARouter.getInstance().build("/onlinemain/onlineHome").navigation(app);
        SwitchActivity home = Robolectric.buildActivity(SwitchActivity.class, TestSession.nextStarted(app)).setup().get();
        waitFor(() -> TestSession.shows(home, "少儿绘画入门") && TestSession.shows(home, "舞蹈基本功"));
        GridView firstGrade = home.onlineFragment.gridRow1;
        firstGrade.getChildAt(0).performClick();
        Intent detail = TestSession.nextStarted(app);
        assertEquals(EducationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", detail.getStringExtra("knowledge_id"));

        home.onlineFragment.layoutRow2.performClick();
        OnlineEducationMoreActivity more = Robolectric.buildActivity(OnlineEducationMoreActivity.class, TestSession.nextStarted(app))
                .setup().get();
        // the second grade's course, under its publisher; the first grade's is not listed
        waitFor(() -> TestSession.shows(more, "舞蹈基本功") && TestSession.shows(more, "艺术出版社"));
        assertFalse(TestSession.shows(more, "少儿绘画入门"));
        more.findViewById(R.id.ed_person_more_type_subject1).performClick();
        waitFor(() -> !TestSession.shows(more, "舞蹈基本功"));
    }

    @Test
    public void theCoursesShowOnceWhenTheScreenIsMadeAgain() {
        ARouter.getInstance().build("/onlinemain/onlineHome").navigation(app);
        ActivityController<SwitchActivity> screen = Robolectric.buildActivity(SwitchActivity.class, TestSession.nextStarted(app)).setup();
        screen.recreate();
        long shown = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof OnlineEducationFragment).count();
        assertEquals(1, shown);
    }
}
