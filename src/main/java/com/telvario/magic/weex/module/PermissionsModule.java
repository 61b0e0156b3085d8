/*
 * Lets Weex script request Android runtime permissions through the Dexter library and reports each
 * outcome through a single callback invocation. Single checks answer with a map holding a granted
 * flag and the permission name. Multiple checks answer with only the denied permissions, each
 * marked with whether it was permanently denied, so an empty array means every requested
 * permission was granted. The Weex context must be an Activity.
 */
package com.telvario.magic.weex.module;

import android.app.Activity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionsModule extends WXModule {
    @JSMethod(uiThread = true)
    public void checkPermission(String permission, final JSCallback callback) {
        Dexter.withActivity((Activity) mWXSDKInstance.getContext())
                .withPermission(permission)
                .withListener(new BasePermissionListener() {

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Map map = new HashMap<String, Object>();
                        // Denial and grant produce the same map shape, differing only in the
                        // isGranted value.
                        map.put("isGranted", false);
                        map.put("permissionName", response.getPermissionName());
                        callback.invoke(map);
                    }

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Map map = new HashMap<String, Object>();
                        map.put("isGranted", true);
                        map.put("permissionName", response.getPermissionName());
                        callback.invoke(map);
                    }

                }).check();
    }

    @JSMethod(uiThread = true)
    public void checkPermissions(String permissions[], final JSCallback callback) {
        Dexter.withActivity((Activity) mWXSDKInstance.getContext())
                .withPermissions(permissions).withListener(new MultiplePermissionsListener() {

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Granted permissions are not reported; the array is sized to the denied list and
                // filled in the same order.
                List<PermissionDeniedResponse> list = report.getDeniedPermissionResponses();
                // For example, three requested permissions with one denied yield a one-element
                // array.
                DeniedPermission[] deniedPermissionArr = new DeniedPermission[list.size()];
                for (int i = 0, size = list.size(); i < size; i ++) {
                    deniedPermissionArr[i] = new DeniedPermission();
                    PermissionDeniedResponse denied = list.get(i);
                    deniedPermissionArr[i].name = denied.getPermissionName();
                    deniedPermissionArr[i].permanentlyDenied = denied.isPermanentlyDenied();
                }
                Map<String, DeniedPermission[]> map = new HashMap<>();
                map.put("deniedPermissionArr", deniedPermissionArr);
                callback.invoke(map);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list,
                                                           PermissionToken token) {
                // Continuing immediately asks the system again without showing script any
                // rationale first.
                token.continuePermissionRequest();
            }

        }).check();
    }

    /**
     * Plain data holder for one denied permission, filled in by checkPermissions and returned
     * inside the callback map.
     */
    public static final class DeniedPermission {
        /**
         * The permanentlyDenied is true if the user checked on "never ask again" checkbox.
         */
        public boolean permanentlyDenied;
        /**
         * The name of the denied permission.
         */
        public String name;
    }
}
