package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvario.base.network.ServerConfig;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the Aliyun OSS Android SDK's client (the SDK is not served, and its storage service
 * can't be reached here). putObject really sends the file: an HTTP PUT of its bytes to
 * {@code https://<bucket>.<endpoint host>/<object key>}, passed through ServerConfig.resolve, so
 * with the backend stand-in running the file lands there and its answer gives the ETag. A missing
 * file or no connection is a ClientException; a refusal is a ServiceException. Credentials are
 * not signed into the request.
 */
public class OSSClient implements OSS {
    private final String endpoint;
    private final OkHttpClient http;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider) {
        this(context, endpoint, credentialProvider, new ClientConfiguration());
    }

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        this.endpoint = endpoint;
        this.http = new OkHttpClient.Builder()
                .connectTimeout(conf.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(conf.socketTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(conf.socketTimeout, TimeUnit.MILLISECONDS).build();
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        File file = new File(request.getUploadFilePath());
        if (!file.isFile()) {
            throw new ClientException("no such file: " + file, null);
        }
        int scheme = endpoint.indexOf("://") + 3;
        String bucket = request.getBucketName();
        String url = endpoint.substring(0, scheme) + (bucket == null || bucket.isEmpty() ? "" : bucket + ".")
                + endpoint.substring(scheme) + "/" + request.getObjectKey();
        Request put = new Request.Builder().url(ServerConfig.resolve(url))
                .put(RequestBody.create(file, MediaType.parse("application/octet-stream"))).build();
        try (Response response = http.newCall(put).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            JsonObject answer;
            try {
                answer = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ServiceException(response.code(), text, String.valueOf(response.code()), null, url, text);
            }
            JsonObject data = answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : null;
            if (!response.isSuccessful() || data == null || !data.has("etag")) {
                String code = answer.has("msgCd") ? answer.get("msgCd").getAsString() : String.valueOf(response.code());
                String msg = answer.has("msgInfo") ? answer.get("msgInfo").getAsString() : text;
                throw new ServiceException(response.code(), msg, code, null, url, msg);
            }
            return new PutObjectResult(data.get("etag").getAsString(), data.get("requestId").getAsString());
        } catch (IOException e) {
            throw new ClientException(e.toString(), e);
        }
    }
}
