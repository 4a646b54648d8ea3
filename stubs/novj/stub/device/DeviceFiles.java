/*
 * Part of the display-controller stand-in (stubs/, not shipped with the SDK): programs, play state,
 * installed packages, updates and screenshots.
 */
package novj.stub.device;

import java.util.Map;

class DeviceFiles {
    private final DeviceStub mDevice;

    DeviceFiles(DeviceStub device) {
        mDevice = device;
    }

    void register(Map<Integer, DeviceStub.Handler> handlers) {
    }
}
