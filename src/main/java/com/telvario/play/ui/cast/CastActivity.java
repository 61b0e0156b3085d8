/*
 * Lets the user pick a nearby device and cast a video URL to it, then returns to the caller with a
 * result. initView reads the URL, adds a refresh icon to the title bar, sets up the device list
 * and initialises CastManager. Once CastManager reports a connection, startDeviceSearch registers
 * a DeviceListener whose results fill the adapter, and a delayed runnable on the list clears the
 * searching state. Tapping a device calls castVideo, which builds and sends a CastRequest and
 * finishes with result code 1. startDeviceSearch and onDestroy share mDeviceListener and
 * mStopSearchRunnable, so each can stop the current search and timer.
 */
package com.telvario.play.ui.cast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

import com.telvario.base.BaseApplication;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.play.R;
import com.telvario.play.adapter.CastPageAdapter;

import dialog.CommonDialog;

import listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

import castsdk.CastConfig;

import cast.CastDevice;

import castbean.CastRequest;
import castbean.Device;

import castlistener.ConnectListener;
import castlistener.DeviceListener;

import castcore.CastManager;

public class CastActivity extends BaseViewActivity {

    /**
     * Video URL from the "video_url" extra; when it is empty the cast request goes out without an
     * id or URL.
     */
    public String url;

    /**
     * The listener currently registered with CastManager; it is replaced on every search.
     */
    public DeviceListener mDeviceListener;

    /**
     * Device chosen in the list, stored by castVideo before the request is sent.
     */
    public Device currentDevice;

    public RecyclerView rlv_main;
    public CastPageAdapter adapter;

    /**
     * Pending task that clears the searching flag, kept so a new search or onDestroy can cancel
     * it.
     */
    public Runnable mStopSearchRunnable;

    /**
     * Starts the screen for a result; the caller gets result code 1 after a cast is sent.
     * current_position is put in as a long extra.
     */
    public static void startForResult(Activity source, String videoUrl, long currentPosition, int requestCode){
        Intent intent = new Intent(source, CastActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("current_position", currentPosition);
        source.startActivityForResult(intent, requestCode);
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder configBuilder){
        configBuilder.setTitleBarVisible(true)
                .setStatusBarDarkMode(true)
                .setFitsSystemWindows(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("video_url");
        getIntent().getLongExtra("current_position", 0L);
        CastConfig.setDebug(false);

        setTitle("投电视");

        setNavigationBarColor(getResources().getColor(R.color.bg_white));
        ImageView titleIcon = new ImageView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(26.0F), DensityUtils.dp2px(26.0F));
        lp.gravity = Gravity.CENTER;
        lp.rightMargin = DensityUtils.dp2px(15.0F);
        titleIcon.setLayoutParams(lp);
        titleIcon.setImageResource(R.drawable.cast_title_refresh);
        wrapWithStateView(titleIcon);

        // Tapping the icon restarts the search and its 30 second timer.
        titleIcon.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                startDeviceSearch();
            }
        });

        rlv_main = findViewById(R.id.rlv_main);

        url = getIntent().getStringExtra("video_url");
        getIntent().getLongExtra("current_position", 0L);

        rlv_main.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CastPageAdapter();
        // Each row's click hands the wrapped Device and its position to castVideo.
        adapter.setOnItemClickListener((device, position) -> castVideo(device.getDevice(), position));
        rlv_main.setAdapter(adapter);

        // Searching starts only from onConnected, so no devices appear until CastManager reports a
        // connection; onDisconnected does nothing.
        CastManager.init(BaseApplication.Companion.getInstance(), new ConnectListener(){

            @Override
            public void onConnected() {
                startDeviceSearch();
            }

            @Override
            public void onDisconnected() {

            }
        });
    }

    private void castVideo(Device device, int position){
        currentDevice = device;
        CastRequest request = new CastRequest();
        if (!TextUtils.isEmpty(url)){
            // The id is the URL's bytes in Base64 without line breaks, so the same URL always
            // gives the same id; for example "ab" becomes "YWI=".
            String encodedUrl = Base64.encodeToString(url.getBytes(), Base64.NO_WRAP);
            request.setId(encodedUrl);
            request.setUrl(url);
        }
        request.setTitle("示例投屏");
        request.setType(2);

        CastManager.cast(currentDevice, request);

        // The result is set before finish, so the caller's onActivityResult receives code 1.
        setResult(1);
        finish();
    }

    /**
     * Both buttons end this screen: the positive one opens this app's system details page first,
     * the negative one only dismisses the dialog.
     */
    public final void showPermissionDialog(){
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText("")
                .setMessage("投屏需要访问 \"外部存储器读写、麦克风权限\",请到 \"应用信息 -> 权限\"中设置！")
                .setNegativeText("暂不设置")
                .setPositiveText("去设置")
                .setListener(new CommonDialog.ButtonListener() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);

                        // The "package:" URI points the settings screen at this app's own entry.
                        intent.setData(Uri.parse("package:" + CastActivity.this.getPackageName()));
                        // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS start the settings page in
                        // its own task and keep it out of history and the recents list.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        CastActivity.this.startActivity(intent);
                        CastActivity.this.finish();
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                        CastActivity.this.finish();
                    }
                }).show();
    }

    /**
     * Stopping the old listener first leaves at most one listener registered, so repeated
     * refreshes do not stack callbacks.
     */
    public final void startDeviceSearch(){
        if (mDeviceListener != null){
            CastManager.stopSearch(mDeviceListener);
        }

        mDeviceListener = new DeviceListener() {
            @Override
            public void onDevicesFound(List<Device> list) {
                // A null list is ignored and keeps the current rows; any other list, even an empty
                // one, replaces them with CastDevice wrappers.
                if (list != null) {
                    List<CastDevice> devices = new ArrayList<>();
                    for (Device device : list) {
                        devices.add(new CastDevice(device));
                    }
                    adapter.updateDevices(devices);
                }
            }
        };
        adapter.setSearching(true);
        CastManager.startSearch(mDeviceListener);

        if (mStopSearchRunnable != null){
            // Cancelling the previous timer makes the 30 seconds count from the latest search, not
            // the first one.
            rlv_main.removeCallbacks(mStopSearchRunnable);
        }
        // stop showing the searching state after 30 seconds
        mStopSearchRunnable = new Runnable() {
            @Override
            public void run() {
                stopSearching();
            }
        };
        // The list view serves as the handler for the delay, so removeCallbacks must be called on
        // this same view.
        rlv_main.postDelayed(mStopSearchRunnable, 30000L);
    }

    private void stopSearching(){
        adapter.setSearching(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10101 is handled here; a denial opens the settings dialog, which
        // closes this screen whichever button is pressed.
        if (requestCode == 10101){
            boolean isPermissionOk = true;
            // An empty result array, as from a cancelled request, counts as granted.
            for (int res : grantResults){
                if (res != PackageManager.PERMISSION_GRANTED){
                    isPermissionOk = false;
                    break;
                }
            }

            if (isPermissionOk) {
                startDeviceSearch();
            }else {
                showPermissionDialog();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cast;
    }

    @Override
    public void onDestroy() {
        // Stopping the search and removing the timer keep callbacks from reaching the adapter
        // after the screen is gone.
        if (mDeviceListener != null){
            CastManager.stopSearch(mDeviceListener);
        }
        if (mStopSearchRunnable != null){
            rlv_main.removeCallbacks(mStopSearchRunnable);
        }
        super.onDestroy();
    }
}
