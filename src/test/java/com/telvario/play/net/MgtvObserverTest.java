package com.telvario.play.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import user.UserSession;

@RunWith(RobolectricTestRunner.class)
public class MgtvObserverTest {

    static final class Recorder extends MgtvObserver<MgtvResponse<String>> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(MgtvResponse<String> result) {
            calls.add("success");
        }

        @Override
        public void onFail(boolean expired, int code, String msg) {
            calls.add("fail " + expired + " " + code + " loggedIn " + UserSession.isLogin());
        }

        @Override
        public void onError(String msg, String localizeMsg) {
            calls.add("error " + msg);
        }
    }

    private static MgtvResponse<String> response(int code) {
        MgtvResponse<String> response = new MgtvResponse<>();
        response.code = code;
        return response;
    }

    @Test
    public void anExpiredLoginSignsTheUserOutBeforeTheFailureIsHeard() {
        Recorder recorder = new Recorder();
        UserSession.saveToken("token-1");
        assertTrue(UserSession.isLogin());
        recorder.onNext(response(200));
        recorder.onNext(response(500));
        assertTrue(UserSession.isLogin());
        recorder.onNext(response(403));
        recorder.onError(new RuntimeException("offline"));
        assertEquals(List.of("success", "fail false 500 loggedIn true", "fail true 403 loggedIn false", "error offline"), recorder.calls);
        assertFalse(UserSession.isLogin());
    }
}
