// Stand-in for Cling's org.fourthline.cling.registry.Registry: the devices found so far and the
// listeners told when one is added or removed.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.types.DeviceType;

import java.util.Collection;

public interface Registry {

    void addListener(RegistryListener listener);

    Collection<Device> getDevices(DeviceType deviceType);
}
