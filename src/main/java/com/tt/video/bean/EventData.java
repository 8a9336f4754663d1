package com.tt.video.bean;

/** An app event on the global bus; "skin" means the skin changed. */
public class EventData {

    public String msg;

    public EventData(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
