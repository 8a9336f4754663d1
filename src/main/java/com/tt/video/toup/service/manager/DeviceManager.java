package com.tt.video.toup.service.manager;

import android.content.Context;

import com.tt.video.toup.entity.IDevice;

/**
 * Holds the renderer chosen to play on.
 */
public class DeviceManager implements IDeviceManager {
    private IDevice mSelectedDevice;

    @Override
    public IDevice getSelectedDevice() {
        return mSelectedDevice;
    }

    @Override
    public void setSelectedDevice(IDevice device) {
        mSelectedDevice = device;
    }

    @Override
    public void cleanSelectedDevice() {
        mSelectedDevice = null;
    }

    /**
     * No screen of the app reads the renderer's transport events (the cast panel follows the results
     * of its own actions), so nothing is subscribed.
     */
    @Override
    public void registerAVTransport(Context context) {
    }

    /** As registerAVTransport: the app reads no volume or mute events. */
    @Override
    public void registerRenderingControl(Context context) {
    }

    @Override
    public void destroy() {
        cleanSelectedDevice();
    }
}
