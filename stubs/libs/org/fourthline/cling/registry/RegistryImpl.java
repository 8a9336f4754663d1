// Stand-in for Cling's org.fourthline.cling.registry.RegistryImpl: keeps the devices found and tells
// the listeners of a device the first time it is added; listeners added later are not told of it.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.DeviceType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RegistryImpl implements Registry {
    private final Set<RegistryListener> listeners = new LinkedHashSet<>();
    private final List<RemoteDevice> devices = new ArrayList<>();

    @Override
    public synchronized void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    @Override
    public synchronized Collection<Device> getDevices(DeviceType deviceType) {
        Collection<Device> found = new ArrayList<>();
        for (RemoteDevice device : devices) {
            if (device.getType().equals(deviceType)) found.add(device);
        }
        return found;
    }

    public void addDevice(RemoteDevice device) {
        List<RegistryListener> told;
        synchronized (this) {
            if (devices.contains(device)) return;
            devices.add(device);
            told = new ArrayList<>(listeners);
        }
        for (RegistryListener listener : told) listener.remoteDeviceAdded(this, device);
    }

    /** Forgets the devices and the listeners. */
    public synchronized void shutdown() {
        devices.clear();
        listeners.clear();
    }
}
