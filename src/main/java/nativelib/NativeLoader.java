/*
 * Loads the mgds native library, sharing state through static fields: appContext feeds the ABI
 * lookup, libDir names an optional directory holding per-ABI copies, and loaded records whether a
 * load succeeded.
 */
package nativelib;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class NativeLoader {
    public static Context appContext;
    public static boolean loaded = false;
    public static String libDir = "";

    /**
     * 优先从 libDir/<abi>/ 加载 libmgds.so，失败时回退到系统库路径
     */
    public static synchronized boolean load(){
        // The directory attempt runs on every call, even after an earlier success, and its failure
        // clears loaded before the system path is tried.
        if (loadFromDir(libDir)) {
            return true;
        } else if (loaded) {
            return true;
        } else {
            try {
                System.loadLibrary("mgds");
                loaded = true;
            } catch (UnsatisfiedLinkError error) {
                loaded = false;
            }
            return loaded;
        }
    }
    public static boolean loadFromDir(String directory) {
        if (TextUtils.isEmpty(directory)) {
            return false;
        }
        try {
            String cpuAbi = CpuAbi.getCpuAbi(appContext);
            if (TextUtils.isEmpty(cpuAbi)) {
                return false;
            }
            // Adding the separator makes both "/data/libs" and "/data/libs/" resolve to
            // /data/libs/<abi>/libmgds.so.
            if (!directory.endsWith(File.separator)) {
                directory = directory + File.separator;
            }

            System.load(directory + cpuAbi + File.separator + "libmgds.so");
            loaded = true;
            return loaded;
        } catch (UnsatisfiedLinkError error) {
            loaded = false;
            return loaded;
        }
    }
}
