package com.telvario.scan;

import com.blankj.utilcode.util.GsonUtils;

import java.util.Map;
import java.util.TreeMap;

import app.ApiUrls;

/**
 * Signs a request's parameters: the JSON body holds the parameters and a "sign" entry, the digest
 * (ApiUrls.signParams) of the parameters' JSON in key order.
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(Map<String, String> params) {
        Map<String, String> body = new TreeMap<>(params);
        body.put("sign", ApiUrls.signParams(GsonUtils.toJson(new TreeMap<>(params))));
        return GsonUtils.toJson(body);
    }
}
