/*
 * Keeps one shared app location and refreshes it on request. A lazily created singleton holds a
 * LocationBean with a fixed default city. requestLocation uses the stored time of the last request
 * to choose between prompting the user, rechecking permissions, or uploading the last known
 * coordinates at once. Uploads go to a remote locate service; a successful reply replaces the held
 * location, and each outcome calls the callback's onFinish.
 */
package app.util3;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;

import api2.ApiHolder;

import app.util.LocationUtil;

import app.util2.SpStorage;

import com.blankj.utilcode.util.PermissionUtils;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.magic.art.entity.LocationBean;

import dialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

import network.HttpResponseObserver;

public class LocationHelper {
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,//精准定位
            Manifest.permission.ACCESS_COARSE_LOCATION,//模糊定位
    };
    public static LocationHelper instance;

    /**
     * onFinish follows each upload's success, API error or failure, and onSkipped reports that the
     * user or the permissions declined. After a denied system request both are called, since an
     * upload without coordinates still goes out.
     */
    public interface LocationCallback {
        void onSkipped();

        void onFinish();
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Null until a getter runs or an upload succeeds; if a reply body is null, the next getter
     * call puts the default back.
     */
    public LocationBean location;

    /**
     * Each getter fills in the default first, so none of them reads a null location.
     */
    public String getCity() {
        ensureDefaultLocation();
        return location.getCity();
    }

    public String getCityCode() {
        ensureDefaultLocation();
        return location.getCityCode();
    }

    public String getLat() {
        ensureDefaultLocation();
        return String.valueOf(location.getLat());
    }

    public String getLng() {
        ensureDefaultLocation();
        return String.valueOf(location.getLng());
    }

    public final void ensureDefaultLocation() {
        if (location == null) {
            location = new LocationBean();
            location.setCity("长沙市");
            location.setCityCode("430100");
        }
    }

    public final long getLastCheckTime(Context context) {
        return SpStorage.getInstance(context).getLong2("check_time");//上次检查位置的时间
    }

    public final void saveCheckTime(Context context, long checkTime) {
        SpStorage.getInstance(context).putLong("check_time", checkTime);
    }

    public void requestLocation(Context context, final LocationCallback callback) {
        long lastCheckTime = getLastCheckTime(context);//上次检查位置的时间
        long currentTime = System.currentTimeMillis();

        // No time is stored yet, so the request is explained in a dialog first, and any upload
        // waits for the user's answer.
        if (lastCheckTime == 0) {
            //第一次上传位置时提示用户
            CommonDialog dialog = new CommonDialog(context);
            dialog.setTitleText("请求权限");
            dialog.setMessage("我们需要申请获取您的位置权限，并在您授权后收集您的位置信息，用于向您推荐附近的相关机构。");
            dialog.setListener(new PermissionDialogListener(this, dialog, context, callback));
            dialog.show();
        } else {
            //超过48小时需确认已获得定位权限
            if (currentTime - lastCheckTime > 60 * 60 * 48 * 1000) {
                // Reached when more than 172,800,000 ms (48 hours) have passed since the last
                // request; the product fits in an int, so it does not overflow.
                if (PermissionUtils.isGranted(LOCATION_PERMISSIONS)) {//如果用户授权定位权限，开始收集位置
                    Location lastLocation = LocationUtil.getLastLocation(context);
                    uploadLocation(lastLocation, callback);
                } else {
                    if (callback != null) {
                        callback.onSkipped();
                    }
                }
            } else {
                // Within 48 hours the upload goes ahead without a permission check; if no last
                // location comes back, uploadLocation sends an empty map.
                Location lastLocation = LocationUtil.getLastLocation(context);
                uploadLocation(lastLocation, callback);
            }
        }

        // Saved after every branch, even when only the dialog was shown, so the prompt appears
        // only on the first call; each call also restarts the 48-hour window.
        saveCheckTime(context, currentTime);
    }

    /**
     * Coordinates are added only for a non-null location, so a null location sends an empty body;
     * results arrive on whatever schedulers applySchedulers sets.
     */
    public final void uploadLocation(Location lastLocation, final LocationCallback callback) {
        Map<String, String> map = new HashMap<>();
        if (lastLocation != null) {
            map.put("lng", String.valueOf(lastLocation.getLongitude()));
            map.put("lat", String.valueOf(lastLocation.getLatitude()));
        }

        ApiHolder.getArtService().getLocateInfo(
                ParameterParser.createRequestBodyFromMap(map))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResponseObserver<HttpResponse<LocationBean>>() {
                    @Override
                    public void onRequestFailed() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<LocationBean> data) {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<LocationBean> data) {
                        location = data.getBody();
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                });
    }

    public static String[] getLocationPermissions() {
        return LOCATION_PERMISSIONS;
    }

    /**
     * Handles the first-use prompt and keeps the helper, dialog, context and callback so the
     * asynchronous permission result can reach them.
     */
    private class PermissionDialogListener implements CommonDialog.ButtonListener {
        public PermissionDialogListener(LocationHelper helper, CommonDialog dialog, Context context, LocationCallback callback) {
            this.helper = helper;
            this.dialog = dialog;
            this.context = context;
            this.callback = callback;
        }

        private final LocationHelper helper;
        private final CommonDialog dialog;
        private final Context context;
        private final LocationCallback callback;

        private class PermissionRequestCallback implements PermissionUtils.SimpleCallback {
            private final PermissionDialogListener dialogListener;

            public PermissionRequestCallback(PermissionDialogListener dialogListener) {
                this.dialogListener = dialogListener;
            }

            @Override
            public void onGranted() {
                Location lastLocation = LocationUtil.getLastLocation(dialogListener.context);
                dialogListener.helper.uploadLocation(lastLocation, dialogListener.callback);
            }

            /**
             * An upload without coordinates is still made, and onSkipped is called right after
             * that upload starts, so the callback receives both calls.
             */
            @Override
            public void onDenied() {
                dialogListener.helper.uploadLocation(null, dialogListener.callback);
                if (dialogListener.callback != null) {
                    dialogListener.callback.onSkipped();
                }
            }
        }

        /**
         * The stored dialog is dismissed rather than the argument; the permission result then
         * arrives in PermissionRequestCallback.
         */
        @Override
        public void onPositive(Dialog dialog) {
            //申请定位权限，之后上传位置
            this.dialog.dismiss();
            PermissionUtils.permission(getLocationPermissions())
                    .callback(new PermissionRequestCallback(this))
                    .request();
        }

        /**
         * Declining the prompt sends no upload at all, unlike denying the system request.
         */
        @Override
        public void onNegative(Dialog dialog) {
            this.dialog.dismiss();
            if (this.callback != null) {
                this.callback.onSkipped();
            }
        }
    }
}
