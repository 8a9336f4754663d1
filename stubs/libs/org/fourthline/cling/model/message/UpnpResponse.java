// Stand-in for Cling's org.fourthline.cling.model.message.UpnpResponse: the status of a failed action
// (the stand-in renderer never fails one).
package org.fourthline.cling.model.message;

public class UpnpResponse {
}
