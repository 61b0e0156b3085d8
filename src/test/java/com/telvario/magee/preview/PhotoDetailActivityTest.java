package com.telvario.magee.preview;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.network.HttpResponse;
import com.telvario.magic.R;
import com.telvario.magic.mine.ui.user.UserHomeActivity;

import backend.TestSession;
import io.reactivex.Observable;
import network.HttpClients;
import network.JsonRequestBuilder;
import network.ServerTarget;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import user.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tap on a user's picture on their page opens it alone in the big-picture view. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDetailActivityTest {

    interface ProfileCalls {
        @POST("urm/updateUserInfo")
        Observable<HttpResponse<Object>> update(@Body RequestBody body);
    }

    @Test
    public void aUsersPictureOpensAloneInTheBigPictureView() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000072");
        String picture = "https://images.example/u72.png";
        HttpClients.getService(ServerTarget.Java, ProfileCalls.class)
                .update(new JsonRequestBuilder().put("userIcon", picture).build()).blockingFirst();
        ARouter.getInstance().build("/babyshow/userHome").withString("userId", UserSession.getUserId()).navigation(app);
        UserHomeActivity page = Robolectric.buildActivity(UserHomeActivity.class, TestSession.nextStarted(app)).setup().get();
        waitFor(() -> page.findViewById(R.id.iv_user_icon).hasOnClickListeners());
        page.findViewById(R.id.iv_user_icon).performClick();

        PhotoDetailActivity big = Robolectric.buildActivity(PhotoDetailActivity.class, TestSession.nextStarted(app))
                .setup().get();
        TestSession.shows(big, "");   // lays the screen out
        assertEquals(1, big.recyclerView.getChildCount());
        assertEquals(picture, big.photoList.get(0).getPath());
    }
}
