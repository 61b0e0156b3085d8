// Stand-in for HMS ScanKit (com.huawei.hms.ml.scan.HmsScan): one code read by a scan, its text and
// the picture it was read from.
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;

public class HmsScan {
    public String originalValue;
    public Bitmap originalBitmap;

    public HmsScan(String originalValue, Bitmap originalBitmap) {
        this.originalValue = originalValue;
        this.originalBitmap = originalBitmap;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
