package com.telvario.play.ui.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.common.AppInfo;
import app.player.layer.PayLayer;

import backend.BackendStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.network.HttpResponse;
import com.telvario.common.entity.LoginBean;
import com.telvario.lib_player.source.VideoType;
import com.telvario.magic.core.Player;
import com.telvario.magic.network.ApiService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import network.HttpClients;
import network.JsonRequestBuilder;
import network.ServerTarget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import user.UserSession;

@RunWith(RobolectricTestRunner.class)
public class EducationDetailActivityTest {

    private static final String PHONE = "13900139201";
    /** The player's started state (PlayerEngine). */
    private static final int STARTED = 3;

    private Application app;

    @Before
    public void startBackend() {
        BackendStandIn.start();
        BackendStandIn.reset();
        app = RuntimeEnvironment.getApplication();
        AppInfo.init(app);
        ARouter.init(app);
        prefs.AppPreferences.getInstance(app).setShowPrivacy(false);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 10));
    }

    @After
    public void signOut() {
        UserSession.logout();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EducationDetailActivity open(String knowledgeId) throws InterruptedException {
        ARouter.getInstance().build("/fanschool/detail").withString("knowledgeId", knowledgeId).navigation(app);
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("the route starts the course screen", intent[0]);
        return Robolectric.buildActivity(EducationDetailActivity.class, intent[0]).setup().get();
    }

    private static Player player(EducationDetailActivity screen) {
        return screen.videoView.getPlayPresenter().player;
    }

    @Test
    public void aPaidCourseShowsThePayLayerUntilTheUserMayWatchItThenPlays() throws Exception {
        ApiService api = HttpClients.getService(ServerTarget.Java, ApiService.class);
        api.getValidateCode(new JsonRequestBuilder().put("mobile", PHONE).build()).blockingFirst();
        HttpResponse<LoginBean> login = api.loginByCode(new JsonRequestBuilder().put("userName", PHONE)
                .put("smsCode", BackendStandIn.lastSmsCode(PHONE)).build()).blockingFirst();
        UserSession.saveUser(login.getBody());

        EducationDetailActivity locked = open("202");
        waitFor(() -> locked.videoView.getDataSource() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(VideoType.PAID, locked.videoView.getDataSource().getVideoType());
        assertTrue("the pay layer shows", locked.videoView.getLayerManager().findLayer(PayLayer.class).isShowing());
        assertNull("no player is made for a locked course", player(locked));
        locked.finish();

        BackendStandIn.makeVip(PHONE, 30);
        EducationDetailActivity open = open("202");
        waitFor(() -> player(open) != null && player(open).getState() == STARTED);
        assertEquals("the course plays", STARTED, player(open).getState());
        assertTrue(open.videoView.getDataSource().getUrl().endsWith("/media.example/course-202.mp4"));
        assertFalse(open.videoView.getLayerManager().findLayer(PayLayer.class).isShowing());
    }
}
