package com.telvario.base.network;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns request parameters into the JSON body the API takes.
 */
public class ParameterParser {

    public static RequestBody createRequestBodyFromMap(Map<String, ?> params) {
        return RequestBody.create(JSON.toJSONString(params),
                MediaType.get("application/json; charset=utf-8"));
    }
}
