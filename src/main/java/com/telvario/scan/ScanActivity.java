/*
 * Scans a code with a RemoteView bounded by a centred square frame, or from an album picture, and
 * acts on the first result. dispatchResult chooses the target: an embedded "router=mjtv" value or
 * an mjtv scheme goes to AppRouter, http and https open the web route, text containing "SCAN"
 * opens the scan-login route, and anything else goes to decodeRemotely. Any non-empty result from
 * handleScanResult ends the activity, and only the server path sets a result, the raw text under
 * "codedContent". The activity lifecycle is forwarded to scanView, and scanHelper is closed on
 * pause and resumed on resume.
 */
package com.telvario.scan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.Logger;
import app.util.StatusBarUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.scan.widget.Viewfinder;

import com.telvario.magic.bean.DictValueBean;
import com.telvario.magic.network.RetrofitClient;

import dialog.CommonDialog;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import app.router2.AppRouter;

import http.HttpCallback;

/**
 * 扫一扫
 */
@Route(path = "/scanIt/scan")
public class ScanActivity extends CancelAdapterBaseActivity implements View.OnClickListener {


    /**
     * Flash toggle views; onClick sets their icon and label after each switch.
     */
    public ImageView flashLightIcon;
    public TextView flashLightLabel;
    /**
     * Set by setupRemoteView during init; every lifecycle override and the click handler
     * dereference it, so they rely on init having run first.
     */
    public RemoteView scanView;
    public ScanHelper scanHelper;

    /**
     * Uses startActivity, so no request code is given and the "codedContent" result that
     * returnResult sets does not come back to this caller.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, ScanActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        //透明沉浸
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        //设置状态栏占位阴影高度
        findViewById(R.id.v_anchor).setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight()));
        flashLightIcon = findViewById(R.id.flashLightIv);
        flashLightLabel = findViewById(R.id.flashLightTv);
        findViewById(R.id.albumLayout).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.flashLightLayout).setOnClickListener(this);

        scanHelper = new ScanHelper(this);
        //是否声音
        scanHelper.setBeepEnabled(true);
        //是否震动
        scanHelper.setVibrateEnabled(true);

        // Passes savedInstanceState through so scanView.onCreate receives the same bundle as the
        // activity.
        setupRemoteView(savedInstanceState);
    }


    /**
     * 调接口解码
     *
     */
    public final void decodeRemotely(final String content) {
        // Loading is dismissed at the start of each of the three callbacks, and each one calls
        // returnResult(content), so the caller gets the raw scanned text whether or not the lookup
        // succeeded.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("key", content);
        params.put("type", "qrcode");

        // SignUtils.sign turns the key/type map into the string that is posted as the
        // application/json body.
        String json = SignUtils.sign(params);

        RequestBody bodyJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addCallback(RetrofitClient.getInstance().getApiService().getDictValue(bodyJson).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<DictValueBean>>() {
                    @Override
                    public void onFailure(HttpResponse<DictValueBean> response) {
                        dismissLoading();
                        Logger.debug(response.toString());
                        Toast.makeText(ScanActivity.this, "扫描二维码失败", Toast.LENGTH_SHORT).show();
                        returnResult(content);
                    }

                    @Override
                    public void onSuccess(HttpResponse<DictValueBean> response) {
                        dismissLoading();
                        DictValueBean body = response.getBody();
                        // A body with an empty url shows the failure toast, while a null body
                        // shows nothing; both still return the content.
                        if (body != null) {
                            String url = body.url;
                            if(!TextUtils.isEmpty(url)) {
                                AppRouter.route(url);
                            } else {
                                Toast.makeText(ScanActivity.this, "扫描二维码失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                        returnResult(content);
                    }

                    @Override
                    public void onError() {
                        dismissLoading();
                        returnResult(content);
                        Toast.makeText(ScanActivity.this, "扫描二维码失败", Toast.LENGTH_SHORT).show();
                    }
                })
        );
    }

    private void handleScanResult(Viewfinder viewfinder, HmsScan[] result) {
        // Only the first decoded code is used; a null or empty array, a null first entry or empty
        // text shows the failure toast and closes the scanner.
        if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
            String resultStr = result[0].originalValue;
            Bitmap bitmap = result[0].originalBitmap;
            // When the scan kept a captured image, it is drawn into the viewfinder before the text
            // is dispatched.
            if(bitmap != null) {
                viewfinder.setBitmap(bitmap);
            }
            dispatchResult(resultStr);
        } else {
            Toast.makeText(ScanActivity.this, "扫描二维码失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public void returnResult(String resultStr) {
        // Scanning stops first; the text is written onto the launch intent under "codedContent"
        // and returned with RESULT_OK.
        scanHelper.stopScan();
        Intent intent = getIntent();
        intent.putExtra("codedContent", resultStr);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void dispatchResult(String resultStr) {
        String scheme = Uri.parse(resultStr).getScheme();
        // This check runs before the scheme check, so a web link carrying a "router=mjtv"
        // parameter is routed in-app instead of opening the web page.
        int routerIndex = resultStr.indexOf("router=mjtv");
        //如果包含路由 就直接跳
        if(routerIndex >= 0) {
            int startIndex = resultStr.indexOf("router=");
            if(startIndex > 0) {
                // Adding 7 skips the seven characters of "router=", so everything after it,
                // including any later query parameters, is URL-decoded and routed; if decoding
                // throws, the raw substring is routed. Text that begins with "router=" gives index
                // 0, fails the > 0 test and is not routed, but the activity still finishes.
                String router = resultStr.substring(startIndex + 7);
                try {
                    router = URLDecoder.decode(new String(router.getBytes(),"UTF-8"), "UTF-8");
                } catch (Exception e) {
                }
                if(!TextUtils.isEmpty(router)) {
                    AppRouter.route(router);
                }
            }
            finish();
            return;
        }

        if(TextUtils.equals(scheme, "mjtv")) {
            AppRouter.route(resultStr);
            finish();
        } else
            //如果为普通网页链接 则直接跳转
            if(TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                //为普通网页 跳WEB页面
                ARouter.getInstance().build("/web/web").withString("webUrl", resultStr) .navigation();
                finish();
            } else if(!TextUtils.isEmpty(resultStr)){

                // The test is case-sensitive and matches "SCAN" anywhere in the text. All other
                // non-empty text is looked up on the server, and the activity finishes later from
                // that request's callbacks.
                if (resultStr.contains("SCAN")) {
                    ARouter.getInstance().build("/scan/scanLogin").withString("scanCode", resultStr).navigation();
                    finish();
                } else {
                    decodeRemotely(resultStr);
                }
            }

    }

    public final void setupRemoteView(Bundle savedInstanceState) {
        //获取屏幕宽高
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();

        int scanFrameSize = SizeUtils.dp2px(250f);
        // 设置扫描框，居中
        Rect rect = new Rect();
        // Example: on a 1080×2340 px screen with 250 dp at density 3 (750 px), the box is left
        // 165, right 915, top 795, bottom 1545; integer division can shift an odd size by one
        // pixel.
        rect.left = screenWidth / 2 - scanFrameSize / 2;
        rect.right = screenWidth / 2 + scanFrameSize / 2;
        rect.top = screenHeight / 2 - scanFrameSize / 2;
        rect.bottom = screenHeight / 2 + scanFrameSize / 2;
        Viewfinder viewfinder = findViewById(R.id.v_finder);
        // The same rect sets the drawn frame and the recognition bounding box, so the two stay
        // aligned.
        viewfinder.setFrame(rect);

        // 设置框内识别
        // 创建 RemoteView
        // 设置 context
        // 设置识别区域
        // 设置识别格式
        scanView = new RemoteView.Builder().setContext(this)
                .setBoundingBox(rect)
                .setContinuouslyScan(false)
                .setFormat(8191)
                .build();

        // scanView's lifecycle starts here with the activity's saved state, and the later
        // overrides keep it in step.
        scanView.onCreate(savedInstanceState);
        // 设置结果返回监听
        scanView.setOnResultCallback(result -> handleScanResult(viewfinder, result));

        // scanView is added to this container filling both dimensions.
        FrameLayout frameLayout = findViewById(R.id.fl_container);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 添加 RemoteView 到布局
        frameLayout.addView(scanView, params);

    }

    @Override
    public int getLayoutId() {
        return R.layout.scan_activity_scan;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result is also passed to scanView, whose selectPictureFromLocalFile opens
        // the album picker.
        scanView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v){
        int id = v.getId();
        if(id == R.id.flashLightLayout) {
            // A true status is treated as lit: the light is switched off, and the icon and label
            // then offer to turn it on again.
            if(scanView.getLightStatus()){
                scanView.switchLight();
                flashLightIcon.setImageResource(R.drawable.scan_icon_flashlight_off);
                flashLightLabel.setText("打开闪光灯");
            } else {
                scanView.switchLight();
                flashLightIcon.setImageResource(R.drawable.scan_icon_flashlight_on);
                flashLightLabel.setText("关闭闪光灯");
            }
        } else if(id == R.id.albumLayout) {
            //有文件读取权限时，打开本地图片
            if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    scanView.selectPictureFromLocalFile();
            } else {
                // Without the permission, a dialog explains the request first; declining only
                // dismisses it and the album stays closed.
                CommonDialog permissionDialog = new CommonDialog(ScanActivity.this);
                permissionDialog.setTitleText("请求权限");
                permissionDialog.setMessage("我们需要访问您的相册用于读取相册中的图片，是否允许示例应用获取相册相关的权限");
                permissionDialog.setListener(new CommonDialog.ButtonListener() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        permissionDialog.dismiss();
                        // The system picker needs no storage permission (Android 13 on refuses this one
                        // without asking), so the album opens whatever the answer.
                        PermissionUtils.permission("android.permission.READ_EXTERNAL_STORAGE")
                                .callback((isAllGranted, granted, deniedForever, denied) ->
                                        getScanView(ScanActivity.this).selectPictureFromLocalFile())
                                .request();
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        permissionDialog.dismiss();
                    }
                });
                permissionDialog.show();
            }
        } else if(id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // scanView is torn down after super.onDestroy, and each lifecycle override here forwards
        // the matching call to it.
        scanView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        scanView.onPause();
        // scanHelper is closed on every pause and resumed in onResume, so the two calls always
        // alternate with the activity's visibility.
        scanHelper.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        scanView.onResume();
        scanHelper.resumeScan();
    }

    @Override
    public void onStart() {
        super.onStart();
        scanView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        scanView.onStop();
    }

    /**
     * Static accessor that the permission callback lambda uses to read the scanView field at the
     * moment the callback runs.
     */
    public static RemoteView getScanView(ScanActivity activity){
        return activity.scanView;
    }
}
