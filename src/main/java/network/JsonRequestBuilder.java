/*
 * Collects key-value pairs through chained put calls and serializes them with fastjson into an
 * application/json request body.
 */
package network;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonRequestBuilder {

    /**
     * Because this is a HashMap, a repeated key keeps its last value and the JSON field order need
     * not match insertion order.
     */
    public final Map<String, Object> params = new HashMap<>();

    public JsonRequestBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestBody build() {
        // build passes false, so null values never appear in the JSON that is sent.
        return RequestBody.create(
                toJson(params, false),
                MediaType.get("application/json; charset=utf-8"));
    }

    public final String toJson(Map<String, Object> paramsMap, boolean showNullKey) {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            // skip null values unless null keys should be shown
            if (!showNullKey && value == null) continue;

            jsonObject.put(key, value);
        }

        String jsonString = jsonObject.toJSONString();
        // An empty object, for example from no params or only null values, becomes an empty
        // string, giving a zero-length body.
        if (jsonString.equals("{}")) {
            jsonString = "";
        }
        return jsonString;
    }
}
