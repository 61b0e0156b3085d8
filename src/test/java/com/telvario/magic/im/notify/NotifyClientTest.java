package com.telvario.magic.im.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.telvario.magic.ui.main.MainActivity;

import listener.MessageListener;
import listener.SocketListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.TestSession;
import prefs.AppPreferences;
import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class NotifyClientTest {

    static final class Recorder implements MessageListener {
        final int type;
        final List<String> bodies = new ArrayList<>();

        Recorder(int type) {
            this.type = type;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public void onMessage(Activity activity, String body) {
            bodies.add(body);
        }
    }

    @Test
    public void aNoticeFromTheServerSocketReachesTheListenerOfItsType() throws Exception {
        TestSession.start();
        Recorder coupons = new Recorder(3);
        Recorder others = new Recorder(4);
        NotifyClient.INSTANCE.register(coupons);
        NotifyClient.INSTANCE.register(others);
        NotifyClient.INSTANCE.initialize();

        // The socket opens once the notices address has come: send until the first notice arrives.
        TestSession.waitFor(() -> {
            backend.BackendStandIn.notice(3, "券已到账");
            return !coupons.bodies.isEmpty();
        });
        assertEquals("券已到账", coupons.bodies.get(0));
        assertEquals(0, others.bodies.size());
        NotifyClient.connectionManager.close();
    }

    @Test
    public void aNoticeShowsOverTheMainScreenAndTheNextFollowsOnceItIsClosed() {
        MainActivity main = mainScreenWithNoticesOpen();
        backend.BackendStandIn.notice(3, "券已到账");
        backend.BackendStandIn.notice(3, "会员已开通");
        TestSession.waitFor(() -> TestSession.shows(main, "券已到账"));
        assertFalse(TestSession.shows(main, "会员已开通"));

        TestSession.tap(TestSession.withText(main, "券已到账"));
        TestSession.waitFor(() -> TestSession.shows(main, "会员已开通"));
        TestSession.tap(TestSession.withText(main, "会员已开通"));
        TestSession.waitFor(() -> AppState.currentNotify == null);
        NotifyClient.connectionManager.close();
    }

    @Test
    public void aNoticeOfATypeNoScreenShowsDoesNotHoldBackTheNextOne() {
        MainActivity main = mainScreenWithNoticesOpen();
        backend.BackendStandIn.notice(3, "券已到账");
        TestSession.waitFor(() -> TestSession.shows(main, "券已到账"));
        backend.BackendStandIn.notice(9, "活动已更新");
        backend.BackendStandIn.notice(3, "会员已开通");
        TestSession.waitFor(() -> NotifyClient.messageQueue.size() == 2);

        TestSession.tap(TestSession.withText(main, "券已到账"));
        TestSession.waitFor(() -> TestSession.shows(main, "会员已开通"));
        TestSession.tap(TestSession.withText(main, "会员已开通"));
        TestSession.waitFor(() -> AppState.currentNotify == null);
        NotifyClient.connectionManager.close();
    }

    /** The main screen, once the notices socket it starts is open. */
    private static MainActivity mainScreenWithNoticesOpen() {
        Application app = TestSession.start();
        Utils.init(app);
        AppPreferences.getInstance(app).setShowPrivacy(false);
        boolean[] open = new boolean[1];
        NotifyClient.connectionManager.setSocketListener(new SocketListener() {
            @Override
            public void onConnected() {
                open[0] = true;
            }

            @Override
            public void onDisconnected() {
            }
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("ad", false))
                .setup().get();
        TestSession.waitFor(() -> open[0]);
        return main;
    }
}
