package com.tt.video.toup.listener;

import com.tt.video.toup.entity.IDevice;

/**
 * Told when a renderer appears on the network or leaves it. Calls come from the discovery library's
 * thread.
 */
public interface DeviceListChangedListener {

    void onDeviceAdded(IDevice device);

    void onDeviceRemoved(IDevice device);
}
