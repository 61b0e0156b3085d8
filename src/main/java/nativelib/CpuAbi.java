/*
 * Finds the ABI the app's native libraries were installed for by reading ApplicationInfo's
 * primaryCpuAbi field through reflection on API 21 and later. It falls back to Build.CPU_ABI when
 * the context is null, the API is older, the field is blank or missing, or reflection throws.
 */
package nativelib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;

/**
 * @Describe library abi cpu abi 兼容sdk 21以下
 */
public class CpuAbi {
    public static String getCpuAbi(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if(context == null){
                    return Build.CPU_ABI;
                }
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                Field primaryCpuAbi = applicationInfo.getClass().getDeclaredField("primaryCpuAbi");
                primaryCpuAbi.setAccessible(true);
                Object origCpuAbi = primaryCpuAbi.get(applicationInfo);
                if (origCpuAbi instanceof String && !"".equals(((String)origCpuAbi).trim())) {
                    return (String) origCpuAbi;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  Build.CPU_ABI;
    }
}
