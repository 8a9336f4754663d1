/*
 * Filters the discovery registry's device events down to media renderers and passes each one,
 * wrapped in a new ClingDevice, to the single DeviceListChangedListener set beforehand. Until
 * setOnDeviceListChangedListener is called, additions and removals are dropped, not queued, so
 * renderers found earlier must be fetched through ClingManager.getDmrDevices.
 */
package com.tt.video.toup.listener;

import com.tt.video.toup.entity.ClingDevice;
import com.tt.video.toup.service.manager.ClingManager;

import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

/**
 * Hands the media renderers the registry adds or removes to the device-list listener, wrapped as
 * ClingDevice; other devices are ignored.
 */
public class BrowseRegistryListener implements RegistryListener {
    private DeviceListChangedListener mOnDeviceListChangedListener;

    public void setOnDeviceListChangedListener(DeviceListChangedListener listener) {
        mOnDeviceListChangedListener = listener;
    }

    @Override
    public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
        // Both checks must pass, and no ClingDevice is built when either fails.
        if (mOnDeviceListChangedListener != null && isRenderer(device)) {
            mOnDeviceListChangedListener.onDeviceAdded(new ClingDevice(device));
        }
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
        if (mOnDeviceListChangedListener != null && isRenderer(device)) {
            mOnDeviceListChangedListener.onDeviceRemoved(new ClingDevice(device));
        }
    }

    private boolean isRenderer(RemoteDevice device) {
        // Uses the same MediaRenderer type that ClingManager queries the registry with, so the
        // event path and the listing path agree on what counts as a renderer.
        return ClingManager.DMR_DEVICE_TYPE.equals(device.getType());
    }
}
