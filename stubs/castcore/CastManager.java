/*
 * Stand-in for the TV cast SDK (the SDK, a device protocol stack, is not rebuilt). Its service
 * connects at once; a search reports the devices it knows, which on this machine are none, and a
 * cast reaches no TV.
 */
package castcore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import castbean.CastRequest;
import castbean.Device;
import castlistener.ConnectListener;
import castlistener.DeviceListener;

public final class CastManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<DeviceListener> SEARCHES = new ArrayList<>();

    private CastManager() {
    }

    public static void init(Context context, ConnectListener listener) {
        MAIN.post(listener::onConnected);
    }

    public static void startSearch(DeviceListener listener) {
        SEARCHES.add(listener);
        List<Device> found = new ArrayList<>();
        MAIN.post(() -> {
            if (SEARCHES.contains(listener)) {
                listener.onDevicesFound(found);
            }
        });
    }

    public static void stopSearch(DeviceListener listener) {
        SEARCHES.remove(listener);
    }

    public static void cast(Device device, CastRequest request) {
    }
}
