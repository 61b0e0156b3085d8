package com.telvario.magic.art.ui.ins;

import static com.telvario.magic.art.ui.course.ArtCourseJobsTest.started;
import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.art.R;
import com.telvario.magic.art.ui.home.SearchActivity;
import com.telvario.magic.art.ui.home.SortMainActivity;
import com.telvario.magic.art.ui.student.StudentIntroductionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import artitem.InsIntroTitleItem;
import artitem.StudentHeaderItem;

import backend.TestSession;

import paging.PagingHelper;

/**
 * The school pages a user reaches by their routes: the school's intro, a student's page, the school
 * search by a word and a category page, each filled from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtSchoolPagesTest {

    @Before
    public void startBackend() {
        TestSession.start();
    }

    private static <T extends android.app.Activity> T open(String path, String key, String value, Class<T> page)
            throws InterruptedException {
        ARouter.getInstance().build(path).withString(key, value).navigation(RuntimeEnvironment.getApplication());
        Intent intent = started();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Types the word and presses the keyboard's search key. */
    private static void searchFor(SearchActivity search, String word) {
        search.searchEdit.setText(word);
        search.searchEdit.onEditorAction(search.searchEdit.getImeOptions() & EditorInfo.IME_MASK_ACTION);
    }

    @Test
    public void theIntroShowsTheSchoolFromItsDetail() throws InterruptedException {
        InsIntroductionActivity intro = open("/art/orgIntro", "id", "701", InsIntroductionActivity.class);
        waitFor(() -> !intro.items.isEmpty());
        assertEquals("星星舞蹈学校", ((InsIntroTitleItem) intro.items.get(0)).orgName);
    }

    @Test
    public void aStudentPageShowsTheStudent() throws InterruptedException {
        StudentIntroductionActivity student = open("/art/orgStudent", "id", "7301", StudentIntroductionActivity.class);
        waitFor(() -> !student.items.isEmpty());
        assertEquals("小雨", ((StudentHeaderItem) student.items.get(0)).name);
        // the student's picture come, the name under it is seen
        waitFor(() -> student.findViewById(R.id.iv_stu_img) != null
                && ((android.widget.ImageView) student.findViewById(R.id.iv_stu_img)).getDrawable() != null);
        assertTrue("the name is seen", TestSession.seenWhole(student.findViewById(R.id.tv_stu_name), false));
    }

    @Test
    public void theSearchListsTheSchoolsItsWordNames() throws InterruptedException {
        SearchActivity search = open("/art/classifiSearch", "text", "彩虹", SearchActivity.class);
        waitFor(() -> !search.agentList.isEmpty());
        assertEquals(1, search.agentList.size());
        assertEquals("彩虹美术馆", search.agentList.get(0).orgName);

        // a word searched with the keyboard's search key
        searchFor(search, "星星");
        waitFor(() -> !search.agentList.isEmpty() && "星星舞蹈学校".equals(search.agentList.get(0).orgName));
    }

    @Test
    public void theSearchAsksForTheNextPageAtTheListsEnd() throws InterruptedException {
        SearchActivity search = open("/art/classifiSearch", "text", "无此学校", SearchActivity.class);
        TestSession.letCallsEnd();
        // pages of one school: a word with two schools shows one, the list's end asks for the second
        search.pageHelper = new PagingHelper(1, 1);
        searchFor(search, "舞蹈");
        waitFor(() -> search.agentList.size() == 2);
        assertEquals("童韵舞蹈学堂", search.agentList.get(1).orgName);
    }

    @Test
    public void aNewSearchAfterAnEndedOneAsksForItsNextPage() throws InterruptedException {
        SearchActivity search = open("/art/classifiSearch", "text", "无此学校", SearchActivity.class);
        TestSession.letCallsEnd();
        searchFor(search, "彩虹");
        waitFor(() -> search.agentList.size() == 1);
        TestSession.letCallsEnd();
        // that one page ended the results; a word with two schools, in pages of one, goes on to its second
        search.pageHelper = new PagingHelper(1, 1);
        searchFor(search, "舞蹈");
        waitFor(() -> search.agentList.size() == 2);
        assertEquals("童韵舞蹈学堂", search.agentList.get(1).orgName);
    }

    @Test
    public void aCategoryPageListsItsSchools() throws InterruptedException {
        SortMainActivity category = open("/art/firstClassifi", "id", "2", SortMainActivity.class);
        waitFor(() -> !category.adapter.agents.isEmpty() && !category.adapter.navigations.isEmpty());
        assertEquals("彩虹美术馆", category.adapter.agents.get(0).orgName);
        assertEquals("儿童画", category.adapter.navigations.get(0).shortName);
        assertNotNull(TestSession.seenIn(category, category.recyclerView, "彩虹美术馆"));
    }

    @Test
    public void aSubCategoryOfTheGridListsItsSchoolsInTheChosenCity() throws InterruptedException {
        ARouter.getInstance().build("/art/firstClassifi").withString("id", "1").withString("city_code", "430200")
                .withString("city_name", "株洲市").navigation(RuntimeEnvironment.getApplication());
        SortMainActivity category = Robolectric.buildActivity(SortMainActivity.class, started()).setup().get();
        // a school's row names its category too: the grid's cell is the first once the grid is filled
        waitFor(() -> !category.adapter.navigations.isEmpty()
                && TestSession.seenIn(category, category.recyclerView, "中国舞") != null);
        ((View) TestSession.withText(category.recyclerView, "中国舞").getParent()).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started()).setup().get();
        waitFor(() -> !search.agentList.isEmpty());
        assertEquals(1, search.agentList.size());
        assertEquals("童韵舞蹈学堂", search.agentList.get(0).orgName);
    }
}
