package com.telvario.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import retrofit2.http.Body;
import retrofit2.http.POST;

import app.common.AppInfo;
import network.HeaderInterceptor;

@RunWith(RobolectricTestRunner.class)
public class HttpClientBuilderTest {

    public interface Api {
        @POST("api/user/info")
        Observable<HttpResponse<Map<String, Object>>> info(@Body RequestBody body);
    }

    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty(ServerConfig.PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Starts a server, with the app's addresses pointed at it, that hands each request to read and
     * answers it with a success envelope around body.
     */
    private void serve(String body, HttpHandler read) throws IOException {
        byte[] answer = ("{\"msgCd\":\"MJT00000\",\"msgInfo\":\"ok\",\"body\":" + body + "}")
                .getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            read.handle(exchange);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty(ServerConfig.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Test
    public void postsParametersAsJsonToTheConfiguredServerAndReadsTheEnvelope() throws Exception {
        AtomicReference<String> path = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>();
        serve("{\"name\":\"kid\"}", exchange -> {
            path.set(exchange.getRequestURI().getPath());
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            in.transferTo(read);
            body.set(read.toString("UTF-8"));
        });

        Api api = new HttpClientBuilder()
                .setBaseUrl("https://api.example.org/")
                .build()
                .getApiService(Api.class);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", "42");
        HttpResponse<Map<String, Object>> response =
                api.info(ParameterParser.createRequestBodyFromMap(params)).blockingFirst();

        assertEquals("/api.example.org/api/user/info", path.get());
        assertEquals("{\"userId\":\"42\"}", body.get());
        assertTrue(response.isSuccess());
        assertEquals("kid", response.getBody().get("name"));
    }

    @Test
    public void theSharedHeadersCarryTheAndroidVersionAndThePhoneName() throws Exception {
        ShadowBuild.setVersionRelease("12");
        ShadowBuild.setModel("MI 8");
        ShadowBuild.setBrand("Xiaomi");
        AppInfo.init(RuntimeEnvironment.getApplication());
        Map<String, String> headers = new HashMap<>();
        serve("{}", exchange -> {
            headers.put("os-version", exchange.getRequestHeaders().getFirst("os-version"));
            headers.put("device-model", exchange.getRequestHeaders().getFirst("device-model"));
            exchange.getRequestBody().transferTo(new ByteArrayOutputStream());
        });

        Api api = new HttpClientBuilder()
                .setBaseUrl("https://api.example.org/")
                .addInterceptor(new HeaderInterceptor())
                .build()
                .getApiService(Api.class);
        assertTrue(api.info(ParameterParser.createRequestBodyFromMap(new HashMap<>())).blockingFirst().isSuccess());

        assertEquals("12", headers.get("os-version"));
        assertEquals("MI 8", headers.get("device-model"));
    }

    @Test
    public void successAndLoginCodesMatchBySuffixExpiryOnlyExactly() {
        assertFalse(new HttpResponse<>().isSuccess());
        assertTrue(new HttpResponse<>("MJT00000", "").isSuccess());
        assertFalse(new HttpResponse<>("00001", "").isSuccess());

        HttpResponse<Object> prefixed = new HttpResponse<>("MJTACS00002", "");
        assertTrue(prefixed.isLogin());
        assertFalse(prefixed.isLoginExpired());
        assertTrue(new HttpResponse<>(HttpResponse.TOKEN_FAIL_CODE, "").isLoginExpired());
    }

    @Test
    public void aJsonParseCauseGivesTheFriendlyTipOtherwiseTheMessage() {
        HttpException plain = new HttpException("500", "server down");
        assertEquals("server down", plain.getUserFriendlyTips());

        HttpException parse = new HttpException("500", "bad json");
        parse.setOrgType(new JsonParseException("x"));
        assertEquals("请求出错了，请稍后再试", parse.getUserFriendlyTips());
    }
}
