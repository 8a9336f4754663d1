/*
 * Declares a manager that takes a Cling UPnP service and a device manager, and exposes the Cling
 * registry.
 */
package com.tt.video.toup.service.manager;

import com.tt.video.toup.service.ClingUpnpService;

import org.fourthline.cling.registry.Registry;

public interface IClingManager extends IDLNAManager {

    void setUpnpService(ClingUpnpService upnpService);

    void setDeviceManager(IDeviceManager deviceManager);

    Registry getRegistry();
}
