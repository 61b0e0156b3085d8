/*
 * Holds the loader, activity and bitmap captured when storage permission was requested, and on
 * grant passes them to saveBitmapToAlbum.
 */
package app.jsbridge;

import android.app.Activity;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.PermissionUtils;

import app.util2.ToastUtil;

/**
 * Permission callback that saves the bitmap once storage access is granted.
 */
public final class SaveBitmapPermissionCallback implements PermissionUtils.SimpleCallback {
    private final ImageLoaderUtil imageLoader;
    private final Activity activity;
    private final Bitmap bitmap;

    public SaveBitmapPermissionCallback(ImageLoaderUtil imageLoader, Activity activity, Bitmap bitmap) {
        this.imageLoader = imageLoader;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onGranted() {
        this.imageLoader.saveBitmapToAlbum(this.activity, this.bitmap);
    }

    /**
     * A denial shows a toast and leaves the bitmap unsaved, with no retry here.
     */
    @Override
    public void onDenied() {
        ToastUtil.showStringToast("请开启手机存储权限！");
    }
}
