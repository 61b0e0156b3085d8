/*
 * Stand-in for the TV cast SDK's device search callback.
 */
package castlistener;

import java.util.List;

import castbean.Device;

public interface DeviceListener {

    void onDevicesFound(List<Device> devices);
}
