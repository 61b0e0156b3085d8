package network;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import okhttp3.RequestBody;
import okio.Buffer;

public class JsonRequestBuilderTest {

    static String text(RequestBody body) throws Exception {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void buildsAJsonBodyWithoutTheNullValues() throws Exception {
        RequestBody body = new JsonRequestBuilder()
                .put("bundleId", "b1")
                .put("page", 2)
                .put("missing", null)
                .build();
        assertEquals("application/json; charset=utf-8", body.contentType().toString());
        JSONObject json = JSON.parseObject(text(body));
        assertEquals("b1", json.getString("bundleId"));
        assertEquals(2, json.getIntValue("page"));
        assertEquals(false, json.containsKey("missing"));
    }

    @Test
    public void anObjectOfOnlyNullsIsAnEmptyBody() throws Exception {
        assertEquals("", text(new JsonRequestBuilder().put("a", null).build()));
    }
}
