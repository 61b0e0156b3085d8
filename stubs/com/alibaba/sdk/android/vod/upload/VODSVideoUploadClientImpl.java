package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.util.UUID;

/**
 * Stand-in for the Aliyun VOD upload SDK's client (the SDK is not served, and the VOD service can't
 * be reached here). On a worker thread it sends the video, then the cover picture, through the OSS
 * stand-in (an HTTP PUT to the storage address, passed through ServerConfig.resolve); the video's
 * key is the video id and the cover's address the image URL. A failed send is reported as
 * onUploadFailed with the OSS error; pause holds the next file until resume; cancel drops it.
 */
public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    static final String ENDPOINT = "https://oss-cn-shanghai.aliyuncs.com";
    static final String BUCKET = "vod-upload";

    private final Context context;
    private volatile boolean cancelled;
    private boolean paused;

    public VODSVideoUploadClientImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        cancelled = false;
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        new Thread(() -> {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(info.getVodHttpClientConfig().getConnectionTimeout());
            conf.setSocketTimeout(info.getVodHttpClientConfig().getSocketTimeout());
            OSSClient oss = new OSSClient(context, ENDPOINT, new OSSStsTokenCredentialProvider(
                    info.getAccessKeyId(), info.getAccessKeySecret(), info.getSecurityToken()), conf);
            long total = new File(info.getVideoPath()).length() + new File(info.getImagePath()).length();
            try {
                String videoKey = send(oss, info.getVideoPath());
                if (videoKey == null) {
                    return;
                }
                callback.onUploadProgress(new File(info.getVideoPath()).length(), total);
                String imageKey = send(oss, info.getImagePath());
                if (imageKey == null) {
                    return;
                }
                callback.onUploadProgress(total, total);
                callback.onUploadSucceed(videoKey, ENDPOINT.replace("://", "://" + BUCKET + ".") + "/" + imageKey);
            } catch (ClientException e) {
                callback.onUploadFailed("ClientException", e.getMessage());
            } catch (ServiceException e) {
                callback.onUploadFailed(e.getErrorCode(), e.getRawMessage());
            }
        }).start();
    }

    /** Sends one file under a new key; null if the upload was cancelled first. */
    private String send(OSSClient oss, String path) throws ClientException, ServiceException {
        synchronized (this) {
            while (paused && !cancelled) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    cancelled = true;
                }
            }
        }
        if (cancelled) {
            return null;
        }
        String key = UUID.randomUUID().toString().replace("-", "") + path.substring(Math.max(0, path.lastIndexOf('.')));
        oss.putObject(new PutObjectRequest(BUCKET, key, path));
        return key;
    }

    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
        // the stand-in signs nothing, so new credentials change nothing
    }

    @Override
    public synchronized void pause() {
        paused = true;
    }

    @Override
    public synchronized void resume() {
        paused = false;
        notifyAll();
    }

    @Override
    public synchronized void cancel() {
        cancelled = true;
        notifyAll();
    }

    @Override
    public void release() {
        cancel();
    }
}
