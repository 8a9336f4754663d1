// Stand-in for Cling's org.fourthline.cling.model.types.ServiceType: equal when the URNs are.
package org.fourthline.cling.model.types;

public class ServiceType {
    private final String urn;

    public ServiceType(String namespace, String type, int version) {
        urn = "urn:" + namespace + ":service:" + type + ":" + version;
    }

    @Override
    public String toString() {
        return urn;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceType && urn.equals(o.toString());
    }

    @Override
    public int hashCode() {
        return urn.hashCode();
    }
}
