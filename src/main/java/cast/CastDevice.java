package cast;

import castbean.Device;

/**
 * A TV the cast search found, as the device lists show it.
 */
public class CastDevice {

    private final Device device;

    public CastDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
