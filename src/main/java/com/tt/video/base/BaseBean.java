package com.tt.video.base;

/** The server's reply envelope without its data: code 1 is success, msg says why otherwise. */
public class BaseBean {

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
