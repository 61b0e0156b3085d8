package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import app.share.OpenRequest;
import util.ScreenUtil;

/**
 * QQ share and sign-in through the QQ open SDK (a stand-in in stubs/), set up when the "open"
 * start-up task runs. ApiActivity makes the requests.
 */
public class QqShareManager {

    public static final QqShareManager INSTANCE = new QqShareManager();

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public Context context;

    public Tencent tencent;

    public static QqShareManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        tencent = Tencent.createInstance(QQ_APP_ID, this.context);
    }

    public boolean isQqInstalled() {
        return context != null && ScreenUtil.isQQInstalled(context);
    }

    public void login(Activity activity, IUiListener listener) {
        tencent.login(activity, "all", listener);
    }

    /**
     * QQ's image-and-text share (req_type 1), or its audio share (req_type 2) when the request
     * has an audio url.
     */
    public void shareImageText(Activity activity, OpenRequest request, IUiListener listener) {
        Bundle params = params(request);
        if (!TextUtils.isEmpty(request.getAudioUrl())) {
            params.putInt("req_type", 2);
            params.putString("audio_url", request.getAudioUrl());
        }
        tencent.shareToQQ(activity, params, listener);
    }

    public void shareWebpage(Activity activity, OpenRequest request, IUiListener listener) {
        tencent.shareToQQ(activity, params(request), listener);
    }

    public void shareLocalImage(Activity activity, String path, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", path);
        tencent.shareToQQ(activity, params, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, IUiListener listener) {
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }

    private Bundle params(OpenRequest request) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", request.getTitle());
        params.putString("summary", request.getDesc());
        params.putString("targetUrl", request.getUrl());
        params.putString("imageUrl", request.getImageUrl());
        return params;
    }
}
