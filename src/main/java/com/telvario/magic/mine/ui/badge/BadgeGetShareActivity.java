/*
 * Shows a badge share poster and lets the user save it to the album and then share it. initView
 * clears the "badge" cache subdirectory and picks a fresh file path. loadData downloads the poster
 * into that file on an OkHttp thread, then posts to the main thread to display it with Glide. The
 * save button asks for storage permissions. When they are granted, the file is decoded, saved to
 * the album, logged and handed to a local-image share. When they are denied, a dialog points to
 * the app's settings page. onDestroy deletes the file, so shareImageFile must be set in initView
 * before loadData or a save runs.
 */
package com.telvario.magic.mine.ui.badge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.telvario.base.BaseApplication;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.base.ActivityConfig;
import com.telvario.magic.mine.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util2.AnalyticsEvent;
import app.util2.ToastUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import dialog.CommonDialog;

import listener.OnViewClickListener;

import java.io.File;
import java.io.IOException;

import app.share.OpenRequest;

import network.HeaderInterceptor;
import network.HttpClients;

@Route(path = "/moduleMine/shareBadge")
public class BadgeGetShareActivity extends BaseViewActivity {

    /**
     * A value of -1 means no id has arrived; initView then reads the intent extra directly.
     */
    @Autowired(name = "id")
    public int badgeId = -1;

    public ImageView coverImage;

    /**
     * Subdirectory under getCacheDir(); initView deletes it wholesale, so only the current
     * launch's poster remains.
     */
    public String cacheDirName = "badge";

    /**
     * Set in initView, written by onImageDownloaded, read by the save and share steps, and deleted
     * in onDestroy.
     */
    public File shareImageFile;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_badge_get_share;
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder config) {
        config.setStatusBarDarkFont(true).setFitsSystemWindows(true).setTransparentTitleBar(true)
                .setBackgroundColor(Color.parseColor("#DEF3FF"));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleBarColor(Color.WHITE);
        setNavigationBarColor(Color.parseColor("#23ACF5"));
        // Second chance at the "id" extra if injection left the sentinel; if it is still missing,
        // the request sends seq=-1.
        if (badgeId == -1) {
            badgeId = getIntent().getIntExtra("id", -1);
        }
        // 删除缓存目录下的所有文件
        FileUtils.delete(new File(getCacheDir(), cacheDirName));
        // 缓存文件路径
        String fileName = cacheDirName + "/" + System.currentTimeMillis() + ".png";
        // The path looks like cacheDir/badge/<current millis>.png; the parent directory was just
        // deleted and is recreated when the download writes.
        shareImageFile = new File(getCacheDir(), fileName);

        coverImage = findViewById(R.id.cover);
        Button saveBtn = findViewById(R.id.btnSave);
        saveBtn.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Saving waits for the permission result; see onStoragePermissionResult.
                requestStoragePermission();
            }
        });

        AnalyticsEvent.create().setPage("MJTVMedalRewardDisplay").sendOpenPage();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // 请求徽章分享海报
        String host = HttpClients.getPassportUrl();
        // A new client per call, so HeaderInterceptor adds its headers to this request only.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .build();
        Request request = new Request.Builder()
                .url(host + "/api/v1/medal/share/image?seq=" + badgeId)
                .get()
                .build();
        Call call = client.newCall(request);
        // enqueue runs both callbacks on an OkHttp worker thread, not the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                showRetryView();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                onImageDownloaded(response);
            }
        });
    }

    @SuppressLint("CheckResult")
    public final void requestStoragePermission() {
        new RxPermissions(this).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(this::onStoragePermissionResult);
    }

    private void onStoragePermissionResult(Boolean granted) throws Exception {
        if (granted) {
            // False until a download has succeeded, so tapping save before the poster arrives only
            // shows the failure toast.
            if (!shareImageFile.isFile()) {
                ToastUtil.showMessage("保存失败");
                return;
            }
            showToast("正在保存中...");
            Bitmap bitmap = BitmapFactory.decodeFile(shareImageFile.getAbsolutePath());
            // A null result from save2Album is treated as failure; the outcome is logged as value
            // "1" or "0".
            boolean saved = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) != null;

            // 埋点打印结果
            if(saved){
                AnalyticsEvent.create().setPage("MJTVMedalRewardDisplay").setTarget("saveAndShared").setValue("1").sendClick();
                ToastUtil.showMessage("保存成功");
            }else{
                AnalyticsEvent.create().setPage("MJTVMedalRewardDisplay").setTarget("saveAndShared").setValue("0").sendClick();
                ToastUtil.showMessage("保存失败");
            }

            // Sharing runs whether or not the album save succeeded, and it uses the cached file
            // rather than the album copy.
            setRefreshEnabled();
            shareImage();
        } else  {
            showPermissionDialog();
        }
    }

    public final void showPermissionDialog(){
        new CommonDialog(this)
                .setTitleText("")
                .setMessage("需要访问 \"外部存储器读写权限\",否则会影响当前功能的使用, 请到 \"应用信息 -> 权限\" 中设置！")
                .setNegativeText("暂不设置")
                .setPositiveText("去设置")
                .setListener(new CommonDialog.ButtonListener() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        Intent localIntent = new Intent();
                        // Opens the system app-details page for this package; both buttons finish
                        // the activity afterwards.
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        localIntent.setData(Uri.parse("package:" + getPackageName()));
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(localIntent);
                        BadgeGetShareActivity.this.finish();
                    }
                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                        BadgeGetShareActivity.this.finish();
                    }
                }).show();
    }

    /**
     * A success with a body writes all bytes to shareImageFile; otherwise the body is closed and
     * the retry view is shown.
     */
    public final void onImageDownloaded(Response response) throws IOException {
        ResponseBody body = response.body();
        if (response.isSuccessful() && body != null) {
            // Recreates the "badge" parent directory that initView deleted, so the write has
            // somewhere to go.
            FileUtils.createOrExistsFile(shareImageFile);
            // body.bytes() reads the whole response into memory and closes the body, so this
            // branch needs no explicit close.
            FileIOUtils.writeFileFromBytesByStream(shareImageFile, body.bytes());
            // Loading into coverImage must happen on the main thread, hence the hop through the
            // main Looper.
            new Handler(Looper.getMainLooper()).post(this::showSavedImage);
        } else {
            if (body != null) {
                body.close();
            }
            showRetryView();
        }

    }

    private void showSavedImage() {
        showImage(shareImageFile);
        clearStatusBar();
    }

    public final void showImage(File file) {
        Glide.with(BaseApplication.Companion.getInstance())
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(coverImage);
    }

    public final void shareImage() {
        OpenRequest shareRequest = new OpenRequest();
        shareRequest.setShareType(OpenRequest.TYPE_LOCALIMAGE);
        shareRequest.setLocalImagePath(shareImageFile.getAbsolutePath());
        shareRequest.share(BadgeGetShareActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsEvent.create().setPage("MJTVMedalRewardDisplay").sendExit();
        // Removes this launch's poster; the next initView also clears anything left in the
        // directory.
        FileUtils.delete(shareImageFile);
    }
}
