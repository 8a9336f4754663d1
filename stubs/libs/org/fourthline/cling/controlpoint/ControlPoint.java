// Stand-in for Cling's org.fourthline.cling.controlpoint.ControlPoint: searches the network and sends
// actions to devices.
package org.fourthline.cling.controlpoint;

public interface ControlPoint {

    void search();

    void execute(ActionCallback callback);
}
