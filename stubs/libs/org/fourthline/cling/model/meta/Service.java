// Stand-in for Cling's org.fourthline.cling.model.meta.Service: a service of a remote device; every
// action name is known to it.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

public class Service {
    private final ServiceType serviceType;
    private final RemoteDevice device;

    public Service(ServiceType serviceType, RemoteDevice device) {
        this.serviceType = serviceType;
        this.device = device;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public RemoteDevice getDevice() {
        return device;
    }

    public Action getAction(String name) {
        return new Action(name, this);
    }
}
