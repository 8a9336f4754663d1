// Stand-in for Cling's org.fourthline.cling.registry.Registry (UPnP device registry); the members come
// with the app's DLNA classes.
package org.fourthline.cling.registry;

public interface Registry {
}
