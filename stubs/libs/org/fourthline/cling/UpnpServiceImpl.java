// Stand-in for Cling's org.fourthline.cling.UpnpServiceImpl: a pretend network holding ONE media
// renderer. search() makes the registry report it; every action sent to it succeeds and is remembered
// (RemoteDevice.getReceivedActions()). Results and registry events arrive on the main looper.
package org.fourthline.cling;

import android.os.Handler;
import android.os.Looper;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryImpl;

public class UpnpServiceImpl implements UpnpService {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final RegistryImpl registry = new RegistryImpl();
    private final RemoteDevice renderer = new RemoteDevice("Bedroom TV (stand-in renderer)",
            new UDADeviceType("MediaRenderer"), new UDAServiceType("AVTransport"));
    private final ControlPoint controlPoint = new ControlPoint() {
        @Override
        public void search() {
            main.post(() -> registry.addDevice(renderer));
        }

        @Override
        public void execute(ActionCallback callback) {
            main.post(callback);
        }
    };

    @Override
    public Registry getRegistry() {
        return registry;
    }

    @Override
    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    @Override
    public void shutdown() {
        registry.shutdown();
    }
}
