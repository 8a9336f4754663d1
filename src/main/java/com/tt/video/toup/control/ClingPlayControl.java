/*
 * Each public call goes through execute: it finds the selected renderer's AVTransport service,
 * builds an ActionInvocation with the required inputs, and hands it to ClingManager's control
 * point. Cling's success or failure is then passed to the ControlCallback, wrapped as an IResponse
 * holding the invocation. playNew chains two actions and sends Play only after the URI has been
 * set.
 */
package com.tt.video.toup.control;

import com.tt.video.toup.control.callback.ControlCallback;
import com.tt.video.toup.entity.IDevice;
import com.tt.video.toup.entity.IResponse;
import com.tt.video.toup.service.manager.ClingManager;
import com.tt.video.toup.util.Utils;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceType;

/**
 * Sends AVTransport actions to the renderer selected in ClingManager. With no renderer selected, or
 * one without AVTransport, the callback's fail is called at once with a null response.
 */
public class ClingPlayControl {
    private static final ServiceType AV_TRANSPORT = new UDAServiceType("AVTransport");

    /**
     * Makes url the renderer's media, then plays it; success means both actions succeeded.
     */
    public void playNew(String url, ControlCallback<ActionInvocation> callback) {
        // If setting the URI fails, that failure goes straight to the caller and Play is never
        // sent.
        execute("SetAVTransportURI", url, new ControlCallback<ActionInvocation>() {
            @Override
            public void success(IResponse<ActionInvocation> response) {
                // On success the caller receives the Play response, not the SetAVTransportURI one.
                play(callback);
            }

            @Override
            public void fail(IResponse<ActionInvocation> response) {
                callback.fail(response);
            }
        });
    }

    public void play(ControlCallback<ActionInvocation> callback) {
        execute("Play", null, callback);
    }

    public void pause(ControlCallback<ActionInvocation> callback) {
        execute("Pause", null, callback);
    }

    public void stop(ControlCallback<ActionInvocation> callback) {
        execute("Stop", null, callback);
    }

    private void execute(String action, String uri, ControlCallback<ActionInvocation> callback) {
        IDevice<?> selected = ClingManager.getInstance().getSelectedDevice();
        // The renderer comes from IDevice, whose type is generic, so it is cast to Cling's Device
        // before the service lookup.
        Service service = Utils.isNull(selected) ? null : ((Device) selected.getDevice()).findService(AV_TRANSPORT);
        if (Utils.isNull(service)) {
            callback.fail(null);
            return;
        }
        ActionInvocation invocation = new ActionInvocation(service.getAction(action));
        // InstanceID 0 addresses the renderer's default transport instance.
        invocation.setInput("InstanceID", 0);
        if (Utils.isNotNull(uri)) {
            invocation.setInput("CurrentURI", uri);
            // Empty metadata: the renderer gets the URI with no description of the media.
            invocation.setInput("CurrentURIMetaData", "");
        }
        if ("Play".equals(action)) {
            // The Play action needs a Speed argument, and "1" means normal speed.
            invocation.setInput("Speed", "1");
        }
        ClingManager.getInstance().getControlPoint().execute(new ActionCallback(invocation) {
            @Override
            public void success(ActionInvocation invocation) {
                // The response is a lambda holding the invocation, and it runs on Cling's thread,
                // not the UI thread.
                callback.success(() -> invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                // The status and message Cling reports are dropped here; the caller receives only
                // the invocation.
                callback.fail(() -> invocation);
            }
        });
    }
}
