/*
 * Shows a splash screen that renders a bundled Weex script page, asks for storage and phone-state
 * permissions, and then leaves for either a guide screen or TabActivity. Three flags shared by
 * every path decide when to leave: permissionsGranted, adReady and navigated. tryNavigate moves on
 * only when the first two are true and the third is false. adReady becomes true either from a
 * 6-second timer, started once permissions are in place, or from an EventBus message sent by the
 * rendered page. Because the flags are checked together, the two signals can arrive in either
 * order. A pending handler post drives each step, and onDestroy clears these posts.
 */
package com.telvario.magic.control;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.telvario.magic.R;
import app.util.Logger;
import com.telvario.magic.services.entity.Message;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.SPTool;
import com.taobao.weex.utils.WXFileUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends Activity implements IWXRenderListener {
    private static final String TAG = "SplashActivity";
    /**
     * Same object as this activity, kept so the anonymous Runnables can pass a Context to SPTool
     * and GuideAcitivty.
     */
    private Context mContext;//上下文对象
    /**
     * Becomes true only when the permission check reports no denials, or immediately below Android
     * M where runtime permissions do not exist.
     */
    private boolean permissionsGranted = false;
    /**
     * Set by the 6-second timer or by the "bigadPage" EventBus message, whichever comes first.
     */
    private boolean adReady = false;
    /**
     * Latch that makes navigation run at most once, even if both the timer and the EventBus
     * message reach tryNavigate.
     */
    private boolean navigated = false;
    private WXSDKInstance mWXSDKInstance;
    /**
     * Handler for the main thread that runs every delayed step, so all flag reads and writes
     * happen on one thread.
     */
    private final Handler mHandler = new Handler();

    /**
     * Query parameters from a launching URI, forwarded unchanged to TabActivity; both stay null
     * when the intent carries no data URI.
     */
    private String data;
    private String path;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxpage_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mContext = this;
        // Registered here and unregistered in onDestroy; getMsg can fire from this point on, even
        // before permissions are granted.
        EventBus.getDefault().register(this);

        mWXSDKInstance = new WXSDKInstance(this);
        // Registers this activity for render callbacks so onViewCreated can swap in the rendered
        // Weex view.
        mWXSDKInstance.registerRenderListener(this);
        Uri uri;
        if ((uri = getIntent().getData()) != null) {
            data = uri.getQueryParameter("data");
            path = uri.getQueryParameter("path");
        }
        // Everything waits 1 second so the static layout shows first. After that, the ad page is
        // rendered and the permission flow begins.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBigAdPage();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The timer is not started here; it starts only after the permission listener
                    // reports all permissions granted.
                    requestPermissions();
                } else {
                    permissionsGranted = true;
                    startAdTimer();
                }
            }
        }, 1000);
    }

    /**
     * Marks the ad as done 6 seconds after being called. If the page already sent its message,
     * tryNavigate simply finds navigated or the flags already set and returns.
     */
    private void startAdTimer() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adReady = true;
                tryNavigate();
            }
        }, 6000);
    }

    private void loadBigAdPage() {
        // The asset URL is fixed, so cutting the prefix off always leaves "js/view/bigadPage.js"
        // for WXFileUtils.loadAsset.
        final String url = "file://assets/js/view/bigadPage.js";
        String assetPrefix = "file://assets/";

        if (!url.contains(assetPrefix))
            return;
        final String assetPath = url.substring(assetPrefix.length(), url.length());
        Map<String, Object> options = new HashMap<>();
        // The bundle URL is set to the assets root, so relative references inside the script
        // resolve against the assets folder.
        options.put("bundleUrl", assetPrefix);
        // This local shadows the data field taken from the URI. The cast on the next lines assumes
        // the intent extra is a Map.
        Serializable data = getIntent().getSerializableExtra("data");
        if(data != null){
            options.put("data", (Map<String,Object>)data);
        }
        // Renders asynchronously under the page name "magic"; the resulting view arrives later
        // through onViewCreated.
        mWXSDKInstance.render("magic", WXFileUtils.loadAsset(assetPath, this),options, null, WXRenderStrategy.APPEND_ASYNC);
    }

    private void requestPermissions() {
        // Maps each permission to the label shown in the dialogs. Its keys form the request, so
        // the request order follows HashMap iteration order.
        final Map<String, String> permissionsMap = new HashMap<>();
        permissionsMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储空间写权限");
        permissionsMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储空间读取权限");
        permissionsMap.put(Manifest.permission.READ_PHONE_STATE, "手机状态获取权限");

        Set<String> keySet = permissionsMap.keySet();
        String[] permissions = keySet.toArray(new String[keySet.size()]);
        Dexter.withActivity(this)
                .withPermissions(
                        permissions
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        Log.i(TAG, "onPermissionsChecked");
                        // Any denial stops the flow here. A dialog is shown and the method returns
                        // without setting permissionsGranted, so navigation cannot happen until a
                        // later check succeeds.
                        List<PermissionDeniedResponse> deniedPermissionResponses = report.getDeniedPermissionResponses();
                        if (!deniedPermissionResponses.isEmpty()) {
                            StringBuilder requestBuilder = new StringBuilder();
                            StringBuilder guideBuilder = new StringBuilder();

                            for (int i = 0, size = deniedPermissionResponses.size(); i < size; i++) {
                                PermissionDeniedResponse permissionDeniedResponse = deniedPermissionResponses.get(i);
                                // Sorts denials into two groups: those that can only be changed in
                                // system settings, and those that can still be asked for again.
                                if (permissionDeniedResponse.isPermanentlyDenied()) {
                                    guideBuilder.append(permissionsMap.get(permissionDeniedResponse.getPermissionName()));
                                    guideBuilder.append("\n");
                                } else {
                                    requestBuilder.append(permissionsMap.get(permissionDeniedResponse.getPermissionName()));
                                    requestBuilder.append("\n");
                                }
                            }

                            // If even one permission is permanently denied, the settings dialog
                            // wins, and the labels in requestBuilder are not shown.
                            if (!TextUtils.isEmpty(guideBuilder)) {
                                //需要手动设置
                                String appName = getString(R.string.app_name);
                                AlertDialog dialog = new AlertDialog.Builder(SplashActivity.this)
                                        .setTitle("手动开启权限")
                                        .setMessage("在设置-应用-" + appName + "权限中开启：\n" + guideBuilder.toString())
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        })
                                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                            @Override public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    // Tries the application settings screen first and
                                                    // falls back to general settings. Request code 10
                                                    // brings control back through onActivityResult,
                                                    // which checks again.
                                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                                                    startActivityForResult(intent, 10);
                                                } catch (Exception e) {
                                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                    startActivityForResult(intent, 10);
                                                }
                                            }
                                        })
                                        .create();
                                // Neither dialog can be dismissed by back or an outside touch, so
                                // the user must either retry or finish the activity.
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            } else {
                                //可以自动请求权限
                                AlertDialog dialog = new AlertDialog.Builder(SplashActivity.this)
                                        .setTitle("自动开启权限")
                                        .setMessage("需要以下权限，否则程序无法正常运行\n" + requestBuilder.toString())
                                        .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                            @Override public void onClick(DialogInterface dialog, int which) {
                                                // Asks again through Dexter, which runs this
                                                // listener a second time; this repeats until
                                                // everything is granted or the user cancels.
                                                requestPermissions();
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        })
                                        .create();
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            }
                            return;
                        }
                        permissionsGranted = true;
                        // If the ad already finished before the grant, navigation happens now;
                        // otherwise the 6-second timer starts from this point.
                        if (adReady) {
                            tryNavigate();
                        } else {
                            startAdTimer();
                        }
                    }

                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        Log.i(TAG, "onPermissionRationaleShouldBeShown");
                        // Continues straight to the system prompt without showing a rationale of
                        // its own; the dialogs above handle denials after the fact.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 is the code used when opening settings; returning from there checks permissions
        // again, whatever the result code.
        if (requestCode == 10) {
            requestPermissions();
        }
    }

    private void tryNavigate() {
        // All three conditions must hold. For example, an early EventBus message before the grant
        // returns here, and the grant callback later sees adReady and calls this again.
        if (!permissionsGranted || !adReady || navigated)
            return;

        // Set before the delayed post, so a second caller within the 500 ms wait cannot queue
        // another navigation.
        navigated = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The guide shows only when the stored cache version differs from 7 and no
                // deep-link path is present. It then stores 7, so later launches skip straight to
                // TabActivity. A launch with a path always goes to TabActivity.
                if (SPTool.getInstance(mContext).getCacheVersion() != 7 &&
                    TextUtils.isEmpty(path)) {
                    SPTool.getInstance(mContext).setCacheVersion(7);
                    GuideAcitivty.launch(mContext);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, TabActivity.class);
                    Bundle bundle = new Bundle();
                    // Only non-empty values are forwarded, so TabActivity's hasExtra("path") check
                    // stays false for launches without a path.
                    if (!TextUtils.isEmpty(data)) bundle.putString("data", data);
                    if (!TextUtils.isEmpty(path)) bundle.putString("path", path);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        }, 500);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Replaces the placeholder layout from onCreate with the view produced by the Weex render.
        setContentView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        Log.i(TAG, "onRenderSuccess");
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        Log.i(TAG, "onRefreshSuccess");
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        Log.i(TAG, "onException");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mWXSDKInstance) {
            mWXSDKInstance.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mWXSDKInstance) {
            mWXSDKInstance.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mWXSDKInstance) {
            mWXSDKInstance.onActivityStop();
        }
    }

    @Override
    public void onBackPressed() {
        // The Weex page gets the back press first; the activity closes only if the page does not
        // consume it.
        if (mWXSDKInstance != null && mWXSDKInstance.onActivityBack()) {
            Log.i(TAG, "onBackPressed consumed");
            return;
        }
        Log.i(TAG, "onBackPressed finished");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any pending timer or navigation Runnables so they cannot start activities after
        // this one is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (null != mWXSDKInstance) {
            mWXSDKInstance.onActivityDestroy();
            mWXSDKInstance = null;
        }
    }

    /**
     * Runs on the main thread, so it changes the flags on the same thread as the handler
     * Runnables.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(Message msg) {
        Logger.debug(TAG, msg.getData().toString());
        // Only the payload string "bigadPage" counts; any other message is just logged.
        if("bigadPage".equals(msg.getData().toString())){
            adReady = true;
            tryNavigate();
        }

    }

}
