package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvario.base.network.HttpResponse;
import com.telvario.common.entity.LoginBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.util2.SpStorage;
import network.HttpResponseObserver;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @After
    public void clear() {
        UserSession.logout();
    }

    @Test
    public void loginIsKeptInStorageAndObserversHearEachChangeUntilTheyAskToLeave() {
        List<Boolean> heard = new ArrayList<>();
        List<Boolean> once = new ArrayList<>();
        UserSession.observeLogin(null, isLogin -> {
            heard.add(isLogin);
            return false;
        });
        UserSession.observeLogin(null, isLogin -> {
            once.add(isLogin);
            return true;
        });

        UserSession.saveToken("ticket-1");
        assertTrue(UserSession.isLogin());
        UserSession.token = null;
        // the token in storage still counts as a login
        assertEquals("ticket-1", UserSession.getToken());

        UserSession.logout();
        assertFalse(UserSession.isLogin());
        assertEquals("", SpStorage.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getToken());

        assertEquals(List.of(true, false), heard);
        assertEquals(List.of(true), once);
    }

    @Test
    public void vipNeedsALogin() {
        UserSession.setVip(true);
        assertFalse(UserSession.isVip());
        UserSession.saveToken("ticket-2");
        assertTrue(UserSession.isVip());
        UserSession.logout();
        assertFalse(UserSession.isVip());
    }

    @Test
    public void anExpiredLoginAnswerLogsOutWithoutReachingThePage() {
        UserSession.saveToken("ticket-3");
        List<String> calls = new ArrayList<>();
        HttpResponse<LoginBean> expired = new HttpResponse<>(HttpResponse.TOKEN_FAIL_CODE, "expired");
        HttpResponse<LoginBean> ok = new HttpResponse<>(HttpResponse.SUCCESS_CODE, "ok");
        Observable.just(ok, expired).subscribe(new HttpResponseObserver<HttpResponse<LoginBean>>() {
            @Override public void onRequestFailed() { calls.add("failed"); }
            @Override public void onApiError(HttpResponse<LoginBean> response) { calls.add("error"); }
            @Override public void onApiSuccess(HttpResponse<LoginBean> response) { calls.add("success"); }
        });
        assertEquals(List.of("success"), calls);
        assertFalse(UserSession.isLogin());
    }
}
