/*
 * Builds file paths under resourceRoot/<stored version>/game/... and makes sure that a game's
 * resource zip has been downloaded and extracted before listener.onPrepare is called. The flow
 * runs prepareWithPermission, then prepareResources, then isUpToDate, and if that fails,
 * downloadResources and then extractResources. The stored version in SpStorage changes only after
 * a successful extraction, so the path getters keep pointing at the old folder until then.
 * progressDialog is shared by the download and extract callbacks: it is created lazily and set to
 * null whenever it is dismissed.
 */
package app.game;

import android.Manifest;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.telvario.base.BaseApplication;
import com.telvario.common.utils.FileDownloader;
import com.telvario.common.utils.FileUtils;
import com.telvario.magic.game.entity.GameSourceBean;
import com.telvario.magic.game.view.dialog.DownloadProgressDialog;

import app.config.StoragePaths;
import app.util2.SpStorage;
import app.util2.ToastUtil;
import game.ui.GameManager;

import java.io.File;

/**
 * 游戏资源下载和解压
 */
public class GameResourceManager {

    //这个是解压后的文件存放根目录，里面包含每个版本的游戏资源
    public static String resourceRoot = StoragePaths.appDir + "/magicgame/.nomedia";
    /**
     * Shared by downloadResources and extractResources. It is null whenever no download is in
     * progress.
     */
    public DownloadProgressDialog progressDialog;

    /**
     * For example, with stored version "3" and name "a.mp3", this returns
     * resourceRoot/3/game/music/a.mp3. A null or empty name returns the folder itself. The four
     * getters below follow the same pattern.
     */
    public static String getMusicPath(String name) {
        String path = resourceRoot + File.separator + getCurrentVersion() + File.separator + "game/music";
        if (TextUtils.isEmpty(name)) {
            return path;
        }
        return path + File.separator + name;
    }

    public static String getMaterialPath(String name) {
        String path = resourceRoot + File.separator + getCurrentVersion() + File.separator + "game/material";
        if (TextUtils.isEmpty(name)) {
            return path;
        }
        return path + File.separator + name;
    }

    public static String getPicturePath(String name) {
        String path = resourceRoot + File.separator + getCurrentVersion() + File.separator + "game/picture";
        if (TextUtils.isEmpty(name)) {
            return path;
        }
        return path + File.separator + name;
    }

    public static String getUnobtainPath(String name) {
        String path = resourceRoot + File.separator + getCurrentVersion() + File.separator + "game/unobtain";
        if (TextUtils.isEmpty(name)) {
            return path;
        }
        return path + File.separator + name;
    }

    public static String getObtainPath(String name) {
        String path = resourceRoot + File.separator + getCurrentVersion() + File.separator + "game/obtain";
        if (TextUtils.isEmpty(name)) {
            return path;
        }
        return path + File.separator + name;
    }

    /**
     * This is read from SpStorage on every call, so paths change as soon as saveVersion runs.
     */
    public static String getCurrentVersion() {
        return SpStorage.getInstance(BaseApplication.Companion.getInstance()).getGameResourceVersion();
    }

    public static void saveVersion(String ver) {
        SpStorage.getInstance(BaseApplication.Companion.getInstance()).setGameResourceVersion(ver);
    }

    public String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public void prepareWithPermission(FragmentActivity activity, GameSourceBean bean, GameManager.PrepareListener listener) {
        // If permission is denied, only a toast is shown and the listener is never called.
        if (PermissionUtils.isGranted(permissions)) {
            prepareResources(activity, bean, listener);
        } else {
            PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    prepareResources(activity, bean, listener);
                }

                @Override
                public void onDenied() {
                    ToastUtil.showStringToast("请开启手机存储权限！");
                }
            }).request();
        }
    }

    //开始游戏，同时检查资源。有更新则下载并解压，失败提示，成功则开始游戏。新版本资源会保存在新目录下的game文件夹
    public final void prepareResources(FragmentActivity activity, GameSourceBean bean, GameManager.PrepareListener listener) {
        //检查当前版本,新版本在资源根目录下创建以版本号命名的文件夹
        if (isUpToDate(bean)) {
            if (listener != null) listener.onPrepare();//不用下载游戏资源则直接开始游戏
        } else {
            downloadResources(activity, bean,listener);
        }
    }

    //检查当前版本号，没有文件夹说明没下载过
    public final boolean isUpToDate(GameSourceBean bean) {
        // For example, with stored "3", an existing folder resourceRoot/3 and a bean version of
        // "5", 3 < 5 gives false and a download starts.
        String current = getCurrentVersion();//当前版本号
        boolean exists = FileUtils.fileExists(resourceRoot + File.separator + current);//当前版本资源目录
        // Without the folder, false is returned whatever the bean says, so the resources are
        // fetched again.
        if (!exists) {//新安装用户
            return false;
        }
        // With no bean, or no version in it, an existing folder counts as up to date.
        if (bean != null && !TextUtils.isEmpty(bean.resourceVersion)) {
            // The comparison is numeric, so "10" counts as newer than "9".
            if (Integer.parseInt(current) >= Integer.parseInt(bean.resourceVersion)) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    public final void downloadResources(FragmentActivity activity, GameSourceBean bean,GameManager.PrepareListener listener) {
        //下载并解压zip包到资源目录
        if (bean == null) {//没有资源信息则提示失败
            ToastUtil.showStringToast("获取游戏资源失败，请重试！");
            return;
        }

        //1.准备开始加载游戏资源的进度对话框
        if (progressDialog == null) {
            progressDialog = new DownloadProgressDialog();//初始化进度条
        }
        // Reuses a dialog that is already showing, so a repeated call does not stack dialogs.
        if (!progressDialog.isDialogShowing()) {
            progressDialog.showIfNotShowing(activity.getSupportFragmentManager());
        }

        //2.开始下载资源，进度条最高显示90
        FileDownloader.getInstance().download(bean.resourceUrl, resourceRoot, bean.resourceVersion+".zip", new FileDownloader.DownloadListener() {
            @Override
            public void onSuccess() {
                String fileDir = resourceRoot + "/" + bean.resourceVersion+".zip";//下载后的zip路径
                // Each version is extracted into its own folder named after the version, which is
                // the folder that isUpToDate and the path getters check.
                String extractTargetDir = resourceRoot + "/" + bean.resourceVersion;//新版本地址
                // 解压刚下载的文件
                extractResources(bean, fileDir, extractTargetDir,listener);
            }

            @Override
            public void onError() {//下载失败，提示并关闭进度条
                ToastUtil.showStringToast("获取游戏资源失败，请重试！");
                // Clearing the field makes the next download create a fresh dialog.
                if (progressDialog != null && progressDialog.isDialogShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

            @Override
            public void onProgress(int progress) {
                //最高显示90
                if(progress>90) progress=90;
                // Download progress is capped at 90, leaving 95 and 100 for the extraction stage.
                progressDialog.updateProgress(progress);
            }
        });
    }

    /**
     * Called only after a successful download. Its callbacks close the progress stage that
     * downloadResources opened.
     */
    public final void extractResources(GameSourceBean bean, String fileDir, String extractTargetDir,GameManager.PrepareListener listener) {//解压进度显示95
        FileDownloader.getInstance().extract(fileDir, extractTargetDir, new FileDownloader.ExtractListener() {
            @Override
            public void onSuccess() {//解压成功隐藏进度条并开始游戏
                if (progressDialog != null) {
                    progressDialog.updateProgress(100);
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                //解压成功后保存当前资源版本号
                saveVersion(bean.resourceVersion);
                if (listener != null) listener.onPrepare();
            }

            @Override
            public void onProgress(int progress) {
                if (progressDialog != null) {
                    // The extraction percentage is ignored and the bar is held at a fixed 95.
                    progressDialog.updateProgress(95);
                }
            }

            @Override
            public void onError() {//提示解压失败并关闭进度条
                ToastUtil.showStringToast("开始游戏失败，请重试！");
                if (progressDialog != null && progressDialog.isDialogShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }

}
