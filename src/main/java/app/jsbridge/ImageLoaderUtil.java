package app.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.config.StoragePaths;
import app.util2.ToastUtil;

/**
 * Saves a page's picture to the album: a downloaded picture (ImageDownloadCallback) is saved once
 * storage access is granted (SaveBitmapPermissionCallback), as a JPEG in DCIM/Camera.
 */
public final class ImageLoaderUtil {

    public void showDownloadedImage(Activity activity, Bitmap bitmap) {
        activity.runOnUiThread(() -> PermissionUtils.permission(PermissionConstants.STORAGE)
                .callback(new SaveBitmapPermissionCallback(this, activity, bitmap))
                .request());
    }

    public void saveBitmapToAlbum(Activity activity, Bitmap bitmap) {
        File dir = new File(StoragePaths.dcimDir + File.separator + "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            //通知图库更新
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            activity.runOnUiThread(() -> ToastUtil.showStringToast("保存成功"));
        } catch (IOException e) {
            activity.runOnUiThread(() -> ToastUtil.showStringToast("保存失败"));
        }
    }
}
