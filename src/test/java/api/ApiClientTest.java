package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvario.common.entity.AddressListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import network.JsonRequestBuilder;
import user.UserSession;

import backend.TestSession;

/** The mine calls through ApiClient's shared MineApi service, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Before
    public void startBackend() {
        TestSession.start();
        UserSession.clearToken();
    }

    @Test
    public void anAddedAddressIsListedForTheSignedInUserOnly() {
        MineApi mine = ApiClient.getMineService();
        assertTrue(mine.findAddressList(new JsonRequestBuilder().build()).blockingFirst().isLoginExpired());

        String phone = "13800000011";
        TestSession.signInBySmsCode(phone);

        assertTrue(mine.addAddress(new JsonRequestBuilder().put("name", "王小明").put("mobileNum", phone)
                .put("region", "湖南省长沙市开福区").put("address", "一号路").build()).blockingFirst().isSuccess());
        AddressListBean list = mine.findAddressList(new JsonRequestBuilder().build()).blockingFirst().getBody();
        assertEquals(1, list.list.size());
        assertEquals("王小明", list.list.get(0).name);
        assertEquals("1", list.list.get(0).defaultFlag);
    }
}
