/*
 * Process-wide control point that reaches the UPnP stack through the ClingUpnpService given to
 * setUpnpService and keeps the chosen renderer in the IDeviceManager given to setDeviceManager.
 * searchDevices does nothing and getDmrDevices answers null until a service is set.
 * getSelectedDevice answers null without a device manager. The other selection and registration
 * calls go straight to the device manager, and getRegistry and getControlPoint go straight to the
 * service, so those calls require the matching setter to have run first.
 */
package com.tt.video.toup.service.manager;

import android.content.Context;

import com.tt.video.toup.entity.ClingDevice;
import com.tt.video.toup.entity.IDevice;
import com.tt.video.toup.service.ClingUpnpService;
import com.tt.video.toup.util.Utils;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.registry.Registry;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The app's DLNA control point over the bound ClingUpnpService; the chosen renderer is kept by the
 * device manager. destroy() drops the service and the device manager and starts a new instance.
 */
public class ClingManager implements IClingManager {
    /**
     * Shared with BrowseRegistryListener, so the registry query here and the add/remove filter
     * there select the same devices.
     */
    public static final DeviceType DMR_DEVICE_TYPE = new UDADeviceType("MediaRenderer");
    private static ClingManager INSTANCE;
    private ClingUpnpService mUpnpService;
    private IDeviceManager mDeviceManager;

    public static synchronized ClingManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ClingManager();
        }
        return INSTANCE;
    }

    @Override
    public void setUpnpService(ClingUpnpService upnpService) {
        mUpnpService = upnpService;
    }

    @Override
    public void setDeviceManager(IDeviceManager deviceManager) {
        mDeviceManager = deviceManager;
    }

    @Override
    public Registry getRegistry() {
        // Requires setUpnpService first, because the call goes straight to the service.
        return mUpnpService.getRegistry();
    }

    public ControlPoint getControlPoint() {
        return mUpnpService.getControlPoint();
    }

    @Override
    public void searchDevices() {
        if (Utils.isNotNull(mUpnpService)) {
            getControlPoint().search();
        }
    }

    @Override
    public Collection<ClingDevice> getDmrDevices() {
        // An empty list, by contrast, means the service is set but the registry holds no renderer
        // yet.
        if (Utils.isNull(mUpnpService)) {
            return null;
        }
        Collection<ClingDevice> devices = new ArrayList<>();
        for (Device device : getRegistry().getDevices(DMR_DEVICE_TYPE)) {
            devices.add(new ClingDevice(device));
        }
        return devices;
    }

    @Override
    public IDevice getSelectedDevice() {
        return Utils.isNull(mDeviceManager) ? null : mDeviceManager.getSelectedDevice();
    }

    @Override
    public void setSelectedDevice(IDevice device) {
        // Requires setDeviceManager first, unlike getSelectedDevice, which answers null without
        // one.
        mDeviceManager.setSelectedDevice(device);
    }

    @Override
    public void registerAVTransport(Context context) {
        mDeviceManager.registerAVTransport(context);
    }

    @Override
    public void registerRenderingControl(Context context) {
        mDeviceManager.registerRenderingControl(context);
    }

    @Override
    public void destroy() {
        if (Utils.isNotNull(mDeviceManager)) {
            mDeviceManager.destroy();
        }
        mUpnpService = null;
        mDeviceManager = null;
        // After this, a caller still holding the old reference has an unconfigured instance, while
        // getInstance() builds and hands out a new one.
        INSTANCE = null;
    }
}
