package com.telvario.magic.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static backend.TestSession.waitFor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.common.entity.UserMessageListBean;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.HistoryBean;
import com.telvario.magic.mine.ui.activity.FeedbackActivity;
import com.telvario.magic.mine.ui.activity.UserPartakeListActivity;
import com.telvario.magic.mine.ui.collect.MyCollectActivity;
import com.telvario.magic.mine.ui.collect.MyCollectFragment;
import com.telvario.magic.mine.ui.coupon.MallUserCouponListActivity;
import com.telvario.magic.mine.ui.coupon.MallUserCouponListFragment;
import com.telvario.magic.mine.ui.coupon.RedemptionCodeActivity;
import com.telvario.magic.mine.ui.history.MallUserRecordListFragment;
import com.telvario.magic.mine.ui.history.MyHistoryActivity;
import com.telvario.magic.mine.ui.history.WatchingHistoryFragment;
import com.telvario.magic.mine.ui.message.UserMessageActivity;
import com.telvario.magic.mine.ui.message.UserMessageFragment;
import com.telvario.magic.mine.ui.message.VipNotificationDetailActivity;
import com.telvario.magic.mine.ui.purchase.MyPurchaseActivity;
import com.telvario.magic.mine.ui.purchase.UserPurchaseFragment;
import com.telvario.magic.mine.ui.task.TaskCenterActivity;
import com.telvario.magic.ui.userInfo.PayVipActivity;
import com.telvario.play.net.PlayApiClient;
import com.telvario.play.ui.program.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.TestSession;

import io.reactivex.Observable;
import network.HttpClients;
import network.JsonRequestBuilder;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The member lists of the mine screens against the backend stand-in: each starts signed in as a new account. */
@RunWith(RobolectricTestRunner.class)
public class MemberListsTest {

    @Before
    public void signIn() {
        TestSession.start();
        TestSession.signInBySmsCode("13800000061");
    }

    @Test
    public void aNoticeIsListedUnreadAndReadOnceTapped() {
        UserMessageActivity screen = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        waitFor(() -> screen.messageTypes.size() == 4 && screen.pagerAdapter.getCount() == 4);
        assertEquals("官方通知", screen.messageTypes.get(2).getBusName());
        assertEquals(1, screen.messageTypes.get(2).getUnreadCount());

        screen.viewPager.setCurrentItem(2, false);
        UserMessageFragment official = (UserMessageFragment) screen.fragments.get(2);
        waitFor(() -> official.adapter != null && official.adapter.getItems().size() == 1);
        RecyclerView list = official.recyclerView;
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.view_unread).getVisibility());

        list.getChildAt(0).performClick();
        waitFor(() -> screen.messageTypes.get(2).getUnreadCount() == 0);
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.view_unread).getVisibility() == View.GONE);
    }

    @Test
    public void theCodeOfTheVipNoticeRedeemsOnceAndItsCouponIsListed() {
        Map<String, Object> query = new HashMap<>();
        query.put("busType", "MESNOTI");
        UserMessageListBean.RecordListBean notice = ApiClient.getMineService()
                .getMessageList(ParameterParser.createRequestBodyFromMap(query)).blockingFirst().getBody().getRecordList().get(0);
        VipNotificationDetailActivity detail = Robolectric.buildActivity(VipNotificationDetailActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), VipNotificationDetailActivity.class)
                        .putExtra("bean", notice)).setup().get();
        String code = detail.exchangeCode;
        assertEquals("兑换码：" + code, detail.codeText.getText().toString());

        RedemptionCodeActivity redeem = Robolectric.buildActivity(RedemptionCodeActivity.class).setup().get();
        ((EditText) redeem.findViewById(R.id.et_code)).setText(code);
        redeem.activateButton.performClick();
        waitFor(() -> "激活成功".equals(toastText()));
        redeem.activateButton.performClick();
        waitFor(() -> "激活码已使用".equals(toastText()));
        ((EditText) redeem.findViewById(R.id.et_code)).setText("MJ0000");
        redeem.activateButton.performClick();
        waitFor(() -> "激活失败".equals(toastText()));

        MallUserCouponListActivity coupons = Robolectric.buildActivity(MallUserCouponListActivity.class).setup().get();
        MallUserCouponListFragment own = (MallUserCouponListFragment) coupons.fragmentList.get(0);
        waitFor(() -> own.adapter != null && own.adapter.getData().size() == 1);
        assertEquals("童趣文具店", own.adapter.getData().get(0).getChantName());
        assertEquals(10.0, own.adapter.getData().get(0).getCouponList().get(0).getAmount(), 0);
    }

    @Test
    public void watchHistoryListsWhatWasPlayedAndClears() {
        MyHistoryActivity screen = historyAfterPlaying("101");
        WatchingHistoryFragment watched = (WatchingHistoryFragment) screen.fragments.get(0);
        HistoryBean entry = watched.adapter.historyList.get(1);
        assertFalse(entry.isTitle);
        assertEquals(2, watched.adapter.getItemViewType(2));

        screen.editButton.performClick();
        screen.checkAllBox.setChecked(true);
        assertTrue(entry.isChecked());
        screen.deleteButton.performClick();
        TestSession.confirm();
        waitFor(() -> watched.adapter.historyList.stream().noneMatch(b -> !b.isTitle));
        assertTrue(ApiClient.getGoService().getVideoCards(new HashMap<>()).blockingFirst().body().isEmpty());
    }

    @Test
    public void eachWatchedProgrammeShowsItsTitleAndOpensOnATap() {
        MyHistoryActivity screen = historyAfterPlaying("1011", "1021");
        assertTrue(TestSession.shows(screen, "童声合唱团"));

        TestSession.tap(TestSession.withText(screen, "星光舞台"));
        android.content.Intent started = TestSession.nextStarted(RuntimeEnvironment.getApplication());
        assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1011", started.getStringExtra("videoId"));
    }

    @Test
    public void eachGroupOfTheWatchHistoryIsHeadedByItsOwnLabel() {
        MyHistoryActivity screen = historyAfterPlaying("1011");
        WatchingHistoryFragment watched = (WatchingHistoryFragment) screen.fragments.get(0);
        // a next page with a programme watched three days ago and one a month ago
        List<HistoryBean> older = new ArrayList<>();
        for (int days : new int[]{3, 30}) {
            HistoryBean bean = new HistoryBean();
            bean.title = "节目" + days;
            bean.updateTime = System.currentTimeMillis() / 1000 - days * 86400L;
            older.add(bean);
        }
        watched.adapter.appendItems(older);
        waitFor(() -> TestSession.shows(screen, "节目30"));
        assertTrue(TestSession.shows(screen, "今天"));
        assertTrue(TestSession.shows(screen, "一周内"));
        assertTrue(TestSession.shows(screen, "更早"));
    }

    @Test
    public void pullingTheWatchHistoryDownShowsWhatWasPlayedSince() {
        Map<String, String> played = new HashMap<>();
        played.put("playTime", "12");
        played.put("videoId", "1011");
        PlayApiClient.getApiService().addVideoProgress(ParameterParser.createRequestBodyFromMap(played)).blockingFirst();
        MyHistoryActivity screen = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
        WatchingHistoryFragment watched = (WatchingHistoryFragment) screen.fragments.get(0);
        // the page has loaded both its rows: the recommendations at the top and the history
        waitFor(() -> watched.adapter != null && watched.adapter.historyList.size() == 2
                && !watched.adapter.bannerList.isEmpty());

        played.put("videoId", "1021");
        PlayApiClient.getApiService().addVideoProgress(ParameterParser.createRequestBodyFromMap(played)).blockingFirst();
        // a finger pulls the list down from its top
        View list = watched.refreshLayout;
        float x = list.getWidth() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int step = 1; step <= 20; step++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + step * 20, android.view.MotionEvent.ACTION_MOVE, x, 10 + step * 50, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 500, android.view.MotionEvent.ACTION_UP, x, 1010, 0));
        waitFor(() -> watched.adapter.historyList.size() == 3);
    }

    @Test
    public void afterTurningTheScreenTheWatchHistoryStillClears() {
        Map<String, String> played = new HashMap<>();
        played.put("playTime", "12");
        played.put("videoId", "101");
        PlayApiClient.getApiService().addVideoProgress(ParameterParser.createRequestBodyFromMap(played)).blockingFirst();
        MyHistoryActivity screen = Robolectric.buildActivity(MyHistoryActivity.class).setup().recreate().get();
        waitFor(() -> screen.fragments.get(0).isAdded());
        WatchingHistoryFragment watched = (WatchingHistoryFragment) screen.fragments.get(0);
        waitFor(() -> watched.adapter != null && watched.adapter.historyList.size() == 2);

        screen.editButton.performClick();
        screen.checkAllBox.setChecked(true);
        screen.deleteButton.performClick();
        TestSession.confirm();
        waitFor(() -> watched.adapter.historyList.stream().noneMatch(b -> !b.isTitle));
    }

    @Test
    public void goodsBrowsedAreListedAndClearedThroughTheConfirm() {
        Map<String, String> goods = new HashMap<>();
        goods.put("mallGoodsId", "301");
        ApiClient.getMineService().getGoodsDetails(ParameterParser.createRequestBodyFromMap(goods)).blockingFirst();

        MyHistoryActivity screen = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
        screen.viewPager.setCurrentItem(1, false);
        MallUserRecordListFragment browsed = (MallUserRecordListFragment) screen.fragments.get(1);
        waitFor(() -> browsed.historyItems.size() == 1);
        // the row names the goods and their prices
        waitFor(() -> TestSession.shows(browsed.recyclerView, "36色水彩笔"));
        assertTrue(TestSession.shows(browsed.recyclerView, "39.90"));
        assertTrue(TestSession.shows(browsed.recyclerView, "¥ 59.00"));

        screen.editButton.performClick();
        screen.checkAllBox.setChecked(true);
        screen.deleteButton.performClick();
        TestSession.confirm();
        waitFor(browsed.historyItems::isEmpty);
        assertTrue(ApiClient.getGoService().getGoodsHistoryCards(new HashMap<>()).blockingFirst().body().isEmpty());
    }

    @Test
    public void aDoneTaskShowsDoneAndCreditsItsCoinsOnce() {
        Map<String, Object> address = new HashMap<>();
        address.put("name", "张三");
        address.put("mobileNum", "13800000061");
        address.put("address", "一号路");
        ApiClient.getMineService().addAddress(ParameterParser.createRequestBodyFromMap(address)).blockingFirst();

        TaskCenterActivity screen = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        waitFor(() -> screen.adapter.items.size() == 5);
        RecyclerView list = screen.recyclerView;
        waitFor(() -> list.getChildCount() > 3);
        TextView addressButton = list.getChildAt(3).findViewById(R.id.textView);
        assertEquals("补全收货地址信息", ((TextView) list.getChildAt(3).findViewById(R.id.textView_title)).getText().toString());
        assertEquals("已完成", addressButton.getText().toString());
        assertEquals("去做任务", ((TextView) list.getChildAt(1).findViewById(R.id.textView)).getText().toString());
        // The phone task (signed up by phone) and the address task: 10 coins each, once.
        assertEquals(20, coins());
        screen.loadData();
        waitFor(() -> screen.adapter.items.size() == 5);
        assertEquals(20, coins());
    }

    @Test
    public void aCollectedCourseIsInTheFavourites() {
        Map<String, String> params = new HashMap<>();
        params.put("associatedId", "201");
        params.put("title", "少儿舞蹈入门");
        params.put("colType", "1");
        params.put("enable", "1");
        PlayApiClient.getApiService().collectVideo(ParameterParser.createRequestBodyFromMap(params)).blockingFirst();

        MyCollectActivity screen = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        screen.viewPager.setCurrentItem(3, false);
        MyCollectFragment courses = (MyCollectFragment) screen.fragments.get(3);
        waitFor(() -> courses.adapter != null && courses.adapter.getData().size() == 1);
        assertEquals("少儿舞蹈入门", courses.adapter.getData().get(0).getTitle());
    }

    /** utilcode's toasts carry their text in their own view. */
    private static String toastText() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        if (view == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return view instanceof TextView ? ((TextView) view).getText().toString()
                : String.valueOf(((TextView) view.findViewById(android.R.id.message)).getText());
    }

    @Test
    public void anUnpaidMembershipIsListedAsAwaitingPayment() {
        PayVipActivity pay = Robolectric.buildActivity(PayVipActivity.class).setup().get();
        waitFor(() -> pay.payButton.isEnabled());
        pay.requestPayOrder(true);
        waitFor(() -> pay.orderInfo != null);

        MyPurchaseActivity screen = Robolectric.buildActivity(MyPurchaseActivity.class).setup().get();
        UserPurchaseFragment all = (UserPurchaseFragment) ((androidx.fragment.app.FragmentPagerAdapter) screen.viewPager.getAdapter()).getItem(0);
        waitFor(() -> all.recyclerView != null && all.recyclerView.getChildCount() == 1);
        assertEquals("待付款", ((TextView) all.recyclerView.getChildAt(0).findViewById(R.id.tv_pay_status)).getText().toString());
    }

    @Test
    public void eachPurchaseTabIsLabelledAndHasItsPage() {
        MyPurchaseActivity screen = Robolectric.buildActivity(MyPurchaseActivity.class).setup().get();
        screen.tabRecyclerView.measure(0, 0);
        screen.tabRecyclerView.layout(0, 0, 1080, 150);
        assertEquals(screen.viewPager.getAdapter().getCount(), screen.tabRecyclerView.getChildCount());
        for (int i = 0; i < screen.tabRecyclerView.getChildCount(); i++) {
            TextView label = screen.tabRecyclerView.getChildAt(i).findViewById(R.id.textView);
            assertFalse("tab " + i + " has a label", label.getText().toString().isEmpty());
        }
    }

    @Test
    public void feedbackIsSentOnlyWhenItHasOneTo120Characters() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        screen.commentInput.setText(new String(new char[121]).replace('\0', '长'));
        screen.submitButton.performClick();
        assertEquals("请输入长度不高于120位的文字描述", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.commentInput.setText("希望多一些舞蹈课");
        screen.submitButton.performClick();
        waitFor(screen::isFinishing);
    }

    @Test
    public void theHistoryRouteOpensTheGoodsTabForTypeOne() {
        ARouter.getInstance().build("/moduleMine/history").withString("type", "1").navigation(RuntimeEnvironment.getApplication());
        android.content.Intent started = TestSession.nextStarted(RuntimeEnvironment.getApplication());
        assertEquals(MyHistoryActivity.class.getName(), started.getComponent().getClassName());
        MyHistoryActivity screen = Robolectric.buildActivity(MyHistoryActivity.class, started).setup().get();
        assertEquals(1, screen.viewPager.getCurrentItem());
    }

    /** The campaign page's sign-up, as it posts it. */
    interface ApplyCall {
        @POST("act/submitApply")
        Observable<HttpResponse<Object>> apply(@Body RequestBody body);
    }

    @Test
    public void aCampaignSignedUpForIsListedInMyPartaking() {
        HttpClients.getDefaultService(ApplyCall.class).apply(new JsonRequestBuilder().put("actId", "501").build()).blockingFirst();

        UserPartakeListActivity screen = Robolectric.buildActivity(UserPartakeListActivity.class).setup().get();
        waitFor(() -> screen.adapter.getData().size() == 1);
        assertTrue("the campaign is shown, not the error view", screen.recyclerView.isShown());
    }

    private static int coins() {
        return (int) Double.parseDouble(ApiClient.getMineService().queryAc().blockingFirst().getBody().androidBal);
    }

    /** Each programme played for 12 s through the stand-in, then the watch history opened until it lists them. */
    private static MyHistoryActivity historyAfterPlaying(String... videoIds) {
        for (String videoId : videoIds) {
            Map<String, String> played = new HashMap<>();
            played.put("playTime", "12");
            played.put("videoId", videoId);
            PlayApiClient.getApiService().addVideoProgress(ParameterParser.createRequestBodyFromMap(played)).blockingFirst();
        }
        MyHistoryActivity screen = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
        WatchingHistoryFragment watched = (WatchingHistoryFragment) screen.fragments.get(0);
        waitFor(() -> watched.adapter != null && watched.adapter.historyList.size() == videoIds.length + 1);
        return screen;
    }
}
