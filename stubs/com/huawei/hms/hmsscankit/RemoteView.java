// Stand-in for HMS ScanKit (com.huawei.hms.hmsscankit.RemoteView), written from this app's callers.
// The camera scanner is not rebuilt: the view shows no camera preview and its light is only a
// switch state. Reading a code from a picture is real: selectPictureFromLocalFile opens the system
// picker, and the picked picture is decoded with ZXing and reported to the OnResultCallback (an
// empty result when it holds no code).
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class RemoteView extends FrameLayout {

    public interface OnResultCallback {
        void onResult(HmsScan[] result);
    }

    public static class Builder {
        private Activity activity;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** The part of the preview to scan; with no preview it has nothing to limit. */
        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        /** Keep scanning after a result; with no camera there is no scanning to keep up. */
        public Builder setContinuouslyScan(boolean continuously) {
            return this;
        }

        /** The code formats to read; the picture decoder reads every format ZXing knows. */
        public Builder setFormat(int format, int... otherFormats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity);
        }
    }

    private static final int REQUEST_PICK_PICTURE = 0x4853;

    private final Activity activity;
    private OnResultCallback callback;
    private boolean lightOn;

    private RemoteView(Activity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(Color.BLACK);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public void switchLight() {
        lightOn = !lightOn;
    }

    public void selectPictureFromLocalFile() {
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
        activity.startActivityForResult(pick, REQUEST_PICK_PICTURE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_PICTURE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = loadBitmap(data.getData());
        String text = bitmap == null ? null : decode(bitmap);
        if (callback != null) {
            callback.onResult(text == null ? new HmsScan[0] : new HmsScan[]{new HmsScan(text, bitmap)});
        }
    }

    private Bitmap loadBitmap(Uri uri) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
