/*
 * Lazily created single instance that reports whether the device has a network. It asks
 * ConnectivityManager for the active NetworkInfo and checks that it is available.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态监听获取单例类
 */
public class NetworkMonitor {
    public static NetworkMonitor networkMonitor;

    /**
     * synchronized, so two threads calling it for the first time at once still create only one
     * instance.
     */
    public synchronized static NetworkMonitor getInstance() {
        if (networkMonitor == null) {
            networkMonitor = new NetworkMonitor();
        }
        return networkMonitor;
    }

    /**
     * 网络状态
     *
     * @param context
     * @return
     */
    public Boolean isNetworkAvailable(Context context) {

        //获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        if (cm == null) {
            return false;
        }

        //获取NetworkInfo对象
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        //判断NetworkInfo对象是否为空
        if (networkInfo != null && networkInfo.isAvailable()) {
            return true;
        } else {
            return false;
        }

    }

}
