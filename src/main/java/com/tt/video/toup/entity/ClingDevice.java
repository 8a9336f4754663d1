package com.tt.video.toup.entity;

import org.fourthline.cling.model.meta.Device;

/**
 * A renderer found by Cling. Two wrappers of the same device are equal, so a device reported as
 * removed can be taken out of a list that holds the wrapper made when it was added.
 */
public class ClingDevice implements IDevice<Device> {
    private final Device mDevice;

    public ClingDevice(Device device) {
        mDevice = device;
    }

    @Override
    public Device getDevice() {
        return mDevice;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClingDevice && mDevice.equals(((ClingDevice) o).mDevice);
    }

    @Override
    public int hashCode() {
        return mDevice.hashCode();
    }
}
