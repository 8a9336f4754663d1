// Stand-in for Cling's org.fourthline.cling.model.meta.Device: a UPnP device with its details, type and
// services.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;

public abstract class Device {
    private final DeviceDetails details;
    private final DeviceType type;

    protected Device(DeviceDetails details, DeviceType type) {
        this.details = details;
        this.type = type;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public DeviceType getType() {
        return type;
    }

    public abstract Service findService(ServiceType serviceType);
}
