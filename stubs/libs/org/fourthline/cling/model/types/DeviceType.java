// Stand-in for Cling's org.fourthline.cling.model.types.DeviceType: equal when the URNs are.
package org.fourthline.cling.model.types;

public class DeviceType {
    private final String urn;

    public DeviceType(String namespace, String type, int version) {
        urn = "urn:" + namespace + ":device:" + type + ":" + version;
    }

    @Override
    public String toString() {
        return urn;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceType && urn.equals(o.toString());
    }

    @Override
    public int hashCode() {
        return urn.hashCode();
    }
}
