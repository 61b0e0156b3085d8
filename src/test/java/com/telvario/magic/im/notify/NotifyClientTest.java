package com.telvario.magic.im.notify;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import listener.MessageListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.TestSession;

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
}
