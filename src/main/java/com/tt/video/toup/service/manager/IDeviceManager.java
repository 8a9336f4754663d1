/*
 * Contract for holding a selected IDevice, registering AV transport and rendering control against
 * a given Context, and tearing down through destroy.
 */
package com.tt.video.toup.service.manager;

import android.content.Context;

import com.tt.video.toup.entity.IDevice;

public interface IDeviceManager {

    IDevice getSelectedDevice();

    void setSelectedDevice(IDevice device);

    void cleanSelectedDevice();

    void registerAVTransport(Context context);

    void registerRenderingControl(Context context);

    void destroy();
}
