/*
 * Shows one image in a zoomable PhotoView and, when downloads are enabled, lets a long press save
 * it to the device gallery. newInstance packs the PreviewInfo, the download flag and two analytics
 * names into the arguments, and initData reads them back and loads the URL with Glide. A save runs
 * as a chain: long press, a one-item action sheet, an analytics click event, a storage permission
 * request, then on grant an RxJava pipeline that downloads the file on an IO thread and copies it
 * into a gallery folder. A denial opens a dialog that leads to the app's system settings page.
 */
package com.telvario.magee.preview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.telvario.common.base.BaseViewFragment;
import com.telvario.common.utils.FileUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import app.util2.AnalyticsEvent;
import app.util2.ToastUtil;

import dialog.ActionSheetBuilder;
import dialog.CommonDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.annotations.NonNull;

import java.io.File;

public class PreviewImageFragment extends BaseViewFragment {

    /**
     * Analytics page name, read from the "pg" argument in initData and sent with the save click
     * event.
     */
    public String pageName;
    
    public String targetName;

    /**
     * The keys written here ("previewInfo", "enableDownload", "pg", "tg") are the ones initData
     * reads; renaming a key on only one side yields null or false there without any error.
     */
    public static PreviewImageFragment newInstance(PreviewInfo previewInfo, boolean enableDownload, String pageName, String targetName) {
        PreviewImageFragment fragment = new PreviewImageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("previewInfo", previewInfo);
        bundle.putBoolean("enableDownload", enableDownload);
        bundle.putString("pg", pageName);
        bundle.putString("tg", targetName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.preview_fragment_image;
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing arguments are tolerated: every value falls back to null or false, and a null
        // PreviewInfo leads to the error state instead of a load.
        final Bundle bundle = getArguments();
        pageName = bundle != null ? bundle.getString("pg") : null;
        targetName = bundle != null ? bundle.getString("tg") : null;
        final PreviewInfo info = (bundle != null ? (PreviewInfo) bundle.getParcelable("previewInfo") : null);
        final boolean enableDownload = (bundle != null && bundle.getBoolean("enableDownload"));
        final PhotoView imageView = rootLayout.findViewById(R.id.image);
        if (null != info) {
            Glide.with(imageView)
                    .load(info.getUrl())
                    .transition(new DrawableTransitionOptions())
                    .into(
                            imageView
                    );
            // The long-click listener is set only when an image loads, so the save path always
            // receives a non-null info.
            imageView.setOnLongClickListener(v -> onImageLongClick(enableDownload, info, v));
        } else {
            this.showErrorState();
        }
    }

    /**
     * Returning true consumes the long press; with downloads disabled it returns false so the view
     * handles the press as usual.
     */
    private boolean onImageLongClick(boolean enableDownload, PreviewInfo info, View v) {
        if (enableDownload) {
            showSaveMenu(info);
            return true;
        }
        return false;
    }

    /**
     * Runs inside the RxJava map in downloadImage; submit().get() blocks until Glide has the file,
     * which is why the chain subscribes on Schedulers.io(). Any exception thrown here ends in the
     * observer's onError, and the true result is not used by the observer.
     */
    private Boolean downloadAndSave(String url) throws Exception {
        File file = Glide.with(Utils.getApp())
                .downloadOnly()
                .load(url)
                .submit()
                .get();
        saveImageToGallery(file);
        return true;
    }

    public final void saveImageToGallery(File file) throws Exception {
        // With inJustDecodeBounds set, decodeFile reads only the header and fills outMimeType
        // without allocating pixels, so the detected format decides the extension even when the
        // URL has none.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        String lastImgSuffix = PictureMimeType.getLastImgSuffix(options.outMimeType);
        String state = Environment.getExternalStorageState();
        // With external storage mounted the target is the public DCIM folder; otherwise it falls
        // back to the app's own Pictures directory from FileUtils.
        File rootDir = state.equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) : FileUtils.getAppFilesDir(Environment.DIRECTORY_PICTURES);
        if (rootDir != null && !rootDir.exists()) {
            rootDir.mkdirs();
        }
        // On Android Q and later, or when storage is not mounted, files go straight into rootDir;
        // only a mounted pre-Q device adds a Camera subfolder, giving DCIM/Camera.
        File folderDir = new File(SdkVersionUtils.isQ() || !state.equals(Environment.MEDIA_MOUNTED) ? rootDir.getAbsolutePath() : rootDir.getAbsolutePath() + File.separator + "Camera" + File.separator);
        if (!folderDir.exists()) {
            folderDir.mkdirs();
        }
        // The name is an "IMG_" prefix from DateUtils plus the detected extension, so each save
        // writes a new file rather than reusing one name.
        String fileName = DateUtils.getCreateFileName("IMG_") + lastImgSuffix;
        File destFile = new File(folderDir, fileName);
        PictureFileUtils.copyFile(file.getPath(), destFile.getAbsolutePath());

        // Asks the media scanner to index the copy so it appears in the gallery.
        com.blankj.utilcode.util.FileUtils.notifySystemToScan(destFile);
        ToastUtil.showStringToast("保存成功");

    }

    public final void showSaveMenu(final PreviewInfo info) {
        new ActionSheetBuilder(getActivity(), 1)
                .setItems(new String[]{"保存图片"}, i -> onSaveMenuClick(info, i))
                .show();
    }

    /**
     * The menu has a single item, so the position is ignored.
     */
    private void onSaveMenuClick(PreviewInfo info, int pos) {
        requestSavePermission(info);
    }

    @SuppressLint("CheckResult")
    public final void requestSavePermission(PreviewInfo info) {
        // The click is logged before the permission prompt, so it is sent whether or not the save
        // later succeeds.
        AnalyticsEvent.create()
                .setPage(pageName)
                .setTarget(targetName)
                .setArea(info.getUrl())
                .sendClick();
        // RxPermissions emits one Boolean for the two permissions, true only when both are
        // granted.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(result -> onStoragePermissionResult(info, result));
    }

    private void onStoragePermissionResult(PreviewInfo info, Boolean granted) throws Exception {
        if (granted) {
            downloadImage(info.getUrl());
        } else {
            showPermissionDialog();
        }
    }

    public final void showPermissionDialog() {
        new CommonDialog(getActivity())
                .setTitleText("")
                .setMessage(AppUtils.getAppName() + "需要访问 \"外部存储器读写权限，否则无法保存图片至相册, 请到 \"应用信息 -> 权限\" 中设置！")
                .setNegativeText("暂不设置")
                .setPositiveText("去设置")
                .setListener(new CommonDialog.ButtonListener() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The "package:" URI opens this app's own details page in system settings.
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen
                        // out of the back stack and the recents list once the user leaves it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * The downloading text is set at subscription, and bindEvents is called on both completion and
     * error, so both outcomes pass through it; only failure adds a toast.
     */
    public final void downloadImage(String url) {
        Observable.just(url)
                .map(this::downloadAndSave)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        setRightText("图片下载中...");
                    }

                    @Override
                    public void onComplete() {
                        bindEvents();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        bindEvents();
                        ToastUtil.showStringToast("保存失败");
                    }

                    @Override
                    public void onNext(@NonNull Boolean file) {
                    }
                });
    }
}
