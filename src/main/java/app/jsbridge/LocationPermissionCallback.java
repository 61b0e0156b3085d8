/*
 * Finishes a location request after the permission prompt. On grant it reads the last known
 * location and calls the stored JS callback with lat and lng as JSON text in single quotes, the
 * same reply getPhoneLocation sends directly. On denial it only shows a toast, and the page's
 * callback is not called.
 */
package app.jsbridge;

import android.content.Context;
import android.location.Location;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telvario.web.view.BaseWebView;

import app.util.LocationUtil;

public final class LocationPermissionCallback implements PermissionUtils.SimpleCallback {

    private final Context context;
    private final BaseWebView webView;
    private final String callback;

    public LocationPermissionCallback(Context context, BaseWebView webView, String callback) {
        this.context = context;
        this.webView = webView;
        this.callback = callback;
    }

    @Override
    public void onGranted() {
        Location location = LocationUtil.getLastLocation(this.context);
        JSONObject result = new JSONObject();
        result.put("lat", location.getLatitude());
        result.put("lng", location.getLongitude());
        this.webView.loadUrl("javascript:" + this.callback + "('" + result.toJSONString() + "')");
    }

    @Override
    public void onDenied() {
        ToastUtils.showShort("请开启定位权限！");
    }
}
