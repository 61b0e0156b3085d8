/*
 * Classifies an API level as below Android 10 from a lower bound, or as Android 10 itself when the
 * running device's lowercased brand contains huawei; the brand comes from the device, not the
 * argument.
 */
package app.compat;

import android.os.Build;

public class DeviceCompat {

    public static boolean isLegacyApiOrHuawei(int apiLevel) {
        if (apiLevel >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && apiLevel < Build.VERSION_CODES.Q) {
            return true;
        }
        // Only level 29 gets the brand check; levels 30 and above always return false.
        if (apiLevel == Build.VERSION_CODES.Q) {
            String brand = Build.BRAND;
            // A null brand skips the check and falls through to false.
            if (brand != null && brand.toLowerCase().contains("huawei")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same bounds and brand test as isLegacyApiOrHuawei.
     */
    public static boolean isLegacyApiOrHuaweiRange(int apiLevel) {
        if (apiLevel >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && apiLevel < Build.VERSION_CODES.Q) {
            return true;
        }
        if (apiLevel == Build.VERSION_CODES.Q) {
            String brand = Build.BRAND;
            if (brand != null && brand.toLowerCase().contains("huawei")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLollipopApiOrHuawei(int apiLevel) {
        // Starts at Lollipop (21) instead of 14, so levels 14 to 20 return false here.
        if (apiLevel >= Build.VERSION_CODES.LOLLIPOP && apiLevel < Build.VERSION_CODES.Q) {
            return true;
        }
        if (apiLevel == Build.VERSION_CODES.Q) {
            String brand = Build.BRAND;
            if (brand != null && brand.toLowerCase().contains("huawei")) {
                return true;
            }
        }
        return false;
    }
}
