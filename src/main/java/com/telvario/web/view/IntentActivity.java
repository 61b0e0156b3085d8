/*
 * Acts as a file chooser for a ValueCallback of Uri arrays. A caller stores the callback in the
 * static fileCallback and then launches this activity with an "accept_type" extra. onCreate sends
 * image or video types through a permission dialog to a single-item gallery picker, and any other
 * or blank type to the system GET_CONTENT chooser. Both paths end in deliverResult. It answers the
 * callback with one Uri or an empty array, then clears it.
 */
package com.telvario.web.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;

import com.blankj.utilcode.util.ObjectUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import dialog.CommonDialog;

import engine.GlideEngine;

import mediapath.MediaPathResolver;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.List;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntentActivity extends Activity {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Shared by all instances: set before launch, read and cleared by deliverResult; while it is
     * null, any result is dropped.
     */
    @Nullable
    public static ValueCallback<Uri[]> fileCallback;

    /**
     * Tags the system chooser request; onActivityResult forwards only results that carry this
     * code.
     */
    public final int requestCode = 1;

    public static final void setFileCallback(ValueCallback<Uri[]> value) {
        fileCallback = value;
    }

    /**
     * Static bridges to instance methods, so PermissionDialogListener and the picker listener can
     * call back into a given activity.
     */
    public static final void openPickerFrom(IntentActivity intentActivity, boolean isImage) {
        intentActivity.openPicker(isImage);
    }

    public static final void deliverResultFrom(IntentActivity intentActivity, Intent data, int resultCode) {
        intentActivity.deliverResult(data, resultCode);
    }


    /**
     * Only a positive answer reaches openPicker, through PermissionDialogListener; isImage is
     * carried along to choose between images and videos.
     */
    public final void showPermissionDialog(boolean isImage) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText("请求权限");
        dialog.setMessage("我们需要访问您的相册，用于读取相册中的视频和照片，是否允许示例应用获取相册相关的权限");
        dialog.setListener(new PermissionDialogListener(dialog, this, isImage));
        dialog.show();
    }

    /**
     * Limits the gallery to one image or one video; isSingleDirectReturn returns as soon as that
     * one item is tapped.
     */
    public final void openPicker(boolean isImage) {
        PictureSelector.create(this)
                .openGallery(isImage ? PictureMimeType.ofImage() : PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .isSingleDirectReturn(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void onResult(@NotNull List result) {
                        Intrinsics.checkNotNullParameter(result, "media");
                        Intent intent = new Intent();
                        // The resolved path becomes a file Uri only if the file exists; otherwise
                        // the intent has no data and the callback later gets an empty array.
                        if (ObjectUtils.isNotEmpty(result)) {
                            String path = MediaPathResolver.resolvePath((LocalMedia) result.get(0));
                            File file = new File(path);
                            if (file.exists()) {
                                intent.setData(Uri.fromFile(file));
                            }
                        }
                        // deliverResult reads the data only with this code.
                        deliverResultFrom(IntentActivity.this, intent, Activity.RESULT_OK);
                    }

                    @Override
                    public void onCancel() {
                        // A cancel also reports RESULT_OK with null data, which deliverResult
                        // turns into an empty array, so the waiting callback is still answered.
                        deliverResultFrom(IntentActivity.this, null, Activity.RESULT_OK);
                    }
                });
        // The activity finishes as soon as the picker is launched; the selection comes back
        // through the listener above, not through onActivityResult.
        this.finish();
    }

    public final void deliverResult(Intent data, int resultCode) {
        if (fileCallback == null) {
            return;
        }
        // For example, RESULT_OK with data holding a Uri gives new Uri[]{uri}; any other result
        // code, null data or data without a Uri gives an empty array.
        Uri selectedUri = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
        if (selectedUri != null) {
            ValueCallback callback = fileCallback;
            Intrinsics.checkNotNull(callback);
            callback.onReceiveValue(new Uri[]{selectedUri});
        } else {
            ValueCallback callback = fileCallback;
            Intrinsics.checkNotNull(callback);
            callback.onReceiveValue(new Uri[0]);
        }
        // Cleared after answering, so the same callback is never answered a second time by a later
        // result.
        fileCallback = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are ignored, but the activity finishes in every case.
        if (requestCode == this.requestCode) {
            this.deliverResult(data, resultCode);
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String acceptType = this.getIntent().getStringExtra("accept_type");
        // Built up front but used only in the two fallback branches, where it is wrapped in a
        // chooser with a file-selection title.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        if (acceptType != null && !StringsKt.isBlank(acceptType)) {
            if (StringsKt.contains(acceptType, "image", false)) {
                this.showPermissionDialog(true);
            } else if (StringsKt.contains(acceptType, "video", false)) {
                this.showPermissionDialog(false);
            } else {
                intent.setType("*/*");
                Intent chooser = new Intent("android.intent.action.CHOOSER");
                chooser.putExtra("android.intent.extra.INTENT", intent);
                chooser.putExtra("android.intent.extra.TITLE", "文件选择");
                this.startActivityForResult(chooser, this.requestCode);
            }
        } else {
            intent.setType("*/*");
            Intent chooser = new Intent("android.intent.action.CHOOSER");
            chooser.putExtra("android.intent.extra.INTENT", intent);
            chooser.putExtra("android.intent.extra.TITLE", "文件选择");
            this.startActivityForResult(chooser, this.requestCode);
        }

    }

    /**
     * Static-style entry points: setFileCallback and assignCallback both just write fileCallback,
     * which should be set before startWithAcceptType so deliverResult has a callback to answer.
     */
    public static final class Companion {
        public final void setFileCallback(@Nullable ValueCallback<Uri[]> callback) {
            IntentActivity.setFileCallback(callback);
        }

        public static void assignCallback(@Nullable ValueCallback<Uri[]> callback) {
            IntentActivity.setFileCallback(callback);
        }

        public static void startWithAcceptType(@NotNull Context context, @NotNull String acceptType) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(acceptType, "acceptType");
            Intent intent = new Intent(context, IntentActivity.class);
            intent.putExtra("accept_type", acceptType);
            context.startActivity(intent);
        }

        public Companion() {
        }

        /**
         * Delegates to the no-argument constructor; the static Companion field is built through it
         * with null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
