package com.tt.video.callbck;

import java.io.Serializable;

/** The server's reply envelope: code 1 is success, msg the message, data the payload. */
public class ResponseBean<T> implements Serializable {

    public int code;
    public String msg;
    public T data;
}
