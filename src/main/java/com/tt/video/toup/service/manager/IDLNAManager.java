package com.tt.video.toup.service.manager;

import android.content.Context;

import com.tt.video.toup.entity.ClingDevice;
import com.tt.video.toup.entity.IDevice;

import java.util.Collection;

/**
 * A DLNA control point: searches for media renderers, holds the one chosen to play on and registers
 * for its events.
 */
public interface IDLNAManager {

    void searchDevices();

    /** The media renderers found so far, or null while no UPnP service is connected. */
    Collection<ClingDevice> getDmrDevices();

    IDevice getSelectedDevice();

    void setSelectedDevice(IDevice device);

    void registerAVTransport(Context context);

    void registerRenderingControl(Context context);

    void destroy();
}
