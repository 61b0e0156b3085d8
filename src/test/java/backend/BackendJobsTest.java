package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telvario.base.network.HttpResponse;
import com.telvario.common.entity.LoginBean;
import com.telvario.magic.bean.CartBean;
import com.telvario.magic.bean.CartGoodsItemBean;
import com.telvario.magic.bean.MJTVLayoutContentDataModel;
import com.telvario.magic.network.ApiService;
import com.telvario.play.net.MgtvResponse;
import com.telvario.play.net.PlayApiClient;

import network.HttpClients;
import network.JsonRequestBuilder;
import network.ServerTarget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import user.UserSession;

/**
 * The backend jobs through the app's own HTTP clients and service interfaces, against the
 * backend stand-in: the home tab's layout, login with an SMS code, and a cart item and a favourite
 * that are there again on the next read.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {

    private ApiService api;

    @Before
    public void startBackend() {
        // what the app's start does before its first request
        TestSession.start();
        UserSession.clearToken();
        api = HttpClients.getService(ServerTarget.Java, ApiService.class);
    }

    private LoginBean loginWithCode(String phone) {
        assertTrue(api.getValidateCode(new JsonRequestBuilder().put("mobile", phone).build()).blockingFirst().isSuccess());
        HttpResponse<LoginBean> login = api.loginByCode(new JsonRequestBuilder().put("userName", phone)
                .put("smsCode", BackendStandIn.lastSmsCode(phone)).build()).blockingFirst();
        assertTrue(login.isSuccess());
        UserSession.saveUser(login.getBody());
        return login.getBody();
    }

    @Test
    public void theHomeTabLayoutComesFromTheCatalogue() {
        MgtvResponse<MJTVLayoutContentDataModel> page = HttpClients.getService(ServerTarget.webh5, ApiService.class)
                .getAppLayoutContent("HOME_PAGE").blockingFirst();
        assertTrue(page.isSuccess());
        assertEquals("精选", page.data.title);
        assertFalse(page.data.moduleList.get(1).dataList.isEmpty());
    }

    @Test
    public void loginWithTheSentCodeSignsUpOnceAndAWrongCodeIsRefused() {
        LoginBean first = loginWithCode("13800000001");
        assertEquals(1, first.flag);
        assertNotNull(UserSession.getToken());
        assertEquals(0, loginWithCode("13800000001").flag);

        api.getValidateCode(new JsonRequestBuilder().put("mobile", "13800000001").build()).blockingFirst();
        HttpResponse<LoginBean> wrong = api.loginByCode(new JsonRequestBuilder().put("userName", "13800000001")
                .put("smsCode", "000000x").build()).blockingFirst();
        assertFalse(wrong.isSuccess());
    }

    @Test
    public void aCartItemIsThereAgainOnTheNextRead() {
        HttpResponse<CartBean> loggedOut = api.getCartInfo().blockingFirst();
        assertTrue(loggedOut.isLoginExpired());

        loginWithCode("13800000002");
        assertTrue(api.addCart(new JsonRequestBuilder().put("mallGoodsId", "301").put("skuId", "3012")
                .put("mallGoodsAmount", "2").build()).blockingFirst().isSuccess());
        CartGoodsItemBean line = api.getCartInfo().blockingFirst().getBody().storeList.get(0).carList.get(0);
        assertEquals("301", line.mallGoodsId);
        assertEquals(2, line.mallGoodsAmount);
    }

    @Test
    public void aFavouriteIsThereAgainUntilItIsDropped() {
        loginWithCode("13800000003");
        JsonRequestBuilder details = new JsonRequestBuilder().put("knowledgeId", "201");
        JsonRequestBuilder favourite = new JsonRequestBuilder().put("associatedId", "201").put("colType", "1")
                .put("title", "少儿绘画入门").put("enable", "1");
        assertTrue(PlayApiClient.getApiService().collectVideo(favourite.build()).blockingFirst().isSuccess());
        assertTrue(PlayApiClient.getApiService().getKnowledgeDetails(details.build()).blockingFirst().getBody()
                .isKnowledgeCollectStatus());

        assertTrue(PlayApiClient.getApiService().collectVideo(favourite.put("enable", "0").build()).blockingFirst().isSuccess());
        assertFalse(PlayApiClient.getApiService().getKnowledgeDetails(details.build()).blockingFirst().getBody()
                .isKnowledgeCollectStatus());
    }
}
