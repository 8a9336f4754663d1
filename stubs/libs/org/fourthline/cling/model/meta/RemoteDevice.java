// Stand-in for Cling's org.fourthline.cling.model.meta.RemoteDevice: a device found on the network. The
// stand-in takes every action sent to it and remembers it (getReceivedActions()).
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;

import java.util.ArrayList;
import java.util.List;

public class RemoteDevice extends Device {
    private final List<Service> services = new ArrayList<>();
    private final List<String> received = new ArrayList<>();

    public RemoteDevice(String friendlyName, DeviceType type, ServiceType... serviceTypes) {
        super(new DeviceDetails(friendlyName), type);
        for (ServiceType serviceType : serviceTypes) services.add(new Service(serviceType, this));
    }

    @Override
    public Service findService(ServiceType serviceType) {
        for (Service service : services) {
            if (service.getServiceType().equals(serviceType)) return service;
        }
        return null;
    }

    public synchronized void receive(ActionInvocation invocation) {
        Object uri = invocation.getInput("CurrentURI");
        received.add(invocation.getAction().getName() + (uri == null ? "" : " " + uri));
    }

    /** The actions this device was sent, in order: the action name, then CurrentURI when it has one. */
    public synchronized List<String> getReceivedActions() {
        return new ArrayList<>(received);
    }
}
