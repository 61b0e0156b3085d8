/*
 * Keeps device and build facts in static fields that other code reads directly, such as the
 * analytics tracker. Each field stays null until init fills it from DeviceInfo.
 */
package app.common;

import android.content.Context;

import app.util.DeviceInfo;

public class AppInfo {

    public static String appVersion;
    public static String channel;
    public static String deviceId;
    public static String deviceModel;
    public static String deviceBrand;
    /** The device's advertising id, once the MSA SDK gives it. */
    public static String oaid;

    /**
     * Overwrites five fields on every call and leaves oaid as it was.
     */
    public static void init(Context context) {
        deviceId = DeviceInfo.getDeviceId();
        deviceModel = DeviceInfo.getDeviceModel();
        appVersion = DeviceInfo.getAppVersion();
        channel = DeviceInfo.getChannel(context);
        deviceBrand = DeviceInfo.getDeviceBrand();
    }
}
