package com.telvario.magic.ui.userInfo;

import static backend.TestSession.shows;
import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStandIn;
import dialog.ConfirmDialog;
import backend.TestSession;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.R;
import com.telvario.magic.ui.adapters.MemberExclusiveAdapter;
import com.telvario.magic.ui.main.MainActivity;
import com.telvario.play.ui.program.VideoDetailActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import prefs.AppPreferences;
import user.UserSession;

/**
 * The member centre, opened by its route, shows the stand-in's member card; its member-only
 * entries send a user who is not a member to the plans, and open the member's pages to a member.
 */
@RunWith(RobolectricTestRunner.class)
public class VIPCenterActivityTest {

    private Application app;

    @Before
    public void setUp() {
        // what the app's start does before the first screen
        app = TestSession.start();
    }

    @Test
    public void theCardFillsAndMemberTasksNeedAMembership() {
        TestSession.signInBySmsCode("13800000041");
        ARouter.getInstance().build("/mine/vipCenter").navigation(app);
        VIPCenterActivity page = Robolectric.buildActivity(VIPCenterActivity.class, TestSession.nextStarted(app)).setup().get();
        TextView level = page.findViewById(R.id.level_text);
        waitFor(() -> "LV0".equals(level.getText().toString()));
        assertEquals("LV1", ((TextView) page.findViewById(R.id.next_level_text)).getText().toString());

        page.findViewById(R.id.task_edit_btn).performClick();
        assertEquals(PayVipActivity.class.getName(), TestSession.nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void aMembersClubVisitTicksOffItsDailyTask() {
        VIPCenterActivity center = openAsMember("13800000042");
        center.findViewById(R.id.task_edit_btn).performClick();
        MemberTasksActivity tasks = open(MemberTasksActivity.class, center);
        waitFor(() -> shows(tasks, "逛一逛会员俱乐部"));
        assertTrue(shows(tasks, "奖励 5 个麦咭豆"));

        tasks.secondTaskStatusIcon.performClick();
        VipClubActivity club = open(VipClubActivity.class, tasks);
        waitFor(() -> club.pagerAdapter != null);
        club.finish();
        tasks.onResume();
        waitFor(() -> !tasks.secondTaskStatusIcon.hasOnClickListeners());

        // a member task opens the page where it is done: the skin task, the skins
        waitFor(() -> shows(tasks, "换一套皮肤"));
        tasks.vipTaskRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_status).performClick();
        open(UserSkinActivity.class, tasks);
    }

    @Test
    public void aMemberSeesTheMemberCampaigns() {
        VIPCenterActivity center = openAsMember("13800000043");
        center.findViewById(R.id.activity_edit_btn).performClick();
        ActivityMemberActivity campaigns = open(ActivityMemberActivity.class, center);
        waitFor(() -> shows(campaigns, "少儿才艺大赛"));
    }

    @Test
    public void aPrivilegeOpensTheClubAtItsGroupAndItsPage() {
        VIPCenterActivity center = openAsMember("13800000044");
        waitFor(() -> shows(center, "-------- 观影特权 --------"));
        // the page scrolls to each row of the privilege list and to 会员福利, each laid out whole
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView privileges = center.findViewById(R.id.member_privilege_recycler);
        for (int i = 0; i < privileges.getAdapter().getItemCount(); i++) {
            MemberExclusiveAdapter.PrivilegeSectionHolder section =
                    (MemberExclusiveAdapter.PrivilegeSectionHolder) privileges.findViewHolderForAdapterPosition(i);
            assertNotNull("privilege group " + i + " is laid out", section);
            assertTrue(section.recyclerView.getAdapter().getItemCount() > 0);
            for (int j = 0; j < section.recyclerView.getAdapter().getItemCount(); j++) {
                RecyclerView.ViewHolder cell = section.recyclerView.findViewHolderForAdapterPosition(j);
                assertNotNull("privilege " + j + " of group " + i + " is laid out", cell);
                assertTrue("privilege " + j + " of group " + i + " is seen", TestSession.seenWhole(cell.itemView, true));
            }
        }
        assertTrue("会员福利 is seen", TestSession.seenWhole(center.findViewById(R.id.agreement_edit_btn), true));
        privileges.findViewHolderForAdapterPosition(0).itemView.performClick();
        VipClubActivity club = open(VipClubActivity.class, center);
        // the welfare group is not one of the club's pages
        waitFor(() -> club.pagerAdapter != null);
        assertEquals(1, club.pagerAdapter.getCount());
        waitFor(() -> shows(club, "会员点播"));

        VipClubFragment group = (VipClubFragment) club.getSupportFragmentManager().getFragments().get(0);
        group.benefitsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        MemberBenefitsWebActivity page = open(MemberBenefitsWebActivity.class, club);
        assertEquals("会员点播", page.titleView.getText().toString());
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/h5.example/vip/privilege/1"));
    }

    @Test
    public void aViewingTicketOpensAMemberVideoFor48Hours() {
        VIPCenterActivity center = openAsMember("13800000045");
        waitFor(() -> "2张".contentEquals(((TextView) center.findViewById(R.id.viewing_ticket_text)).getText()));
        center.findViewById(R.id.viewing_ticket_edit_btn).performClick();
        UserPropertyActivity property = open(UserPropertyActivity.class, center);
        waitFor(() -> shows(property, "立即点播"));
        assertEquals("观影券", property.tabLayout.getTabAt(property.viewPager.getCurrentItem()).getText().toString());
        assertEquals(2, unusedTickets(property));

        TestSession.withText(property.getWindow().getDecorView(), "立即点播").performClick();
        UserVODActivity vod = open(UserVODActivity.class, property);
        waitFor(() -> shows(vod, "小小主持人"));
        vod.vodRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_cover_img).performClick();
        waitFor(() -> confirmDialog() != null);
        confirmDialog().findViewById(R.id.btn_right).performClick();
        assertEquals("103", TestSession.nextStarted(app).getStringExtra("resId"));
        // back on the properties, the ticket spent is no longer listed as unused
        property.onStart();
        waitFor(() -> unusedTickets(property) == 1);

        // within the 48 hours the video opens at once
        ShadowDialog.reset();
        vod.checkVodPermission(vod.vodAdapter.items.get(0));
        assertEquals(VideoDetailActivity.class.getName(), TestSession.nextStarted(app).getComponent().getClassName());
        assertNull(confirmDialog());

        // the other ticket goes to a friend through the share sheet; then none is left to give
        vod.vodRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_give).performClick();
        confirmDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> vod.getSupportFragmentManager().findFragmentByTag("ShareSheet") != null);
        vod.giveVodTicket(vod.vodAdapter.items.get(0));
        waitFor(() -> "赠送失败,请重试".equals(PayVipActivityTest.latestToastText()));
    }

    /** Signs a member in; the app's start refreshes the account, and with it the member flag; then the member centre. */
    private VIPCenterActivity openAsMember(String phone) {
        BackendStandIn.makeVip(phone, 31);
        TestSession.signInBySmsCode(phone);
        AppPreferences.getInstance(app).setShowPrivacy(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(UserSession::isVip);
        shadowOf(app).clearNextStartedActivities();
        ARouter.getInstance().build("/mine/vipCenter").navigation(app);
        return Robolectric.buildActivity(VIPCenterActivity.class, TestSession.nextStarted(app)).setup().get();
    }

    /** The page that {@code from} started next, of this class, built. */
    private static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The rows of the properties' 观影券 page (the one with the info line) on its first tab, unused. */
    private static int unusedTickets(UserPropertyActivity property) {
        for (int i = 0; i < property.viewPager.getChildCount(); i++) {
            View page = property.viewPager.getChildAt(i);
            if (page.findViewById(R.id.tv_info).getVisibility() == View.VISIBLE) {
                return ((RecyclerView) page.findViewById(R.id.rlv_coupon)).getAdapter().getItemCount();
            }
        }
        return -1;
    }

    /** The ticket confirm shown last (the start's own pop-ups may show after it), or null. */
    private static ConfirmDialog confirmDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof ConfirmDialog) {
                return (ConfirmDialog) shown.get(i);
            }
        }
        return null;
    }
}
