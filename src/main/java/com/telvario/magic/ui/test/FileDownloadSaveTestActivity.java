/*
 * A test screen that downloads fixed sample files (a PNG, an MP4 and a ZIP) into a public storage
 * folder chosen with a radio group, and reports each result in a toast. initViews creates SaveTest
 * folders, binds the radio group to the shared saveDir field and the four buttons to the download
 * methods, and then queries the MediaStore images. Three of the downloads write to whatever
 * saveDir holds when the button is clicked. The Pictures button downloads into the public Pictures
 * folder and, on success, hands the file to copyToSaveDir. The two result callbacks react only to
 * request code 1001 and show a toast when storage access is missing.
 */
package com.telvario.magic.ui.test;

import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.utils.FileDownloader;
import com.telvario.common.utils.StorageUtils;
import com.telvario.magic.R;
import com.luck.picture.lib.tools.PictureFileUtils;

import app.config.StoragePaths;
import app.util2.ToastUtil;

import java.io.File;

public class FileDownloadSaveTestActivity extends BaseViewActivity {

    /**
     * Target folder for downloadPng, downloadMp4 and downloadZip. It starts at the public DCIM
     * folder and is replaced by the radio group listener. It is read when a download starts, so a
     * new choice affects only later downloads.
     */
    public String saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_file_download_save_test;
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder builder) {
        builder.setEnabled(true);
    }

    @Override
    public void initViews(Bundle bundle) {
        setTitleText("Android11文件下载存储测试");
        // The result of mkdirs is ignored, so a failure to create this folder goes unnoticed.
        File baseDirFile = new File(Environment.getExternalStorageDirectory() + File.separator + "SaveTest"); //内部存储中创建文件夹
        if (!baseDirFile.exists()) {
            baseDirFile.mkdirs();
        }

        String[] dirs = new String[]{
                Environment.DIRECTORY_DCIM,
                Environment.DIRECTORY_PICTURES,
                Environment.DIRECTORY_DOWNLOADS};

        // Makes a SaveTest subfolder inside each of the three public folders the radio group can
        // select, for example DCIM/SaveTest. The downloads themselves are written to the parent
        // folders, not to these subfolders.
        for (String str : dirs) {
            File file = new File(Environment.getExternalStoragePublicDirectory(str) + File.separator + "SaveTest");
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        RadioGroup saveDirRadio = findViewById(R.id.save_dir_group);
        // A checkedId other than the three known buttons leaves saveDir at its previous value.
        saveDirRadio.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.save_dir_dcim) {
                saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            } else if (checkedId == R.id.save_dir_pic) {
                saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            } else if (checkedId == R.id.save_dir_download) {
                saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            }
        });

        findViewById(R.id.pic_dir_button).setOnClickListener(this::onImageButtonClick);
        findViewById(R.id.video_dir_button).setOnClickListener(this::onVideoButtonClick);
        findViewById(R.id.zip_dir_button).setOnClickListener(this::onZipButtonClick);
        findViewById(R.id.pictures_dir_button).setOnClickListener(this::onPicturesButtonClick);


        scanSaveTestImages();
    }

    @Override
    public void initData() {

    }

    private void onImageButtonClick(View view) {
        downloadPng();
    }

    private void onVideoButtonClick(View view) {
        downloadMp4();
    }

    private void onZipButtonClick(View view) {
        downloadZip();
    }

    private void onPicturesButtonClick(View view) {
        downloadPngToPictures();
    }

    public final void downloadPng() {
        // Every download starts with showLoading, and both callbacks call setRefreshEnabled (which
        // hides it), so each outcome reaches it.
        showLoading();
        // The URL and the file name SaveTest.png are fixed, so repeated downloads into the same
        // folder always target the same name.
        FileDownloader.getInstance().download("http://oss.example/2ea90fd2896b4ba5b91c101204ec8656.png", saveDir, "SaveTest.png", new FileDownloader.DownloadCallback() {


            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess() {
                setRefreshEnabled();

                ToastUtil.show(FileDownloadSaveTestActivity.this, "下载成功");
            }

            @Override
            public void onFailure() {
                setRefreshEnabled();
                ToastUtil.show(FileDownloadSaveTestActivity.this, "下载失败");
            }
        });
    }

    public final void downloadPngToPictures() {
        showLoading();
        // Ignores saveDir and downloads into the public Pictures folder returned by StorageUtils,
        // creating that folder first if it is absent.
        File pictures = StorageUtils.getPublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!pictures.exists()) {
            pictures.mkdirs();
        }
        FileDownloader.getInstance().download("http://oss.example/2ea90fd2896b4ba5b91c101204ec8656.png", pictures.getAbsolutePath(), "SaveTest.png", new FileDownloader.DownloadCallback() {

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess() {
                setRefreshEnabled();
                // Joining a File with a String uses File.toString, which gives the Pictures path
                // plus /SaveTest.png, the same name passed to download. On this path the toast
                // comes from copyToSaveDir, so it reports the copy rather than the download.
                copyToSaveDir(pictures + File.separator + "SaveTest.png");


            }

            @Override
            public void onFailure() {
                setRefreshEnabled();
                ToastUtil.show(FileDownloadSaveTestActivity.this, "下载失败");
            }
        });
    }


    public final void downloadMp4() {
        showLoading();
        FileDownloader.getInstance().download("https://video.example/f627c4e4c22647eb910ad1663aad8784/ba20f6cdd0ec457b9704588e4ed91449-5e8df13edf4226b28cd62c2caf2d5b8b-sd.mp4", saveDir, "SaveTest.mp4", new FileDownloader.DownloadCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess() {
                setRefreshEnabled();
                ToastUtil.show(FileDownloadSaveTestActivity.this, "下载成功");
            }

            @Override
            public void onFailure() {
                setRefreshEnabled();
                ToastUtil.show(FileDownloadSaveTestActivity.this, "下载失败");
            }
        });
    }

    public final void downloadZip() {
        showLoading();
        FileDownloader.getInstance().download("https://oss.example/app2022/resource/game.zip", saveDir, "SaveTest.zip", new FileDownloader.DownloadCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess() {
                setRefreshEnabled();
                ToastUtil.show(FileDownloadSaveTestActivity.this, "下载成功");
            }

            @Override
            public void onFailure() {
                setRefreshEnabled();
                ToastUtil.show(FileDownloadSaveTestActivity.this, "下载失败");
            }
        });
    }

    public final void scanSaveTestImages() {
        // Queries every row of the shared external image collection with no selection, sorted by
        // _ID in descending order, so the newest entries come first.
        Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.MIME_TYPE};
        String sortOrder = MediaStore.Images.ImageColumns._ID + " DESC";
        Cursor cursor = getContentResolver().query(externalContentUri, projection, null, null, sortOrder);
        if (cursor != null) {
            // Both columns are in the projection, so getColumnIndexOrThrow finds them.
            int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
            int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            while (cursor.moveToNext()) {
                long imageId = cursor.getLong(idIndex);
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                String filePath = cursor.getString(pathIndex);
                // Rows whose DATA path is null are skipped.
                if (filePath != null) {
                    if (filePath.contains("SaveTest")) {
                    }
                }
            }
            cursor.close();
        }
    }


    public void copyToSaveDir(String dir) {
        // This local variable shadows the saveDir field. The copy always goes to
        // the public DCIM folder's SaveTest.png, whatever folder is selected.
        String saveDir = StoragePaths.dcimDir + File.separator + "SaveTest.png";
        try {
            // Deleting the target first means the exists check below can only see a file written
            // by this copy, not one left from an earlier run. The result of delete is ignored
            // because a missing file is fine here.
            new File(saveDir).delete();
            // The dir argument is the full path of the source file, not a folder.
            PictureFileUtils.copyFile(dir, saveDir);

            File file = new File(saveDir);
            // Success means the target file exists after the copy (the served copyFile reports no
            // IOException; a failed copy leaves no file). An exception shows the failure toast.
            if (file.exists()) {
                ToastUtil.show(FileDownloadSaveTestActivity.this, "下载成功");
            } else {
                ToastUtil.show(FileDownloadSaveTestActivity.this, "下载失败");
            }
        } catch (Exception e) {
            ToastUtil.show(FileDownloadSaveTestActivity.this, "下载失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code reaches the superclass call above, but only 1001 gets this extra
        // check.
        if (requestCode == 1001) {
            // isExternalStorageManager exists only from API 30, hence the version check. On older
            // versions nothing is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    ToastUtil.show(FileDownloadSaveTestActivity.this, "请开启存储权限被拒绝");
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // granted only when every requested permission was granted
            boolean granted = true;
            // An empty grantResults array leaves granted true, so no toast appears in that case.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (!granted) {
                ToastUtil.show(FileDownloadSaveTestActivity.this, "存储权限被拒绝");
            }
            return;
        }
    }
}
