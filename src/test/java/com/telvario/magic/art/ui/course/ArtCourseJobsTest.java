package com.telvario.magic.art.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static backend.TestSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.OrderBean;
import com.telvario.magic.art.ui.ins.InstitutionDetailsActivity;
import com.telvario.magic.art.ui.order.OrderCommitActivity;
import com.telvario.magic.art.ui.student.StudentIntroductionActivity;
import com.telvario.magic.art.ui.teacher.TeacherIntroductionActivity;
import com.telvario.magic.im.entity.RoomInfo;
import com.telvario.open.share.ShareSheet;
import com.telvario.magic.im.ui.conv.ConversationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.share.OpenRequest;
import backend.TestSession;

/**
 * The art course jobs as a user meets them: a school's course list opens a course's page; buying
 * a course leaves the order unpaid (the payment stand-in never pays) and the order list shows it;
 * the school page opens by its route, and its consult button opens the school's chat room; a
 * school and a course are shared as their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtCourseJobsTest {

    /** The screen a tap or route started (ARouter runs its interceptors on a worker first). */
    public static Intent started() throws InterruptedException {
        return TestSession.nextStarted(RuntimeEnvironment.getApplication());
    }

    /** The last toast's text (the app's toasts show it in their own view). */
    static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        android.view.View view = toast.getView();
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    @Before
    public void startBackend() {
        TestSession.start();
    }

    private static void signIn() {
        TestSession.signInBySmsCode("13800000071");
    }

    private static CourseDetailActivity openCourse(Intent intent) throws InterruptedException {
        CourseDetailActivity page = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        TextView name = page.nameView;
        waitFor(() -> name.getText().length() > 0);
        return page;
    }

    @Test
    public void theCourseListOpensACoursePage() throws InterruptedException {
        ARouter.getInstance().build("/art/courseList").withString("id", "701").navigation(RuntimeEnvironment.getApplication());
        Intent intent = started();
        assertEquals(CourseListActivity.class.getName(), intent.getComponent().getClassName());
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
        waitFor(() -> !list.adapter.getData().isEmpty());
        assertEquals("中国舞启蒙班", list.adapter.getData().get(0).title);
        // the first row, its picture come, shows the course's name and price
        RecyclerView rows = list.findViewById(R.id.recycler);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null && ((android.widget.ImageView)
                rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img)).getDrawable() != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue("the row's name is seen", TestSession.seenWhole(row.findViewById(R.id.tv_course_name), false));
        assertTrue("the row's price is seen", TestSession.seenWhole(row.findViewById(R.id.tv_price), false));

        BaseQuickAdapter.OnItemClickListener click = list.adapter.getOnItemClickListener();
        click.onItemClick(list.adapter, null, 0);
        CourseDetailActivity course = openCourse(started());
        assertEquals("中国舞启蒙班", course.nameView.getText().toString());

        // the title bar's share button offers the course's page
        assertTrue(shareFromTitleBar(course).getUrl().endsWith("/h5.example/art/course/" + list.adapter.getData().get(0).id));
    }

    /** Taps the share button the page put at the end of its title bar; the share sheet opens with what it shares. */
    static OpenRequest shareFromTitleBar(BaseViewActivity page) {
        ViewGroup bar = (ViewGroup) page.getTitleBarView();
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        ShareSheet[] sheet = new ShareSheet[1];
        waitFor(() -> (sheet[0] = (ShareSheet) page.getSupportFragmentManager().findFragmentByTag("ShareSheet")) != null
                && sheet[0].shareContent != null);
        return sheet[0].shareContent;
    }

    @Test
    public void aBoughtCourseStaysUnpaidAndIsListed() throws InterruptedException {
        signIn();
        CourseDetailActivity course = openCourse(new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("id", "7201"));
        waitFor(() -> course.coverImage.getDrawable() != null);
        for (View control : new View[] {course.nameView, course.priceView, course.buyButton}) {
            assertTrue(control + " is seen, scrolled to", TestSession.seenWhole(control, true));
        }
        course.buyButton.performClick();
        Intent commit = started();
        assertEquals(OrderCommitActivity.class.getName(), commit.getComponent().getClassName());
        OrderCommitActivity order = Robolectric.buildActivity(OrderCommitActivity.class, commit).setup().get();
        waitFor(() -> order.orderBean != null);
        assertEquals("创意儿童画", order.courseNameView.getText().toString());
        waitFor(() -> order.coverImage.getDrawable() != null);
        for (View control : new View[] {order.courseNameView, order.coursePriceView, order.payPriceView, order.payTypeView,
                order.phoneInput, order.payButton}) {
            assertTrue(control + " is seen, scrolled to", TestSession.seenWhole(control, true));
        }
        order.payButton.performClick();
        waitFor(() -> "支付失败".equals(toastText()));
        assertEquals("支付失败", toastText());
        assertTrue(!order.isFinishing());

        Fragment orders = (Fragment) ARouter.getInstance().build("/art/OrderListFragment").navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        RecyclerView rows = orders.getView().findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        List<OrderBean> data = ((BaseQuickAdapter<OrderBean, ?>) rows.getAdapter()).getData();
        assertEquals(1, data.size());
        assertEquals("创意儿童画", data.get(0).cousreTitle);
        assertEquals(0, data.get(0).tradeStatus);
        assertNotNull("the order is on screen", TestSession.seenIn(host, orders.getView(), "创意儿童画"));

        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        list.getOnItemClickListener().onItemClick(list, null, 0);
        Intent detail = started();
        assertEquals(data.get(0).id, detail.getStringExtra("id"));
        com.telvario.magic.art.ui.order.OrderDetailActivity page = Robolectric.buildActivity(
                com.telvario.magic.art.ui.order.OrderDetailActivity.class, detail).setup().get();
        waitFor(() -> page.tvCourseName.getText().length() > 0);
        assertEquals("创意儿童画", page.tvCourseName.getText().toString());
    }

    /** Only a pay answer of action 202 with result 1 counts as paid: then the order's detail opens. */
    @Test
    public void onlyAPaidAnswerOpensTheOrderDetail() throws InterruptedException {
        signIn();
        OrderCommitActivity order = Robolectric.buildActivity(OrderCommitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderCommitActivity.class).putExtra("id", "7101")).setup().get();
        waitFor(() -> order.orderBean != null);
        order.payButton.performClick();
        waitFor(() -> "支付失败".equals(toastText()));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);

        // the test's own call answers paid (Alipay's 9000), which the stand-in never does
        android.os.Message paid = new android.os.Message();
        java.util.Map<String, String> result = new java.util.HashMap<>();
        result.put("resultStatus", "9000");
        paid.obj = result;
        app.share.OpenSdk.getCallbackHandler().sendMessage(paid);
        Intent detail = started();
        assertEquals(com.telvario.magic.art.ui.order.OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(order.isFinishing());
    }

    @Test
    public void theSchoolPageOpensByItsRoute() throws InterruptedException {
        ARouter.getInstance().build("/art/orgDetail").withString("id", "702").navigation(RuntimeEnvironment.getApplication());
        Intent intent = started();
        assertEquals(InstitutionDetailsActivity.class.getName(), intent.getComponent().getClassName());
        InstitutionDetailsActivity school = Robolectric.buildActivity(InstitutionDetailsActivity.class, intent).setup().get();
        waitFor(() -> !school.items.isEmpty());
        assertEquals("彩虹美术馆", ((artitem.OrgHeaderItem) school.items.get(0)).name);

        OpenRequest shared = shareFromTitleBar(school);
        assertEquals("彩虹美术馆", shared.getTitle());
        assertTrue(shared.getUrl().endsWith("/h5.example/art/org/702"));
    }

    /** "在线咨询" on a school page opens, for a signed-in user, the chat room the server gives for that school. */
    @Test
    public void aSignedInUserConsultsTheSchoolInItsChatRoom() throws InterruptedException {
        signIn();
        ARouter.getInstance().build("/art/orgDetail").withString("id", "701").navigation(RuntimeEnvironment.getApplication());
        InstitutionDetailsActivity school = Robolectric.buildActivity(InstitutionDetailsActivity.class, started()).setup().get();
        waitFor(() -> !school.items.isEmpty());

        school.findViewById(R.id.iv_consult).performClick();
        Intent chat = started();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        RoomInfo room = chat.getParcelableExtra("roomInfo");
        assertEquals("星星舞蹈学校", room.orgName);
    }

    /** A school page shows its teacher and its student in their rows; each opens their own page. */
    @Test
    public void theSchoolPagesTeacherAndStudentShowAndOpenTheirPages() throws InterruptedException {
        ARouter.getInstance().build("/art/orgDetail").withString("id", "701").navigation(RuntimeEnvironment.getApplication());
        InstitutionDetailsActivity school = Robolectric.buildActivity(InstitutionDetailsActivity.class, started()).setup().get();
        waitFor(() -> !school.items.isEmpty());

        Intent teacher = tapShown(school, "周老师");
        assertEquals(TeacherIntroductionActivity.class.getName(), teacher.getComponent().getClassName());
        Intent student = tapShown(school, "小雨");
        assertEquals(StudentIntroductionActivity.class.getName(), student.getComponent().getClassName());
    }

    /** The other schools on a school's page show each one's score, averaged from its reviews. */
    @Test
    public void theOtherSchoolsShowTheirAveragedScores() throws InterruptedException {
        ARouter.getInstance().build("/art/orgDetail").withString("id", "702").navigation(RuntimeEnvironment.getApplication());
        InstitutionDetailsActivity school = Robolectric.buildActivity(InstitutionDetailsActivity.class, started()).setup().get();
        waitFor(() -> !school.items.isEmpty());
        shown(school, "4.5分");   // 星星舞蹈学校's two reviews, 5 and 4
    }

    /** Each other school on a school's page is a whole row, and a tap on it opens that school's page. */
    @Test
    public void eachOtherSchoolIsAWholeRowThatOpensItsPage() throws InterruptedException {
        ARouter.getInstance().build("/art/orgDetail").withString("id", "701").navigation(RuntimeEnvironment.getApplication());
        InstitutionDetailsActivity school = Robolectric.buildActivity(InstitutionDetailsActivity.class, started()).setup().get();
        waitFor(() -> !school.items.isEmpty());
        RecyclerView list = school.findViewById(R.id.recycler);
        int others = 0;
        while (!(school.items.get(others) instanceof artitem.OtherOrgItem)) {
            others++;
        }
        list.scrollToPosition(others);
        TestSession.seenWhole(list, false);
        for (String name : new String[] {"彩虹美术馆", "童韵舞蹈学堂"}) {
            View row = (View) TestSession.withText(list, name).getParent();
            assertTrue(name + "'s row is seen whole", TestSession.seenWhole(row, true));
        }
        TestSession.tap(TestSession.withText(list, "童韵舞蹈学堂"));
        Intent other = started();
        assertEquals(InstitutionDetailsActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("703", other.getStringExtra("id"));
    }

    /** A course's page shows its labels, each with its picture, value and name, whole. */
    @Test
    public void aCoursePageShowsItsLabelsWhole() throws InterruptedException {
        CourseDetailActivity course = openCourse(new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("id", "7101"));
        ViewGroup labels = course.summaryContainer;
        waitFor(() -> labels.getChildCount() > 0 && ((android.widget.ImageView) labels.findViewById(R.id.iv_cover)).getDrawable() != null);
        for (String text : new String[] {"4-6岁", "适合年龄", "24课时", "课时", "小班", "班型"}) {
            View label = TestSession.withText(labels, text);
            assertNotNull(text + " is among the labels", label);
            assertTrue(text + " is seen whole", TestSession.seenWhole(label, true));
            assertTrue(text + "'s picture is seen whole",
                    TestSession.seenWhole(((View) label.getParent()).findViewById(R.id.iv_cover), true));
        }
    }

    /** A school with two courses shows both, one under the other, under the one 更多课程, which lists the school's courses. */
    @Test
    public void aSchoolsTwoCoursesStandOneUnderTheOther() throws Exception {
        com.google.gson.JsonObject catalogue = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/backend/catalogue.json")), "UTF-8")).getAsJsonObject();
        com.google.gson.JsonArray courses = catalogue.getAsJsonArray("orgs").get(0).getAsJsonObject().getAsJsonArray("courses");
        com.google.gson.JsonObject second = courses.get(0).getAsJsonObject().deepCopy();
        second.addProperty("id", "7102");
        second.addProperty("title", "民族舞提高班");
        courses.add(second);
        java.io.File file = java.io.File.createTempFile("catalogue", ".json");
        java.nio.file.Files.write(file.toPath(), catalogue.toString().getBytes("UTF-8"));
        System.setProperty("magic.catalogue", file.getPath());
        try {
            TestSession.start();
        } finally {
            System.clearProperty("magic.catalogue");
        }
        ARouter.getInstance().build("/art/orgDetail").withString("id", "701").navigation(RuntimeEnvironment.getApplication());
        InstitutionDetailsActivity school = Robolectric.buildActivity(InstitutionDetailsActivity.class, started()).setup().get();
        waitFor(() -> !school.items.isEmpty());
        View more = shown(school, "更多课程");
        ViewGroup row = (ViewGroup) more.getParent();
        for (String title : new String[] {"中国舞启蒙班", "民族舞提高班"}) {
            assertTrue(title + " is on screen", TestSession.withText(row, title).getWidth() > 0);
        }
        more.performClick();
        assertEquals(CourseListActivity.class.getName(), started().getComponent().getClassName());
    }

    /** Scrolls the school page until a row shows the text on screen: that view. */
    private static View shown(InstitutionDetailsActivity school, String text) {
        RecyclerView list = school.findViewById(R.id.recycler);
        View shown = null;
        for (int i = 0; i < school.items.size() && shown == null; i++) {
            list.scrollToPosition(i);
            shown = TestSession.seenIn(school, list, text);
        }
        assertNotNull(text + " is not on screen", shown);
        return shown;
    }

    /** Scrolls the school page until a row shows the name on screen, taps the entry that holds it and returns the screen it started. */
    private static Intent tapShown(InstitutionDetailsActivity school, String name) throws InterruptedException {
        RecyclerView list = school.findViewById(R.id.recycler);
        View entry = shown(school, name);
        while (!(entry.getParent() instanceof RecyclerView) || entry.getParent() == list) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        return started();
    }
}
