/*
 * Pairs an int event code with an arbitrary payload; as a Serializable object it can be serialized
 * only if the value held in object is serializable too.
 */
package com.tt.video.bean;

import java.io.Serializable;

public class PayFinishData implements Serializable {

    public int eventType;
    public Object object;

    public int getEventType() {
        return eventType;
    }

    public Object getObject() {
        return object;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
